/*
 * Receives the reply to a document upload. Status code 1 posts 5 and copies the uploaded file to
 * the local path that getFilePath builds from userId and the filename the server returned. Any
 * other code, a non-2xx reply or a transport error posts 4.
 */
package app.login;

import android.util.Log;

import java.io.File;

import custom.FileUtils;
import app.response.FilenameResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DocumentUploadCallback implements Callback<FilenameResponse> {

    final DocumentSheetViewModel viewModel;
    /**
     * The same File that uploadFile sent, kept for the copy.
     */
    final File file;

    DocumentUploadCallback(DocumentSheetViewModel viewModel, File file){
        this.viewModel = viewModel;
        this.file = file;
    }

    @Override
    public void onResponse(Call<FilenameResponse> call, Response<FilenameResponse> response) {

        if(response.isSuccessful()){
            FilenameResponse filenameResponse = response.body();
            if(filenameResponse.getStatusCode() == 1){
                // 5 is posted before the copy, so a failed copy is only logged and the upload
                // still reads as done.
                viewModel.uploadStatus.postValue(5);
                Log.d("DocumentSheetViewModel", "Uploaded Filename: " +
                        filenameResponse.getNewFilename());

                try {
                    Log.d("DocumentSheetViewModel", "Copying file to local storage");
                    File target = new File(viewModel.document
                            .getFilePath(viewModel.userId, filenameResponse.getNewFilename()));
                    FileUtils.copyFile(file, target);
                }
                catch (Exception e){
                    Log.d("DocumentSheetViewModel", "Copying file failed to local storage");
                    e.printStackTrace();
                }
            }
            else {
                // A status code other than 1 posts 4 directly, without the onFailure log.
                viewModel.uploadStatus.postValue(4);
            }
        }
        else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<FilenameResponse> call, Throwable t) {
        Log.d("DocumentSheetViewModel", "Document Upload Request Failed");
        t.printStackTrace();
        viewModel.uploadStatus.postValue( 4);
    }
}
