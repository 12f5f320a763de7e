/*
 * Fetches the student's attendance overview. Construction reads userId and token from the student
 * preferences and calls load, which posts 0 and sends a TokenRequest. AttendanceFrgCallback fills
 * status, attendanceList and attendanceWarning from the reply.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import e.event.SingleLiveEvent;
import app.ApiClient;
import app.api.AttendanceApi;
import app.model.Attendance;
import app.request.TokenRequest;
import online.weldarel.kgecims.R;

public class AttendanceFrgViewModel extends AndroidViewModel {

    public MutableLiveData<List<Attendance>> attendanceList;
    /**
     * The callback posts this only together with a non-empty list, as true or false.
     */
    public SingleLiveEvent<Boolean> attendanceWarning;
    public MutableLiveData<Integer> status;

    private AttendanceApi apiService;
    private String userId, token;

    public AttendanceFrgViewModel(Application application) {
        super(application);
        Log.d("AttendanceFrgViewModel", "Constructed");

        status = new MutableLiveData<>();
        attendanceList = new MutableLiveData<>();
        attendanceWarning = new SingleLiveEvent<>();
        apiService = ApiClient.getService().create(AttendanceApi.class);

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

        load();
    }

    public void load(){
        // postValue, so load may be called from any thread to retry.
        status.postValue(0);
        apiService.fetchAttendanceOverview(new TokenRequest(userId, token))
                .enqueue(new AttendanceFrgCallback(this));

    }
}
