/*
 * Maps the reply to a request to log out other devices onto SecurityViewModel's logoutState and
 * logoutResult. Status 1 posts state 5 with a success message, and cause 3 posts only state 4. Any
 * other cause, or a non-2xx reply, is passed to onFailure, which posts state 5 with a generic
 * error.
 */
package app.login;

import android.util.Log;

import app.response.ResultResponse;
import custom.FlaggedValue;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutOthersCallback implements Callback<ResultResponse> {

    final SecurityViewModel viewModel;

    LogoutOthersCallback(SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
        if (response.isSuccessful()) {
            ResultResponse resultResponse = response.body();
            if (resultResponse.getStatusCode() == 1) {
                viewModel.logoutState.postValue(5);
                viewModel.logoutResult.postValue(new FlaggedValue(true, "Logged out from other devices"));
            } else {
                // Unlike the password flow, no cause here carries its own message; all but cause 3
                // are treated as failures.
                if (resultResponse.getCause() == 3)
                    viewModel.logoutState.postValue(4);
                else
                    onFailure(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(Call<ResultResponse> call, Throwable t) {
        Log.d("SecurityFragmentVM", "Request Failed");
        t.printStackTrace();
        viewModel.logoutState.postValue(5);
        viewModel.logoutResult.postValue(new FlaggedValue(false, "Oops! Something went wrong"));
    }
}
