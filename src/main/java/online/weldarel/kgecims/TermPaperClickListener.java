/*
 * Opens a TermPaperSheet for a tapped term paper through the fragment's fragment manager, under
 * the "AssignmentSheet" tag.
 */
package online.weldarel.kgecims;

import android.os.Bundle;

import app.adapters.TermPaperAdapter;
import app.model.TermPaper;

class TermPaperClickListener implements TermPaperAdapter.TermPaperItemListener {

    final TermPaperListObserver observer;

    TermPaperClickListener(TermPaperListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onItemClick(TermPaper termPaper) {
        // Any fragment already registered under "AssignmentSheet" makes the tap do nothing.
        // Because showNow commits at once, the very next tap already finds the tag, so the sheet
        // is not opened twice.
        if (observer.fragment.getFragmentManager().findFragmentByTag("AssignmentSheet") != null)
            return;
        // One TermPaperSheet instance is reused, and each tap replaces its arguments with the
        // tapped term paper.
        if (observer.fragment.termPaperSheet == null) {
            observer.fragment.termPaperSheet = new TermPaperSheet();
        }
        Bundle args = new Bundle();
        args.putSerializable("termPaper", termPaper);
        observer.fragment.termPaperSheet.setArguments(args);
        observer.fragment.termPaperSheet.showNow(observer.fragment.getFragmentManager(), "AssignmentSheet");
    }

}
