/*
 * Pull-to-refresh handler for the submission overview: a swipe calls loadSubmissions on the
 * fragment's view model, whose load state then updates the spinner.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class SubmissionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SubmissionFragment fragment;

    SubmissionRefreshListener(SubmissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.loadSubmissions();
    }
}
