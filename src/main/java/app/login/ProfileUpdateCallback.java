package app.login;

import android.util.Log;

import app.response.SimpleStatusResponse;
import i.b_2;
import i.d_2;
import i.u;

class ProfileUpdateCallback implements d_2<SimpleStatusResponse> {

    final ProfileViewModel viewModel;

    ProfileUpdateCallback(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<SimpleStatusResponse> call, u<SimpleStatusResponse> response) {
        if (response.b()) {
            SimpleStatusResponse resultResponse = response.a();
            // Success clears dirty, then sets updated to true for a single observer.
            if (resultResponse.getStatus() == 1) {
                viewModel.loadState.a(3);
                viewModel.dirty.a(false);
                Log.d("ProfileFragmentVM", "Profile Updated successfully. Posting true");
                viewModel.updated.a(true);
            } else {
                // Cause 3 sets 4 and leaves dirty and updated untouched. Other causes take the
                // failure path.
                if (resultResponse.getCause() == 3)
                    viewModel.loadState.a(4);
                else
                    a(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            }
        } else {
            a(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void a(b_2<SimpleStatusResponse> call, Throwable t) {
        Log.d("ProfileFragmentVM", "Request Failed");
        t.printStackTrace();
        // A failed save sets 3 rather than the 1 used by the fetch. It also leaves dirty true and
        // sets updated to false.
        viewModel.loadState.a(3);
        viewModel.dirty.a(true);
        viewModel.updated.a(false);
    }
}
