/*
 * Tap handler for a document row's options view: it reports R.id.rdOptions with the Document at
 * its stored index, telling it apart from a plain row tap.
 */
package app.adapters;

import android.view.View;

import online.weldarel.kgecims.R;

class DocumentOptionsClickListener implements View.OnClickListener {
	final DocumentAdapter adapter;
	final int position;

	DocumentOptionsClickListener(DocumentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onDocumentClick(R.id.rdOptions, adapter.items.get(position));
	}
}
