/*
 * Turns the reply to a score fetch into updates on AcademicScoreViewModel's loadState, saveState
 * and scores. A non-2xx reply, or a status other than 1 with a cause other than 3, is sent to
 * onFailure, so one path sets the error state.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.DataItemsResponse;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

class AcademicScoreCallback implements Callback<DataItemsResponse> {
    private final AcademicScoreViewModel viewModel;

    AcademicScoreCallback(AcademicScoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<DataItemsResponse> call, @NonNull Response<DataItemsResponse> response) {
        if (response.isSuccessful()) {
            DataItemsResponse scoreResponse = response.body();

            // Status code 1 is the only success. A list with no items gives state 2; otherwise
            // state 3 is posted along with the list.
            if (scoreResponse.getStatusCode() == 1) {
                if (scoreResponse.getDataItems().isEmpty()) {
                    viewModel.loadState.postValue(2);
                    // Save is turned off after each fresh load. Only updateScore or a failed
                    // submit turn it back on.
                    viewModel.saveState.postValue(false);
                } else {
                    viewModel.loadState.postValue(3);
                    viewModel.saveState.postValue(false);
                    viewModel.scores.postValue(scoreResponse.getDataItems());
                }
            } else if (scoreResponse.getCause() == 3) {
                // Cause 3 maps to state 4 and leaves saveState untouched. Any other cause goes to
                // onFailure with its number in the message.
                viewModel.loadState.postValue(4);
            } else {
                onFailure(call, new Throwable("Failed with cause: " + scoreResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<DataItemsResponse> call, @NonNull Throwable t) {
        Log.d("AcademicScoreFragmentVM", "Request Failed");
        t.printStackTrace();
        // Sets error state 1 and disables Save. This runs for transport errors and is also reached
        // from onResponse.
        viewModel.loadState.setValue(1);
        viewModel.saveState.postValue(false);
    }
}
