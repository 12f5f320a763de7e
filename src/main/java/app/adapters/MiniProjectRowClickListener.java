/*
 * A click handler that pairs a MiniProjectAdapter with one fixed row index and, on each click,
 * looks up the item through the adapter's package-visible items and listener fields.
 */
package app.adapters;

import android.view.View;

/**
 * Reports the item at the bound position of a MiniProjectAdapter. Ignored while no listener is
 * set.
 */
class MiniProjectRowClickListener implements View.OnClickListener {
	final MiniProjectAdapter adapter;
	/**
	 * The index is fixed when the listener is made, but the list is read at click time, so the
	 * item sent is whatever sits at this index then.
	 */
	final int position;

	MiniProjectRowClickListener(MiniProjectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) adapter.listener.onItemClick(adapter.items.get(position));
	}
}
