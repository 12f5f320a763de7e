package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.QueryResponse;
import net.ApiCallback;
import net.ApiResponse;
import net.Call;

/**
 * refreshAfterUpdate decides whether a successful save is followed by a fresh load.
 */
class AcademicScoreUpdateCallback implements ApiCallback<QueryResponse> {
    private final AcademicScoreViewModel viewModel;
    private final boolean refreshAfterUpdate;

    AcademicScoreUpdateCallback(AcademicScoreViewModel viewModel, boolean refreshAfterUpdate) {
        this.viewModel = viewModel;
        this.refreshAfterUpdate = refreshAfterUpdate;
    }

    @Override
    public void onResponse(@NonNull Call<QueryResponse> call, @NonNull ApiResponse<QueryResponse> response) {
        if (response.isSuccessful()) {
            if (response.body().getStatusCode() == 1) {
                // 3 is passed before the reload so the reload can start from a loaded state.
                viewModel.loadState.a(3);
                viewModel.saveResult.a(true);

                if (refreshAfterUpdate)
                    viewModel.loadScoresForGrade();
            } else if (response.body().getStatusCode() == 3) {
                viewModel.loadState.a(4);
            } else {
                // The query text is logged only after the failure path has run.
                onFailure(call, new Throwable("Response with cause: " + response.body().getCause()));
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
        viewModel.saveState.a(true); // Again Enabling the "Save" Option
        // Passing 3 again lets the guard in submitScores allow a retry.
        viewModel.loadState.a(3);
        viewModel.saveResult.b(false);
    }
}
