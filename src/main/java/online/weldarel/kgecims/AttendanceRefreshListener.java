/*
 * Starts a reload when the user swipes down. The spinner stops in showState once the status
 * observer receives 1, 2 or 3.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class AttendanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AttendanceActivity activity;

    AttendanceRefreshListener(AttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.viewModel.load();
    }
}
