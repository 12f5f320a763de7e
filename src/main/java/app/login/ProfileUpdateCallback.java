/*
 * Applies the reply to a profile save. Status 1 posts loadState 3, sets dirty to false and fires
 * updated with true. Cause 3 posts only loadState 4. Every other outcome ends in onFailure.
 */
package app.login;

import android.util.Log;

import app.response.SimpleStatusResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUpdateCallback implements Callback<SimpleStatusResponse> {

    final ProfileViewModel viewModel;

    ProfileUpdateCallback(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<SimpleStatusResponse> call, Response<SimpleStatusResponse> response) {
        if (response.isSuccessful()) {
            SimpleStatusResponse resultResponse = response.body();
            if (resultResponse.getStatusCode() == 1) {
                viewModel.loadState.postValue(3);
                viewModel.dirty.postValue(false);
                Log.d("ProfileFragmentVM", "Profile Updated successfully. Posting true");
                viewModel.updated.postValue(true);
            } else {
                if (resultResponse.getCause() == 3)
                    viewModel.loadState.postValue(4);
                else
                    onFailure(call, new Throwable("Response with cause: " + resultResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(Call<SimpleStatusResponse> call, Throwable t) {
        Log.d("ProfileFragmentVM", "Request Failed");
        t.printStackTrace();
        // Failure posts 3, not the 1 the fetch callback uses, and keeps dirty true, so the edited
        // profile stays in place and can be saved again.
        viewModel.loadState.postValue(3);
        viewModel.dirty.postValue(true);
        // updated is a SingleLiveEvent, so the true or false outcome of each save is forwarded to
        // its observer once.
        viewModel.updated.postValue(false);
    }
}
