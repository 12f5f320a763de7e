/*
 * Tap handler that passes the ClassMaterial at its stored row index to the adapter listener's
 * onMaterialOptions; it is only attached when that listener exists.
 */
package app.adapters;

import android.view.View;

class ClassMaterialOptionsListener implements View.OnClickListener {
	final ClassMaterialAdapter adapter;
	final int position;

	ClassMaterialOptionsListener(ClassMaterialAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Open options:
		adapter.listener.onMaterialOptions(adapter.items.get(position));
	}
	
}
