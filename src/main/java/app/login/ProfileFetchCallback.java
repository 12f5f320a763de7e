/*
 * Applies a profile fetch reply to ProfileViewModel. Status 1 posts loadState 3, sets dirty to
 * false and publishes the profile. Cause 3 posts only 4. Any other cause, or a non-2xx reply, sets
 * dirty to true before handing off to onFailure, which posts loadState 1. A transport error
 * reaches onFailure directly and leaves dirty as it was.
 */
package app.login;

import android.util.Log;

import app.response.ProfileResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileFetchCallback implements Callback<ProfileResponse> {

    final ProfileViewModel viewModel;

    ProfileFetchCallback(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
        if (response.isSuccessful()) {
            ProfileResponse resultResponse = response.body();
            if (resultResponse.getStatusCode() == 1) {
                viewModel.loadState.postValue(3);
                // Reset before the profile is posted, so a freshly fetched profile starts with
                // dirty false.
                viewModel.dirty.postValue(false);
                viewModel.profile.postValue(resultResponse.getProfile());
            } else {
                if (resultResponse.getCause() == 3)
                    viewModel.loadState.postValue(4);
                else {
                    viewModel.dirty.postValue(true);
                    onFailure(call, new Throwable("Response with cause: " + resultResponse.getCause()));
                }
            }
        } else {
            viewModel.dirty.postValue(true);
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(Call<ProfileResponse> call, Throwable t) {
        Log.d("ProfileFragmentVM", "Request Failed");
        t.printStackTrace();
        viewModel.loadState.postValue(1);
    }
}
