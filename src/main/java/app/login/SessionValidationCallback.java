/*
 * Turns the session check reply into SplashViewModel's sessionResult. Any 2xx reply posts a true
 * flag with message "1" when the status code is 1 and "0" otherwise. Only a non-2xx reply or a
 * transport error reaches onFailure, which sets sessionState to 1 and posts no result.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.StatusResponse;
import custom.FlaggedValue;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

class SessionValidationCallback implements Callback<StatusResponse> {
    private final SplashViewModel viewModel;

    SessionValidationCallback(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void onResponse(@NonNull Call<StatusResponse> call, @NonNull Response<StatusResponse> response) {
        if (response.isSuccessful()) {
            StatusResponse sessionResponse = response.body();

            // The flag is true for both outcomes; the message "1" or "0" carries the verdict, the
            // same "0" the view model posts when saved data is missing.
            if (sessionResponse.getStatusCode() == 1)
                viewModel.sessionResult.postValue(new FlaggedValue(true, "1"));
            else
                viewModel.sessionResult.postValue(new FlaggedValue(true, "0"));

        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<StatusResponse> call, @NonNull Throwable t) {
        Log.d(viewModel.logTag, "Failed to request Session Validation");
        t.printStackTrace();
        // Setting sessionState to 1 rather than 0 lets validateSession run again as a retry.
        viewModel.sessionState.postValue(1);
    }
}
