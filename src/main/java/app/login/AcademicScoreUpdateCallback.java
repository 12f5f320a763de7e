/*
 * Handles the reply to a score submission for AcademicScoreViewModel. Status 1 returns loadState
 * to 3 and fires saveResult true, then reloads the grade's scores when the constructor flag asks
 * for it. Cause 3 sets state 4. Any other outcome goes to onFailure, which re-enables Save so the
 * same edits can be sent again, and fires saveResult false.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.QueryResponse;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

class AcademicScoreUpdateCallback implements Callback<QueryResponse> {
    private final AcademicScoreViewModel viewModel;
    /**
     * When true, a successful save is followed by loadScoresForGrade, which sets loadState back to
     * 0 and fetches again.
     */
    private final boolean refreshAfterUpdate;

    AcademicScoreUpdateCallback(AcademicScoreViewModel viewModel, boolean refreshAfterUpdate) {
        this.viewModel = viewModel;
        this.refreshAfterUpdate = refreshAfterUpdate;
    }

    @Override
    public void onResponse(@NonNull Call<QueryResponse> call, @NonNull Response<QueryResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getStatusCode() == 1) {
                viewModel.loadState.postValue(3);
                viewModel.saveResult.postValue(true);

                if (refreshAfterUpdate)
                    viewModel.loadScoresForGrade();
            } else if (response.body().getCause() == 3) {
                viewModel.loadState.postValue(4);
            } else {
                onFailure(call, new Throwable("Response with cause: " + response.body().getCause()));
                // Logs the reply's query field after the failure state has already been posted.
                Log.d("AcademicScoreFragmentVM", "Query: " + response.body().getQuery());
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<QueryResponse> call, @NonNull Throwable t) {
        Log.d("AcademicScoreFragmentVM", "Update Request Failed");
        t.printStackTrace();
        viewModel.saveState.postValue(true); // Again Enabling the "Save" Option
        // A failed submit puts loadState back to 3, not 1, because the scores held before the
        // submit are still in the scores LiveData.
        viewModel.loadState.postValue(3);
        viewModel.saveResult.setValue(false);
    }
}
