/*
 * Tap handler for an overview row: it forwards the SubjectSummary at its stored index in the
 * adapter's current list to onOverviewClick.
 */
package app.adapters;

import android.view.View;

class ClassMaterialsOverviewClickListener implements View.OnClickListener {
	final ClassMaterialsOverviewAdapter adapter;
	final int position;

	ClassMaterialsOverviewClickListener(ClassMaterialsOverviewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onOverviewClick(adapter.items.get(position));
	}
}
