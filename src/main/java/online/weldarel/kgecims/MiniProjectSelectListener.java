/*
 * Opens the mini-project bottom sheet for a tapped item, reusing one MiniProjectSheet per fragment
 * and passing the item as its "miniProject" argument. It uses the same "AssignmentSheet" tag as
 * the assignment sheet, so a tap is ignored while any fragment under that tag is present in this
 * fragment's manager.
 */
package online.weldarel.kgecims;

import android.os.Bundle;

import app.adapters.MiniProjectAdapter;
import app.model.MiniProject;

class MiniProjectSelectListener implements MiniProjectAdapter.MiniProjectItemListener {
    final MiniProjectListObserver observer;

    MiniProjectSelectListener(MiniProjectListObserver observer) {
        this.observer=observer;
    }

    @Override
    public void onItemClick(MiniProject item) {
        if(observer.fragment.getFragmentManager().findFragmentByTag("AssignmentSheet")!=null)
            return;

        if(observer.fragment.miniProjectSheet ==null)
            observer.fragment.miniProjectSheet =new MiniProjectSheet();
        Bundle bundle=new Bundle();
        bundle.putSerializable("miniProject",item);
        observer.fragment.miniProjectSheet.setArguments(bundle);
        observer.fragment.miniProjectSheet.showNow(observer.fragment.getFragmentManager(),"AssignmentSheet");
    }
}
