/*
 * Opens the assignment bottom sheet for a tapped row, giving it the assignment, the subject code
 * and a result listener. Taps are dropped while loadState is 0, or while a fragment tagged
 * "AssignmentSheet" is already present; a null loadState does not block them.
 */
package online.weldarel.kgecims;

import android.os.Bundle;

import app.adapters.SubmissionAdapter;
import app.model.Assignment;

class AssignmentSelectListener implements SubmissionAdapter.OnSubmissionClickListener {
    final AssignmentListObserver observer;

    AssignmentSelectListener(AssignmentListObserver observer) {
        this.observer=observer;
    }

    @Override
    public void onSubmissionClick(Assignment submission) {
        //Ignore if is being loaded
        Integer loadState=observer.fragment.viewModel.loadState.getValue();
        if (loadState!=null&&loadState==0)
            return;

        if(observer.fragment.getFragmentManager().findFragmentByTag("AssignmentSheet")!=null)
            return;

        // One sheet instance is reused across taps; its arguments and listener are replaced each
        // time before showNow.
        if(observer.fragment.assignmentSheet ==null)
            observer.fragment.assignmentSheet =new AssignmentSheet();
        Bundle bundle=new Bundle();
        bundle.putSerializable("assignment",submission);
        bundle.putString("subjectCode", observer.fragment.subjectCode);
        observer.fragment.assignmentSheet.setArguments(bundle);
        observer.fragment.assignmentSheet.setListener(new AssignmentUploadResultListener(this));
        observer.fragment.assignmentSheet.showNow(observer.fragment.getFragmentManager(),"AssignmentSheet");

    }
}
