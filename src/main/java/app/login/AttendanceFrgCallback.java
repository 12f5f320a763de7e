/*
 * Handles the attendance overview reply for AttendanceFrgViewModel. It sets status to 2 for an
 * empty list, 3 with the list, 4 for cause 3 and 1 otherwise, and it posts attendanceWarning
 * whenever a non-empty list arrives.
 */
package app.login;

import android.content.Context;
import android.util.Log;

import app.response.AttendanceResponse;
import online.weldarel.kgecims.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AttendanceFrgCallback implements Callback<AttendanceResponse> {

    final AttendanceFrgViewModel viewModel;
    AttendanceFrgCallback(AttendanceFrgViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<AttendanceResponse> call, Response<AttendanceResponse> response) {

        if (response.isSuccessful()) {

            AttendanceResponse attendanceResponse = response.body();
            if (attendanceResponse.getStatusCode() == 1) {
                if (attendanceResponse.getAttendance().isEmpty()) viewModel.status.postValue(2);
                else {
                    Log.d("AttendanceFrgViewModel", "Enlisting attendance");
                    viewModel.status.postValue(3);
                    viewModel.attendanceList.postValue(attendanceResponse.getAttendance());
                    // The warning is true only when the server sets warn and PREF_ATTN_THRESHOLD
                    // in the CACHE_STUDENT_CRED preferences allows it; the preference defaults to
                    // true. Example: warn true with the preference unset posts true, while warn
                    // false posts false whatever the preference holds.
                    viewModel.attendanceWarning.postValue(attendanceResponse.isWarn() &&
                            viewModel.getApplication().getSharedPreferences(
                                    viewModel.getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE
                            ).getBoolean(viewModel.getApplication().getString(R.string.PREF_ATTN_THRESHOLD), true));
                }
            } else {
                // This callback maps cause 3, not 4, to status 4.
                if (attendanceResponse.getCause() == 3)
                    viewModel.status.postValue(4);
                else
                    onFailure(call, new Throwable("Response with cause: " + attendanceResponse.getCause()));
            }
        } else
            onFailure(call, new Throwable("Unsuccessful Response"));
    }

    @Override
    public void onFailure(Call<AttendanceResponse> call, Throwable t) {
        Log.d("AttendanceFrgViewModel", "Request Failed");
        t.printStackTrace();
        viewModel.status.postValue(1);
    }
}
