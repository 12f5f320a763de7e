/*
 * Click handler for one academic score row: on tap it passes the Setting at its stored index in
 * the adapter's current list to the adapter's listener.
 */
package app.adapters;

import android.view.View;

class AcademicScoreClickListener implements View.OnClickListener {
	final AcademicScoreAdapter adapter;
	final int position;

	AcademicScoreClickListener(AcademicScoreAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onScoreClick(adapter.items.get(position));
	}
}
