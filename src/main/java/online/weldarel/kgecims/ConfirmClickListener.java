/*
 * Click handler that calls uploadFile on the view model of the observer's sheet; it keeps no state
 * of its own.
 */
package online.weldarel.kgecims;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AssignmentUploadStateObserver observer;

    ConfirmClickListener(AssignmentUploadStateObserver observer) {
        this.observer=observer;
    }

    @Override
    public void onClick(View v) {
        observer.sheet.viewModel.uploadFile();
    }
}
