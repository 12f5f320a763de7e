/*
 * Loads the student's submission overview as a list of courses. The constructor reads the saved
 * user id and token and starts the first fetch. SubmissionOverviewCallback then fills loadState
 * and submissions from the reply. loadSubmissions can be called again to refresh, and it skips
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
import app.model.Course;
import app.request.SubmissionOverviewRequest;

import java.util.List;

import online.weldarel.kgecims.R;

public class SubmissionOverviewViewModel extends AndroidViewModel {

    private String userId;
    private String token;
    private AssignmentApi apiService;

    // 0 loading, 1 error, 2 empty, 3 loaded, 4 rejected by the server
    public MutableLiveData<Integer> loadState;
    public MutableLiveData<List<Course>> submissions;

    public SubmissionOverviewViewModel(@NonNull Application app) {
        super(app);
        Log.d("SubmissionOverviewFVM", "Constructed");

        this.loadState = new MutableLiveData<>();
        this.submissions = new MutableLiveData<>();

        // Request Data
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        this.userId = sp.getString("userId", null);
        this.token = sp.getString("token", null);
        this.apiService = ApiClient.getService().create(AssignmentApi.class);

        this.loadSubmissions();
    }

    /* Methods */

    public void loadSubmissions() {
        try {
            Integer state = loadState.getValue();
            // The null checks let the first call through while loadState still holds no value;
            // only a pending state 0 stops a call.
            if (loadState != null && state != null && state == 0) {
                Log.d("SubmissionOverviewFVM", "Action already in progress");
                return;
            }
        } catch (Exception e) { e.printStackTrace(); }

        // postValue marks the fetch as pending; SubmissionOverviewCallback later posts a value
        // from 1 to 4.
        loadState.postValue(0);
        SubmissionOverviewRequest submissionRequest = new SubmissionOverviewRequest(userId, token);
        apiService.fetchSubmissionOverview(submissionRequest)
                .enqueue(new SubmissionOverviewCallback(this));
    }



}
