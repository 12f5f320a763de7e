/*
 * Passes a swipe-to-refresh gesture to the fragment's view model, which is set in onViewCreated
 * before this listener is attached.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class AssignmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AssignmentFragment fragment;

    AssignmentRefreshListener(AssignmentFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //Refresh Assignments
        fragment.viewModel.loadAssignments();
    }
}
