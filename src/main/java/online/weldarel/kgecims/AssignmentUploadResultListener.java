/*
 * Links AssignmentSheet back to the assignment list by going from the select listener, to its
 * observer, to that observer's fragment, and then to the fragment's view model.
 */
package online.weldarel.kgecims;

import android.util.Log;

/**
 * After the assignment sheet reports an upload, the fragment's assignment list is reloaded on
 * success only.
 */
class AssignmentUploadResultListener implements AssignmentSheet.AssignmentSheetListener {
    final AssignmentSelectListener selectListener;

    AssignmentUploadResultListener(AssignmentSelectListener selectListener) {
        this.selectListener=selectListener;
    }

    @Override
    public void onUploadStateChanged(boolean success) {
        Log.d("AssignmentFragment","Fetching assignments...");

        if(success)
        selectListener.observer.fragment.viewModel.loadAssignments();
    }
}
