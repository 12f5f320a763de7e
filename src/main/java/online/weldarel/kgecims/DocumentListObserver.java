/*
 * Receives document lists from DocFrgViewModel and puts them in the fragment's RecyclerView. The
 * first list builds the DocumentAdapter with a DocumentItemClickListener, and every later list
 * replaces the adapter's items.
 */
package online.weldarel.kgecims;

import android.util.Log;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapters.DocumentAdapter;
import app.model.Document;

class DocumentListObserver implements Observer<List<Document>> {

    final DocumentFragment fragment;

    DocumentListObserver(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Document> documents) {
        Log.d("DocumentFragment", "Document Observer fired");
        // The adapter is created once per fragment. Later lists only call setItems, so the click
        // listener stays attached.
        if (fragment.adapter == null) {
            Log.d("DocumentFragment", "adapter init");
            fragment.adapter = new DocumentAdapter(fragment.getContext(), documents);
            fragment.adapter.setListener(new DocumentItemClickListener(DocumentListObserver.this));
            fragment.recycler.setAdapter(fragment.adapter);
        } else {
            Log.d("DocumentFragment", "list update");
            fragment.adapter.setItems(documents);
        }
    }

}
