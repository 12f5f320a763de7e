/*
 * Tap handler for a document row: it reports R.id.rdRoot with the Document at its stored index so
 * the listener knows the row itself was tapped.
 */
package app.adapters;

import android.view.View;

import online.weldarel.kgecims.R;

class DocumentClickListener implements View.OnClickListener {
	final DocumentAdapter adapter;
	final int position;

	DocumentClickListener(DocumentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onDocumentClick(R.id.rdRoot, adapter.items.get(position));
	}
}
