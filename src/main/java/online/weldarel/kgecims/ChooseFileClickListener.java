/*
 * Click handler that asks the observer's sheet to open its file picker; it keeps no state of its
 * own.
 */
package online.weldarel.kgecims;

import android.view.View;

class ChooseFileClickListener implements View.OnClickListener {
    final AssignmentUploadStateObserver observer;

    ChooseFileClickListener(AssignmentUploadStateObserver observer) {
        this.observer=observer;
    }

    @Override
    public void onClick(View v) {
        observer.sheet.pickFile();
    }
}
