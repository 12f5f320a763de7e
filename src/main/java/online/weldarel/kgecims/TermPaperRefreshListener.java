/*
 * Connects the term paper screen's swipe-to-refresh gesture to its view model, reloading the
 * subject's term papers on each pull.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TermPaperRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TermPaperFragment fragment;

    TermPaperRefreshListener(TermPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.loadTermPapers();
    }
}
