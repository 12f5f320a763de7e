package app.login;

import android.util.Log;

import app.response.ResultResponse;
import custom.FlaggedValue;
import i.b_2;
import i.d_2;
import i.u;

/**
 * Every finished outcome sets logoutState to 5, except cause 3, which sets 4 and posts no result.
 */
class LogoutOthersCallback implements d_2<ResultResponse> {

    final SecurityViewModel viewModel;

    LogoutOthersCallback(SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<ResultResponse> call, u<ResultResponse> response) {
        if (response.b()) {
            ResultResponse resultResponse = response.a();
            if (resultResponse.getStatus() == 1) {
                viewModel.logoutState.a(5);
                viewModel.logoutResult.a(new FlaggedValue(true, "Logged out from other devices"));
            } else {
                // Cause 3 gets its own state. Any other non-1 status ends as a failed result.
                if (resultResponse.getCause() == 3)
                    viewModel.logoutState.a(4);
                else
                    a(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            }
        } else {
            a(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void a(b_2<ResultResponse> call, Throwable t) {
        Log.d("SecurityFragmentVM", "Request Failed");
        t.printStackTrace();
        // A 5 is written on failure as well, so the in-progress state does not linger after an
        // error.
        viewModel.logoutState.a(5);
        viewModel.logoutResult.a(new FlaggedValue(false, "Oops! Something went wrong"));
    }
}
