/*
 * Click handler that asks the document sheet's view model to upload the file, reaching the sheet
 * through the upload state observer.
 */
package online.weldarel.kgecims;

import android.view.View;

class ConfirmUploadListener implements View.OnClickListener {
    final DocumentUploadStateObserver observer;

    ConfirmUploadListener(DocumentUploadStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        observer.sheet.viewModel.uploadFile();
    }
}
