/*
 * Observer of DocumentSheet's upload state. It swaps the upload button's label, progress and click
 * listener, and on the two end states it shows a toast, dismisses the sheet and reports to
 * uploadResultListener. The listeners built here receive this observer so they can reach the
 * sheet.
 */
package online.weldarel.kgecims;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

/**
 * Drives the upload button from the upload state. Any value other than 2 to 5 resets it to a plain
 * Upload button that opens the file chooser.
 */
class DocumentUploadStateObserver implements Observer<Integer> {
    final DocumentSheet sheet;

    DocumentUploadStateObserver(DocumentSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Integer uploadState) {
        switch (uploadState) {
            // default is written first, but it still runs only when no case matches, so its place
            // in the switch changes nothing.
            default: sheet.uploadText.setText("Upload");
                    sheet.uploadProgress.setVisibility(View.GONE);
                    sheet.uploadView.setOnClickListener(new UploadButtonListener(this)); break;
            // While uploading, the click listener is removed so a second upload cannot start.
            case 2: sheet.uploadText.setText("Uploading...");
                    sheet.setCancelable(false);
                    sheet.uploadProgress.setVisibility(View.VISIBLE);
                    sheet.uploadView.setOnClickListener(null); break;
            // State 3 relabels the button and swaps its listener, leaving cancelability and
            // progress as they were.
            case 3: sheet.uploadText.setText("Confirm Upload");
                    sheet.uploadView.setOnClickListener(new ConfirmUploadListener(this)); break;
            // States 4 and 5 report to uploadResultListener with the identifier mode, false on failure
            // and true on success.
            case 4: sheet.setCancelable(true);
                    Toast.makeText(sheet.getContext(), "Oops! Something went wrong", Toast.LENGTH_SHORT).show();
                    sheet.dismiss();
                    // uploadResultListener is called without a null check, so it must be set
                    // before state 4 or 5 arrives.
                    sheet.uploadResultListener.onUploadResult(sheet.viewModel.document.getIdentifierMode(), false); break;
            case 5: sheet.setCancelable(true);
                    Toast.makeText(sheet.getContext(), "Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    sheet.dismiss();
                    sheet.uploadResultListener.onUploadResult(sheet.viewModel.document.getIdentifierMode(), true); break;
        }
    }
}
