package app.login;

import android.util.Log;

import app.response.StatusCauseResponse;
import custom.FlaggedValue;
import i.b_2;
import i.d_2;
import i.u;

/**
 * Every finished outcome sets passwordState to 5, except cause 3, which sets 4.
 */
class ChangePasswordCallback implements d_2<StatusCauseResponse> {

    final SecurityViewModel viewModel;

    ChangePasswordCallback(SecurityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<StatusCauseResponse> call, u<StatusCauseResponse> response) {
        if (response.b()) {
            StatusCauseResponse resultResponse = response.a();
            if (resultResponse.getStatus() == 1) {
                viewModel.passwordState.a(5);
                viewModel.passwordResult.a(new FlaggedValue(true, "Password Changed"));
            } else {
                if (resultResponse.getCause() == 3)
                    viewModel.passwordState.a(4);
                else if (resultResponse.getCause() == 502) {
                    viewModel.passwordState.a(5);
                    viewModel.passwordResult.a(new FlaggedValue(false, "Incorrect current password"));
                } else
                    a(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            }
        } else {
            // Transport failures and unhandled causes both end in the same generic false result.
            a(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void a(b_2<StatusCauseResponse> call, Throwable t) {
        Log.d("SecurityFragmentVM", "Password Change Request failed");
        t.printStackTrace();
        viewModel.passwordState.a(5);
        viewModel.passwordResult.a(new FlaggedValue(false, "Oops! Something went wrong"));
    }
}
