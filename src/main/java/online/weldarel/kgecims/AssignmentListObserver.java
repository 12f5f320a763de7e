package online.weldarel.kgecims;

import androidx.lifecycle.Observer;

import java.util.List;

import app.adapters.TermPaperAdapter;
import app.model.TermPaper;

class AssignmentListObserver implements Observer<List<TermPaper>> {

    final TermPaperFragment fragment;

    AssignmentListObserver(TermPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<TermPaper> assignments) {
        // The first list builds the adapter and attaches TermPaperClickListener once. Later lists
        // only replace the items.
        if (fragment.termPaperAdapter == null) {
            fragment.termPaperAdapter = new TermPaperAdapter(fragment.getContext(), assignments);
            fragment.termPaperAdapter.setListener(new TermPaperClickListener(AssignmentListObserver.this));
            fragment.termPaperList.setAdapter(fragment.termPaperAdapter);
        } else {
            fragment.termPaperAdapter.setItems(assignments);
        }
    }

}
