/*
 * Reacts to the outcome of queuing a download for AssignmentSheetViewModel. A failure is only
 * logged; a success starts DownloadService through the view model's application.
 */
package app.login;

import android.content.Intent;
import android.util.Log;

import room.task.EnqueueTask;
import service.DownloadService;

class AssignmentSheetDownloadListener implements EnqueueTask.Callback {
    private final AssignmentSheetViewModel viewModel;

    AssignmentSheetDownloadListener(AssignmentSheetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure() {
        Log.d("AssignmentSheetVM", "Failed to enqueue download");
    }

    @Override
    public void onSuccess() {
        Log.d("AssignmentSheetVM", "Download is Enqueued");
        // Service Enabler
        viewModel.getApplication().startService(new Intent(viewModel.getApplication().getApplicationContext(), DownloadService.class));
    }
}
