/*
 * Feeds the mini project list reply back into MiniProjectViewModel's loadState and items. Status 1
 * posts 2 for an empty list, or 3 together with the list. Cause 3 posts 4. Every other cause,
 * non-2xx reply or network error ends in onFailure, which posts 1. Each branch moves loadState
 * away from 0, which lets MiniProjectViewModel.load send again.
 */
package app.login;

import android.util.Log;

import app.response.MiniProjectsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MiniProjectCallback implements Callback<MiniProjectsResponse> {

    final MiniProjectViewModel viewModel;

    MiniProjectCallback(MiniProjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<MiniProjectsResponse> call, Response<MiniProjectsResponse> response) {
        if (response.isSuccessful()) {
            MiniProjectsResponse resultResponse = response.body();
            if (resultResponse.getStatusCode() == 1) {
                // items is left untouched for an empty list, so it keeps whatever an earlier load
                // posted.
                if (resultResponse.getMiniProjects().isEmpty()) {
                    viewModel.loadState.postValue(2);
                } else {
                    viewModel.loadState.postValue(3);
                    viewModel.items.postValue(resultResponse.getMiniProjects());
                }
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
    public void onFailure(Call<MiniProjectsResponse> call, Throwable t) {
        Log.d("MiniProjectFragmentVM", "Request Failed");
        t.printStackTrace();
        viewModel.loadState.postValue(1);
    }
}
