package app.login;

import android.util.Log;

import app.response.MiniProjectsResponse;
import i.b_2;
import i.d_2;
import i.u;

/**
 * Sets these loadState codes: 1 for any failure, 2 for an empty list, 3 when items arrived, and 4
 * for cause 3.
 */
class MiniProjectCallback implements d_2<MiniProjectsResponse> {

    final MiniProjectViewModel viewModel;

    MiniProjectCallback(MiniProjectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void a(b_2<MiniProjectsResponse> call, u<MiniProjectsResponse> response) {
        if (response.b()) {
            MiniProjectsResponse resultResponse = response.a();
            if (resultResponse.getStatus() == 1) {
                if (resultResponse.getMiniProjects().isEmpty()) {
                    viewModel.loadState.a(2);
                } else {
                    // Items are written only for a non-empty list. An empty result leaves any
                    // earlier list in items unchanged.
                    viewModel.loadState.a(3);
                    viewModel.items.a(resultResponse.getMiniProjects());
                }
            } else {
                // Cause 3 gets its own state. Every other cause goes through the failure path and
                // ends as 1.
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
    public void a(b_2<MiniProjectsResponse> call, Throwable t) {
        Log.d("MiniProjectFragmentVM", "Request Failed");
        t.printStackTrace();
        viewModel.loadState.a(1);
    }
}
