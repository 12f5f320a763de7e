/*
 * Click handler that passes the click to the AssignmentSheet's view model, so the sheet's
 * viewModel field must be set before the view can be clicked.
 */
package online.weldarel.kgecims;

import android.view.View;

/**
 * Sends any click on its view to the sheet's view model downloadAnswer().
 */
class AnswerDownloadClickListener implements View.OnClickListener {

    final AssignmentSheet assignmentSheet;

    AnswerDownloadClickListener(AssignmentSheet assignmentSheet) {
        this.assignmentSheet = assignmentSheet;
    }

    @Override
    public void onClick(View view)
    {
        assignmentSheet.viewModel.downloadAnswer();
    }
}
