/*
 * Maps the reply to an assignment upload onto AssignmentSheetViewModel's uploadStatus: 3 when the
 * server returns status 1, otherwise 1 through onFailure. No cause gets a separate state here, so
 * every non-success cause and every non-2xx reply ends in the failure path.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.UrlResponse;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

class AssignmentUploadCallback implements Callback<UrlResponse> {
    private final AssignmentSheetViewModel viewModel;

    AssignmentUploadCallback(AssignmentSheetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<UrlResponse> call, @NonNull Response<UrlResponse> response) {
        if (response.isSuccessful()) {
            UrlResponse urlResponse = response.body();

            if (urlResponse.getStatusCode() == 1) {
                viewModel.uploadStatus.postValue(3);
                // The URL returned for the uploaded file is only logged and not stored.
                Log.d("AssignmentSheetVM", "Assignment Uploaded! URL: " + urlResponse.getUrl());

                try {
                    Log.d("AssignmentSheetVM", "Copying file to local storage");
                } catch (Exception ex) {
                    Log.d("AssignmentSheetVM", "Copying file failed to local storage");
                    ex.printStackTrace();
                }

            } else {
                onFailure(call, new Throwable("Upload Failure with cause: " + urlResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<UrlResponse> call, @NonNull Throwable t) {
        Log.d("AssignmentSheetVM", "Assignment Upload Request Failed");
        t.printStackTrace();
        // Status 1 covers both transport errors and server refusals, so observers cannot tell them
        // apart.
        viewModel.uploadStatus.postValue(1);
    }
}
