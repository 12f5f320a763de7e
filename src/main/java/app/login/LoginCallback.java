package app.login;

import android.util.Log;

import app.response.ResultResponse;
import custom.FlaggedValue;
import i.b_2;
import i.d_2;
import i.u;

/**
 * Handles the logout request sent by LoginViewModel.submit().
 */
class LoginCallback implements d_2<ResultResponse> {

    final LoginViewModel viewModel;

    LoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<ResultResponse> call, u<ResultResponse> response) {
        if (response.b()) {
            ResultResponse resultResponse = response.a();
            // Failure means both a status other than 1 and a cause other than 3. Cause 3 is
            // therefore reported as success, with a true flag and no text.
            if (resultResponse.getStatus() != 1 && resultResponse.getCause() != 3)
                a(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            else
                viewModel.message.a(new FlaggedValue(true, null));
        } else {
            a(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void a(b_2<ResultResponse> call, Throwable t) {
        Log.d("MainActivityViewModel", "Request Failed");
        t.printStackTrace();
        // This replaces the in-progress 0, so submit() accepts calls again.
        viewModel.submitState.a(5);
        viewModel.message.a(new FlaggedValue(false, "Oops! Something went wrong"));
    }
}
