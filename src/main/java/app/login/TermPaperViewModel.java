/*
 * The constructor stores the subject code and the saved user id and token, then starts the first
 * fetch. TermPaperCallback turns the reply into loadState and termPapers. loadTermPapers can be
 * called again to refresh, and it skips while a fetch is pending.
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
import app.model.TermPaper;
import app.request.SubjectTermPaperRequest;

import java.util.List;

import online.weldarel.kgecims.R;

/**
 * Loads the term papers of one course, by its subject code.
 */
public class TermPaperViewModel extends AndroidViewModel {
    private String userId;
    private String token;
    /**
     * Sent in every request to choose which course's term papers come back.
     */
    private String subjectCode;
    private AssignmentApi apiService;

    // 0 loading, 1 error, 2 empty, 3 loaded, 4 rejected by the server
    public MutableLiveData<Integer> loadState;
    public MutableLiveData<List<TermPaper>> termPapers;

    public TermPaperViewModel(@NonNull Application app, String subjectCode) {
        super(app);
        Log.d("TermPaperFragmentVM", "Constructed");

        this.subjectCode = subjectCode;
        this.termPapers = new MutableLiveData<>();
        this.loadState = new MutableLiveData<>();

        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);

        // A missing key leaves userId or token null, and it is sent in the request as it is.
        this.userId = sp.getString("userId", null);
        this.token = sp.getString("token", null);
        this.apiService = ApiClient.getService().create(AssignmentApi.class);

        this.loadTermPapers();
    }

    /* Methods */

    public void loadTermPapers() {
        try {
            // On the first call loadState holds no value, so unboxing it throws
            // NullPointerException. The catch absorbs this and the fetch proceeds. Later calls
            // that find state 0 return early.
            int state = loadState.getValue();
            if (loadState == null || state == 0) {
                Log.d("TermPaperFragmentVM", "Action already in progress");
                return;
            }
        } catch (Exception e) { e.printStackTrace(); }

        // Marks the fetch as pending until TermPaperCallback posts a value from 1 to 4.
        loadState.postValue(0);

        SubjectTermPaperRequest termPaperRequest = new SubjectTermPaperRequest(userId, token, subjectCode);
        apiService.fetchTermPaper(termPaperRequest).enqueue(new TermPaperCallback(this));
    }
}
