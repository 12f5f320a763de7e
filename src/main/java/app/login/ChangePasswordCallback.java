/*
 * Turns the server reply to a password change into updates on SecurityViewModel's passwordState
 * and passwordResult. Status 1 and cause 502 each post state 5 with a message. Cause 3 posts only
 * state 4. Every other cause, and any non-2xx HTTP reply, is routed into onFailure, which posts
 * state 5 with a generic error message.
 */
package app.login;

import android.util.Log;

import app.response.StatusCauseResponse;
import custom.FlaggedValue;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordCallback implements Callback<StatusCauseResponse> {

    final SecurityViewModel viewModel;

    ChangePasswordCallback(SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<StatusCauseResponse> call, Response<StatusCauseResponse> response) {
        if (response.isSuccessful()) {
            StatusCauseResponse resultResponse = response.body();
            // Status 1 is the only success code; any other value is sorted by its cause.
            if (resultResponse.getStatusCode() == 1) {
                viewModel.passwordState.postValue(5);
                viewModel.passwordResult.postValue(new FlaggedValue(true, "Password Changed"));
            } else {
                // Cause 3 sets state 4 without posting a result, so no message reaches observers
                // in that case.
                if (resultResponse.getCause() == 3)
                    viewModel.passwordState.postValue(4);
                else if (resultResponse.getCause() == 502) {
                    viewModel.passwordState.postValue(5);
                    viewModel.passwordResult.postValue(new FlaggedValue(false, "Incorrect current password"));
                } else
                    onFailure(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(Call<StatusCauseResponse> call, Throwable t) {
        Log.d("SecurityFragmentVM", "Password Change Request failed");
        t.printStackTrace();
        viewModel.passwordState.postValue(5);
        viewModel.passwordResult.postValue(new FlaggedValue(false, "Oops! Something went wrong"));
    }
}
