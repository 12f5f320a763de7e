/*
 * Tap handler for a submission row: it forwards the Assignment at its stored index in the
 * adapter's current list to onSubmissionClick.
 */
package app.adapters;

import android.view.View;

class SubmissionClickListener implements View.OnClickListener {
	final SubmissionAdapter adapter;
	final int position;

	SubmissionClickListener(SubmissionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onSubmissionClick(adapter.items.get(position));
	}
}
