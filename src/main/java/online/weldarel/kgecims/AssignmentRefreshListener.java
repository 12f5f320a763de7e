package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh reloads assignments. The spinner is stopped later by updateState.
 */
class AssignmentRefreshListener implements SwipeRefreshLayout.b_2 {
    final AssignmentFragment fragment;

    AssignmentRefreshListener(AssignmentFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void a() {
        //Refresh Assignments
        fragment.viewModel.loadAssignments();
    }
}
