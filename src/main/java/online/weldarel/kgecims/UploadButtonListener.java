/*
 * Click handler that opens the document sheet's file chooser, reaching the sheet through the
 * upload state observer it was built with.
 */
package online.weldarel.kgecims;

import android.view.View;

class UploadButtonListener implements View.OnClickListener {
    final DocumentUploadStateObserver observer;

    UploadButtonListener(DocumentUploadStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        observer.sheet.chooseFile();
    }
}
