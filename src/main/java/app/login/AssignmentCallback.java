package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.AssignmentsResponse;
import net.ApiCallback;
import net.ApiResponse;
import net.Call;

/**
 * Maps the server answer onto loadState: 2 empty, 3 with data, 4 for cause 3, 1 for anything else.
 */
class AssignmentCallback implements ApiCallback<AssignmentsResponse> {
    private final AssignmentViewModel viewModel;

    AssignmentCallback(AssignmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<AssignmentsResponse> call, @NonNull ApiResponse<AssignmentsResponse> response) {
        if (response.isSuccessful()) {
            AssignmentsResponse assignmentsResponse = response.body();

            if (assignmentsResponse.getStatusCode() == 1) {
                // check if assignment list is empty
                if (assignmentsResponse.getSortedAssignments().isEmpty()) {
                    viewModel.loadState.a(2);
                } else {
                    viewModel.loadState.a(3);
                    viewModel.assignments.a(assignmentsResponse.getAssignments());
                }

            } else if (assignmentsResponse.getCause() == 3) {
                viewModel.loadState.a(4);
            } else {
                // Every cause other than 3, like a non-2xx reply, ends as state 1 through
                // onFailure.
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
        viewModel.loadState.a(1);
    }
}
