/*
 * Swipe handler registered on ClassMaterialFragment. It reads the fragment's viewModel field at
 * swipe time, so that field must be assigned before the first swipe.
 */
package online.weldarel.kgecims;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A swipe reloads the materials. The results come back through the fragment's observers.
 */
class ClassMaterialOverviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final ClassMaterialFragment fragment;

    ClassMaterialOverviewRefreshListener(ClassMaterialFragment fragment){
        this.fragment= fragment;
    }

    @Override
    public void onRefresh() {
        fragment.viewModel.load();
    }
}
