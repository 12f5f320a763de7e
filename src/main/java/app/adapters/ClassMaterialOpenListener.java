/*
 * Tap handler that passes the ClassMaterial at its stored row index to the adapter listener's
 * onMaterialOpen; it is only attached when that listener exists.
 */
package app.adapters;

import android.view.View;

class ClassMaterialOpenListener implements View.OnClickListener {
	final ClassMaterialAdapter adapter;
	final int position;

	ClassMaterialOpenListener(ClassMaterialAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Open the thing
		adapter.listener.onMaterialOpen(adapter.items.get(position));
	}
}
