/*
 * Reacts to EnqueueTask's result for a document download: a failure is only logged and leaves the
 * sheet's status untouched, while success starts DownloadService with an explicit intent built
 * from the application context.
 */
package app.login;

import android.content.Intent;
import android.util.Log;

import room.task.EnqueueTask;
import service.DownloadService;

class DocumentDownloadListener implements EnqueueTask.Callback {

    final DocumentSheetViewModel viewModel;
    DocumentDownloadListener(DocumentSheetViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure() {
        Log.d("DocumentSheetViewModel", "Failed to enqueue download");
    }

    @Override
    public void onSuccess() {
        Log.d("DocumentSheetViewModel", "Download is Enqueued");
        viewModel.getApplication().startService(
                new Intent(viewModel.getApplication().getApplicationContext(), DownloadService.class)
        );
    }
}
