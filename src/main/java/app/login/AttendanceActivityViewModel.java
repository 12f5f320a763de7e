/*
 * Loads attendance details for one class. The constructor reads the stored credentials and calls
 * load, which posts 0 and sends a SubjectAttendanceRequest with userId, token and classId.
 * AttendanceActivityCallback then writes the result into status and attendanceList, and calling
 * load again repeats the request unchanged.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.ApiClient;
import app.api.AttendanceApi;
import app.model.ClassSchedule;
import app.request.SubjectAttendanceRequest;
import online.weldarel.kgecims.R;

public class AttendanceActivityViewModel extends AndroidViewModel {
    public MutableLiveData<List<ClassSchedule>> attendanceList;
    public MutableLiveData<Integer> status;

    private String classId;
    private String userId, token;
    private AttendanceApi apiService;

    public AttendanceActivityViewModel(Application application, String classId) {
        super(application);
        Log.d("AttendanceActivityVM", "Constructed");

        this.classId = classId;
        status = new MutableLiveData<>();
        attendanceList = new MutableLiveData<>();
        apiService = ApiClient.getService().create(AttendanceApi.class);

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

        // Loading begins inside the constructor, so the request is already under way when the
        // screen first observes status.
        load();
    }

    public void load() {
        // postValue lets load run from any thread; the callback later replaces this 0 with a value
        // from 1 to 4.
        status.postValue(0);
        apiService.fetchAttendanceDetail(new SubjectAttendanceRequest(userId, token, classId))
                .enqueue(new AttendanceActivityCallback(this));
    }

    public String getClassId() {
        return classId;
    }
}
