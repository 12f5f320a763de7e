package app.login;

import android.util.Log;

import app.response.NoticesResponse;
import i.b_2;
import i.d_2;
import i.u;

/**
 * Sets these loadState codes: 1 for any failure, 2 for no notices, 3 when notices arrived, and 4
 * for cause 3.
 */
class NoticeCallback implements d_2<NoticesResponse> {

    final NoticeViewModel viewModel;

    NoticeCallback(NoticeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<NoticesResponse> call, u<NoticesResponse> response) {
        if (response.b()) {
            NoticesResponse resultResponse = response.a();
            if (resultResponse.getStatus() == 1) {
                if (resultResponse.getNotices().isEmpty()) {
                    viewModel.loadState.a(2);
                } else {
                    viewModel.loadState.a(3);
                    // Notices are written only when the list is non-empty. An empty result keeps
                    // any earlier list.
                    viewModel.notices.a(resultResponse.getNotices());
                }
            } else {
                // Cause 3 gets its own state. Every other cause falls through to the failure path
                // and ends as 1.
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
    public void a(b_2<NoticesResponse> call, Throwable t) {
        Log.d("NoticeFragmentViewModel", "Request Failure");
        t.printStackTrace();
        viewModel.loadState.a(1);
    }
}
