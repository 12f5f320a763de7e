/*
 * Applies the reply to a term paper fetch to TermPaperViewModel. Status 1 gives state 2 for an
 * empty list, or state 3 plus the papers. Cause 3 gives state 4. Other causes and non-2xx replies
 * are routed to onFailure, which posts state 1.
 */
package app.login;

import android.util.Log;

import androidx.annotation.NonNull;

import app.response.TermPapersResponse;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

class TermPaperCallback implements Callback<TermPapersResponse> {
    private final TermPaperViewModel viewModel;

    TermPaperCallback(TermPaperViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<TermPapersResponse> call, @NonNull Response<TermPapersResponse> response) {
        if (response.isSuccessful()) {
            TermPapersResponse termPapersResponse = response.body();
            if (termPapersResponse.getStatusCode() == 1) {
                if (termPapersResponse.getTermPapers().isEmpty()) {
                    // Only the state is posted, so termPapers keeps any list from an earlier load.
                    viewModel.loadState.postValue(2);
                } else {
                    viewModel.loadState.postValue(3);
                    viewModel.termPapers.postValue(termPapersResponse.getTermPapers());
                }
            } else if (termPapersResponse.getCause() == 3) {
                viewModel.loadState.postValue(4);
            } else {
                // Causes other than 3 share the failure path, with the cause number in the logged
                // message.
                onFailure(call, new Throwable("Response with cause: " + termPapersResponse.getCause()));
            }
        } else {
            onFailure(call, new Throwable("Unsuccessful Response"));
        }
    }

    @Override
    public void onFailure(@NonNull Call<TermPapersResponse> call, @NonNull Throwable t) {
        Log.d("TermPaperFragmentVM", "Request Failed");
        t.printStackTrace();
        // Posts error state 1 for transport errors and routed failures alike; termPapers is left
        // unchanged.
        viewModel.loadState.postValue(1);
    }
}
