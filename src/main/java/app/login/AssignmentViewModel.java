/*
 * Loads the assignments of one course for its screen. The constructor reads the saved user id and
 * token, keeps the course id and starts the first fetch. AssignmentCallback then writes loadState
 * and assignments from the reply. loadAssignments can be called again to refresh, and it skips
 * while a fetch is pending.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ApiClient;
import app.api.AssignmentApi;
import app.model.Assignment;
import app.request.SubjectAssignmentRequest;

import java.util.List;

import online.weldarel.kgecims.R;

public class AssignmentViewModel extends AndroidViewModel {

    private String userId;
    private String token;
    private String courseId;
    private AssignmentApi apiService;

    // 0 loading, 1 error, 2 empty, 3 loaded, 4 rejected by the server
    public MutableLiveData<Integer> loadState;
    public MutableLiveData<List<Assignment>> assignments;

    public AssignmentViewModel(@NonNull Application app, String courseId) {
        super(app);
        Log.d("AssignmentFragmentVM", "Constructed");

        this.assignments = new MutableLiveData<>();
        this.loadState = new MutableLiveData<>();

        // load up data
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);

        this.userId = sp.getString("userId", null);
        this.token = sp.getString("token", null);
        // courseId is sent with every fetch and decides which course's assignments come back.
        this.courseId = courseId;
        this.apiService = ApiClient.getService().create(AssignmentApi.class);

        this.loadAssignments();
    }

    /* Methods */

    public void loadAssignments() {
        try {
            // On the first call loadState holds no value, so unboxing it throws
            // NullPointerException. The catch absorbs this and the fetch goes ahead. Later calls
            // that find state 0 return without sending.
            int state = loadState.getValue();
            if (loadState == null || state == 0) {
                Log.d("AssignmentFragmentVM", "Action already in progress");
                return;
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Marks the fetch as pending; AssignmentCallback replaces 0 with a value from 1 to 4 when
        // the reply arrives.
        loadState.postValue(0);

        SubjectAssignmentRequest assignmentReq = new SubjectAssignmentRequest(userId, token, courseId);
        this.apiService.fetchAssignment(assignmentReq)
                .enqueue(new AssignmentCallback(this));
    }

}
