/*
 * Turns a swipe on the attendance list into a reload request on the fragment's ViewModel. The
 * ViewModel is assigned in onViewCreated, before any swipe can arrive.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AttendanceFragment attendanceFragment;

    RefreshListener(AttendanceFragment attendanceFragment) {
        this.attendanceFragment=attendanceFragment;
    }

    @Override
    public void onRefresh() {
        attendanceFragment.viewModel.load();
    }
}
