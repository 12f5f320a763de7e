/*
 * Writes the reply to the submission overview fetch into SubmissionOverviewViewModel. Status 1
 * gives state 2 for an empty course list, or state 3 plus the list. Cause 3 gives state 4. Other
 * causes and non-2xx replies go to onFailure, which posts state 1.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.model.Course;
import app.response.SubjectsResponse;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

class SubmissionOverviewCallback implements Callback<SubjectsResponse> {
    private final SubmissionOverviewViewModel viewModel;

    SubmissionOverviewCallback(SubmissionOverviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<SubjectsResponse> call, @NonNull Response<SubjectsResponse> response) {
        if (response.isSuccessful()) {
            SubjectsResponse subjectsResponse = response.body();
            if (subjectsResponse.getStatusCode() == 1) {
                List<Course> lst = subjectsResponse.getSubjects();

                // An empty list posts only the state, so submissions keeps any list from an
                // earlier load.
                if (lst.isEmpty())
                    viewModel.loadState.postValue(2);
                else {
                    viewModel.loadState.postValue(3);
                    viewModel.submissions.postValue(lst);
                }
            } else if (subjectsResponse.getCause() == 3) {
                viewModel.loadState.postValue(4);
            } else {
                // Causes other than 3 are treated as failures, with the cause number in the logged
                // message.
                onFailure(call, new Throwable("Response with cause: " + subjectsResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<SubjectsResponse> call, @NonNull Throwable t) {
        Log.d("SubmissionOverviewFVM", "Request Failed");
        t.printStackTrace();
        // Used for transport errors and for failures routed from onResponse; submissions is left
        // unchanged.
        viewModel.loadState.postValue(1);
    }
}
