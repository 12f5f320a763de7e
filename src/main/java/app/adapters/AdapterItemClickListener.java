package app.adapters;

import android.view.View;

/**
 * Reports the item at the bound position of an AssignmentAdapter. Ignored while no listener is
 * set.
 */
class AdapterItemClickListener implements View.OnClickListener {
	final AssignmentAdapter adapter;
	final int position;

	AdapterItemClickListener(AssignmentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) adapter.listener.onItemClick(adapter.items.get(position));
	}
}
