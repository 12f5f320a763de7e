/*
 * Turns the observed Download row for the question into three things on the sheet: the
 * questionText label, the questionProgress visibility and the questionView click listener. Every
 * branch sets all three, so the latest emission alone decides what the button shows and does. The
 * listeners come from the sheet's questionDownloadClickListener and questionClickListener fields.
 */
package online.weldarel.kgecims;

import android.view.View;

import room.entity.Download;

/**
 * Drives the question button from the stored Download.
 */
class QuestionDownloadObserver implements androidx.lifecycle.Observer<Download> {
    /**
     * The sheet owns the views and listeners changed here. It also holds the assignment,
     * viewModel.userId and subjectCode used for the file check.
     */
    final AssignmentSheet sheet;

    QuestionDownloadObserver(AssignmentSheet sheet) {
        this.sheet=sheet;
    }

    @Override
    public void onChanged(Download assignmentStatus) {

        // A null status gets the same result as the default branch: download is offered and
        // progress is hidden.
        if (assignmentStatus == null) {
            sheet.questionText.setText("Download Question");
            sheet.questionProgress.setVisibility(View.GONE);
            sheet.questionView.setOnClickListener(sheet.questionDownloadClickListener);
            return;

        }

        // States 3 and 4 both mean a download is running. The click listener is cleared so no
        // second download starts.
        switch (assignmentStatus.getStatus()) {
            case 3:
            case 4:

                sheet.questionText.setText("Downloading Question ...");
                sheet.questionProgress.setVisibility(View.VISIBLE);
                sheet.questionView.setOnClickListener(null);
                break;


            // State 1 alone does not open the file. If hasQuestionFile reports no file, download
            // is offered again.
            case 1:
                // The file check runs on every emission, not just once, so the label always
                // follows the current result of hasQuestionFile.
                if(sheet.assignment.hasQuestionFile(sheet.viewModel.userId,sheet.subjectCode)) {
                    sheet.questionText.setText("Open Question");
                    sheet.questionView.setOnClickListener(sheet.questionClickListener);
                } else {
                    sheet.questionText.setText("Download Question");
                    sheet.questionView.setOnClickListener(sheet.questionDownloadClickListener);

                }
                sheet.questionProgress.setVisibility(View.GONE);
                break;


            // Catches status 2, which the Download entity documents as failed, and any unknown
            // value. A failed download can therefore be retried with one click.
            default:
                sheet.questionText.setText("Download Question");
                sheet.questionProgress.setVisibility(View.GONE);
                sheet.questionView.setOnClickListener(sheet.questionDownloadClickListener);
        }
    }
}
