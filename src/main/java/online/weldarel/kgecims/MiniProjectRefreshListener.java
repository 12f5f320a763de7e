package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh reloads the mini projects. The spinner is stopped later by updateState.
 */
class MiniProjectRefreshListener implements SwipeRefreshLayout.b_2 {
    final MiniProjectFragment fragment;

    MiniProjectRefreshListener(MiniProjectFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void a() {
        //Refresh the data
        fragment.viewModel.load();
    }
}
