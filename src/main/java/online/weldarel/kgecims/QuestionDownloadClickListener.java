/*
 * QuestionDownloadObserver attaches this listener in its download-offering states and clears it
 * while states 3 and 4 run, so repeated clicks cannot start a second download.
 */
package online.weldarel.kgecims;

import android.view.View;

/**
 * Queues the assignment's question file through the sheet's view model.
 */
class QuestionDownloadClickListener implements View.OnClickListener {
    final AssignmentSheet host;

    QuestionDownloadClickListener(AssignmentSheet sheet) {
        this.host = sheet;
    }

    @Override
    public void onClick(View view) {
        host.viewModel.downloadQuestion();
    }
}
