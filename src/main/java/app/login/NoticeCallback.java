/*
 * Resolves a notice request for NoticeViewModel. Status 1 with notices posts loadState 3 and the
 * list, and status 1 with none posts 2. Cause 3 posts 4. Any other cause, non-2xx reply or
 * transport error goes through onFailure, which posts 1.
 */
package app.login;

import android.util.Log;

import app.response.NoticesResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoticeCallback implements Callback<NoticesResponse> {

    final NoticeViewModel viewModel;

    NoticeCallback(NoticeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<NoticesResponse> call, Response<NoticesResponse> response) {
        if (response.isSuccessful()) {
            NoticesResponse resultResponse = response.body();
            if (resultResponse.getStatusCode() == 1) {
                // An empty reply leaves notices holding whatever a previous load posted.
                if (resultResponse.getNotices().isEmpty()) {
                    viewModel.loadState.postValue(2);
                } else {
                    viewModel.loadState.postValue(3);
                    viewModel.notices.postValue(resultResponse.getNotices());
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
    public void onFailure(Call<NoticesResponse> call, Throwable t) {
        Log.d("NoticeFragmentViewModel", "Request Failure");
        t.printStackTrace();
        // Only the state changes on failure; previously posted notices stay in place.
        viewModel.loadState.postValue(1);
    }
}
