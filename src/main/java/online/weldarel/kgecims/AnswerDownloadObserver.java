package online.weldarel.kgecims;

import android.view.View;

import room.entity.Download;

/**
 * Drives the answer button from the stored Download, mirroring the question button.
 */
class AnswerDownloadObserver implements androidx.lifecycle.Observer<Download> {
    final AssignmentSheet sheet;

    AnswerDownloadObserver(AssignmentSheet sheet) {
        this.sheet=sheet;
    }

    @Override
    public void onChanged(Download assignmentStatus) {

        // A null status gets the same result as the default branch: progress is hidden and taps go
        // to answerDownloadClickListener.
        if (assignmentStatus == null) {
            sheet.answerText.setText("Download Answer");
            sheet.answerProgress.setVisibility(View.GONE);
            sheet.answerView.setOnClickListener(sheet.answerDownloadClickListener);
            return;

        }

        // States 3 and 4 show progress and clear the click listener so no second transfer starts.
        switch (assignmentStatus.getStatus()) {
            case 3:
            case 4:

                sheet.answerText.setText("Downloading Answer ...");
                sheet.answerProgress.setVisibility(View.VISIBLE);
                sheet.answerView.setOnClickListener(null);
                break;


            // State 1 offers "Open Answer" only if isAnswerFileExisting confirms the file;
            // otherwise it falls back to answerDownloadClickListener.
            case 1:
                if(sheet.assignment.isAnswerFileExisting(sheet.viewModel.userId,sheet.subjectCode)) {
                    sheet.answerText.setText("Open Answer");
                    sheet.answerView.setOnClickListener(sheet.answerClickListener);
                } else {
                    sheet.answerText.setText("Download Answer");
                    sheet.answerView.setOnClickListener(sheet.answerDownloadClickListener);

                }
                sheet.answerProgress.setVisibility(View.GONE);
                break;


            default:
                sheet.answerText.setText("Download Answer");
                sheet.answerProgress.setVisibility(View.GONE);
                sheet.answerView.setOnClickListener(sheet.answerDownloadClickListener);
        }
    }
}
