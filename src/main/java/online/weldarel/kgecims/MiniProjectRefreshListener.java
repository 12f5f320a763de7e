/*
 * Turns a swipe-to-refresh into a call to viewModel.load; the spinner is stopped later by
 * updateState, not here.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MiniProjectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MiniProjectFragment fragment;

    MiniProjectRefreshListener(MiniProjectFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        //Refresh the data
        fragment.viewModel.load();
    }
}
