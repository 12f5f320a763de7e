/*
 * Retrofit callback for the logout call. A successful HTTP reply with an acceptable status posts a
 * true FlaggedValue to the view model's logoutResult. Every other outcome, whether a network
 * error, a non-2xx reply or a rejected status, goes through onFailure, which sets logoutState back
 * to 5 and posts a false result with a message.
 */
package app.login;

import android.util.Log;

import app.response.ResultResponse;
import custom.FlaggedValue;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the logout request sent by MainViewModel.logout().
 */
class LogoutCallback implements Callback<ResultResponse> {

    final MainViewModel viewModel;

    LogoutCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
        // Non-2xx replies go straight to onFailure without reading the body.
        if (response.isSuccessful()) {
            ResultResponse resultResponse = response.body();
            // Failure means both a status other than 1 and a cause other than 3. Cause 3 is
            // therefore reported as success, with a true flag and no text.
            if (resultResponse.getStatusCode() != 1 && resultResponse.getCause() != 3)
                onFailure(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            else
                viewModel.logoutResult.postValue(new FlaggedValue(true, null));
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(Call<ResultResponse> call, Throwable t) {
        // Both failure routes end here, so the UI always gets the same message whatever the cause.
        Log.d("MainActivityViewModel", "Request Failed");
        t.printStackTrace();
        // This replaces the in-progress 0, so logout() accepts calls again.
        viewModel.logoutState.postValue(5);
        viewModel.logoutResult.postValue(new FlaggedValue(false, "Oops! Something went wrong"));
    }
}
