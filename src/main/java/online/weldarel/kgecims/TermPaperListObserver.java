/*
 * Feeds each observed term paper list into TermPaperFragment's termPaperList. One TermPaperAdapter
 * is kept in the fragment's termPaperAdapter field and reused for all later emissions.
 */
package online.weldarel.kgecims;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapters.TermPaperAdapter;
import app.model.TermPaper;

class TermPaperListObserver implements Observer<List<TermPaper>> {

    final TermPaperFragment fragment;

    TermPaperListObserver(TermPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<TermPaper> assignments) {
        // The first list builds the adapter and attaches TermPaperClickListener once. Later lists
        // only replace the items.
        if (fragment.termPaperAdapter == null) {
            fragment.termPaperAdapter = new TermPaperAdapter(fragment.getContext(), assignments);
            // The click listener receives this observer. It can reach the fragment through the
            // observer's package-visible fragment field.
            fragment.termPaperAdapter.setListener(new TermPaperClickListener(TermPaperListObserver.this));
            fragment.termPaperList.setAdapter(fragment.termPaperAdapter);
        } else {
            fragment.termPaperAdapter.setItems(assignments);
        }
    }

}
