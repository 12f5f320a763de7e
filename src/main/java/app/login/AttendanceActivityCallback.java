/*
 * Turns the reply to AttendanceActivityViewModel's detail request into values on its status and
 * attendanceList fields: 2 for an empty list, 3 followed by the list, 4 for cause 4, and 1 for
 * anything else, including non-2xx replies and transport errors.
 */
package app.login;

import android.util.Log;

import app.response.DetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AttendanceActivityCallback implements Callback<DetailsResponse> {

    final AttendanceActivityViewModel viewModel;

    AttendanceActivityCallback(AttendanceActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {

        if (response.isSuccessful()) {
            DetailsResponse detailsResponse = response.body();
            if (detailsResponse.getStatusCode() == 1) {
                if (detailsResponse.getSortedDetails().isEmpty())
                    viewModel.status.postValue(2);
                else {
                    // Status 3 is posted before the list, so a status observer can run while
                    // attendanceList still holds its earlier value.
                    viewModel.status.postValue(3);
                    viewModel.attendanceList.postValue(detailsResponse.getSortedDetails());
                }
            } else {
                // Only cause 4 has its own status here; every other cause is routed through
                // onFailure and ends as 1.
                if (detailsResponse.getCause() == 4) {
                    viewModel.status.postValue(4);
                } else
                    onFailure(call, new Throwable("Response with cause: " + detailsResponse.getCause()));
            }
        } else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<DetailsResponse> call, Throwable t) {
        Log.d("AttendanceActivityVM", "Request Failed");
        t.printStackTrace();
        viewModel.status.postValue(1);
    }
}
