package app.login;

import android.util.Log;

import app.response.ProfileResponse;
import i.b_2;
import i.d_2;
import i.u;

class ProfileFetchCallback implements d_2<ProfileResponse> {

    final ProfileViewModel viewModel;

    ProfileFetchCallback(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<ProfileResponse> call, u<ProfileResponse> response) {
        if (response.b()) {
            ProfileResponse resultResponse = response.a();
            if (resultResponse.getStatus() == 1) {
                // The state becomes 3 and dirty is cleared before the fetched profile is written.
                viewModel.loadState.a(3);
                viewModel.dirty.a(false);
                viewModel.profile.a(resultResponse.getProfile());
            } else {
                // Cause 3 sets state 4 and leaves dirty as it was. Other causes set dirty to true
                // and end as loadState 1.
                if (resultResponse.getCause() == 3)
                    viewModel.loadState.a(4);
                else {
                    viewModel.dirty.a(true);
                    a(call, new Throwable("Response with cause: " + resultResponse.getCause()));
                }
            }
        } else {
            // Even a fetch that fails at the transport level marks dirty true before reporting the
            // failure.
            viewModel.dirty.a(true);
            a(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void a(b_2<ProfileResponse> call, Throwable t) {
        Log.d("ProfileFragmentVM", "Request Failed");
        t.printStackTrace();
        viewModel.loadState.a(1);
    }
}
