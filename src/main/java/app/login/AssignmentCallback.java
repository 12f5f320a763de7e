/*
 * Applies the reply to an assignment fetch to AssignmentViewModel. Status 1 gives state 2 when
 * there are no assignments, and state 3 plus the list otherwise. Cause 3 gives state 4. Any other
 * cause, or a non-2xx reply, goes to onFailure, which posts state 1.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.AssignmentsResponse;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

class AssignmentCallback implements Callback<AssignmentsResponse> {
    private final AssignmentViewModel viewModel;

    AssignmentCallback(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<AssignmentsResponse> call, @NonNull Response<AssignmentsResponse> response) {
        if (response.isSuccessful()) {
            AssignmentsResponse assignmentsResponse = response.body();

            if (assignmentsResponse.getStatusCode() == 1) {
                // check if assignment list is empty
                if (assignmentsResponse.getSortedAssignments().isEmpty()) {
                    // Only the state is posted here, so the assignments LiveData keeps whatever
                    // list an earlier load left in it.
                    viewModel.loadState.postValue(2);
                } else {
                    viewModel.loadState.postValue(3);
                    viewModel.assignments.postValue(assignmentsResponse.getAssignments());
                }

            } else if (assignmentsResponse.getCause() == 3) {
                viewModel.loadState.postValue(4);
            } else {
                // Causes other than 3 share the failure path, with the cause number in the logged
                // message.
                onFailure(call, new Throwable("Response with cause: " + assignmentsResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<AssignmentsResponse> call, @NonNull Throwable t) {
        Log.d("AssignmentFragmentVM", "Request Failed");
        t.printStackTrace();
        // Posts state 1 for transport errors and for failures routed from onResponse; assignments
        // is left unchanged.
        viewModel.loadState.postValue(1);
    }
}
