/*
 * Turns each swipe-to-refresh gesture on the class-material screen into a call to the activity's
 * view model load().
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ClassMaterialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ClassMaterialActivity activity;

    ClassMaterialRefreshListener(ClassMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.viewModel.load();
    }
}
