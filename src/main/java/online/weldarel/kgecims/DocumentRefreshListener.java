/*
 * Pull-to-refresh handler for the document list: a swipe asks DocFrgViewModel to load again, and
 * the resulting status drives the spinner.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class DocumentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DocumentFragment fragment;

    DocumentRefreshListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.load();
    }
}
