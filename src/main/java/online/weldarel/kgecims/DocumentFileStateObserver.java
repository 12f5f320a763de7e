/*
 * Observer of DocumentSheet's file state that shows or hides the download row. In state 1 it also
 * attaches sheet.downloadObserver to the document LiveData, at most once.
 */
package online.weldarel.kgecims;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows the download row by file state. 1 shows it without progress, 2 with progress, and any
 * other value hides it.
 */
class DocumentFileStateObserver implements Observer<Integer> {
    final DocumentSheet sheet;

    DocumentFileStateObserver(DocumentSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Integer fileState) {
        // The state is unboxed by the switch, so a null value throws.
        switch (fileState) {
            case 2:
                sheet.downloadView.setVisibility(View.VISIBLE);
                // The file size text is filled in both state 1 and state 2.
                sheet.downloadSizeText.setText(sheet.getString(R.string.DOC_FILE_SIZE, sheet.viewModel.document.getFileSizeMb()));
                sheet.downloadProgress.setVisibility(View.VISIBLE);
                break;
            case 1: sheet.downloadView.setVisibility(View.VISIBLE);
                    sheet.downloadProgress.setVisibility(View.GONE);
                    sheet.downloadSizeText.setText(sheet.getString(R.string.DOC_FILE_SIZE, sheet.viewModel.document.getFileSizeMb()));
                    // The hasObservers() check stops downloadObserver being added again when state
                    // 1 repeats; if any other observer is already attached, it is not added at
                    // all.
                    if(!sheet.viewModel.getDocumentLiveData().hasObservers())
                    sheet.viewModel.getDocumentLiveData().observe(sheet, sheet.downloadObserver);
                    break;
            // State 3 shares the default branch and hides the row like any unknown value.
            case 3:
            default: sheet.downloadView.setVisibility(View.GONE);
        }
    }
}
