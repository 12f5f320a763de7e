/*
 * Reacts to EnqueueTask's result for a class material download: a failure is only logged, and
 * success starts DownloadService with an explicit intent built from the view model's application
 * context.
 */
package app.login;

import android.content.Intent;
import android.util.Log;

import room.task.EnqueueTask;
import service.DownloadService;

class ClassMaterialDownloadListener implements EnqueueTask.Callback {

    final ClassMaterialSheetViewModel viewModel;
    ClassMaterialDownloadListener(ClassMaterialSheetViewModel viewModel){
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure() {
        Log.d("CMSheetVM", "Failed to enqueue download");
    }

    @Override
    public void onSuccess() {
        Log.d("CMSheetVM", "Download is Enqueued");
        viewModel.getApplication().startService(
                new Intent(viewModel.getApplication().getApplicationContext(), DownloadService.class)
        );
    }
}
