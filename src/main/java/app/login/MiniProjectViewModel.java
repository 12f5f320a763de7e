package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.ApiClient;
import app.api.AssignmentApi;
import app.model.MiniProject;
import app.request.SubjectMiniProjectRequest;
import online.weldarel.kgecims.R;

public class MiniProjectViewModel extends AndroidViewModel {
    public MutableLiveData<Integer> loadState;
    public MutableLiveData<List<MiniProject>> items;
    private AssignmentApi service;
    private String subjectCode;
    private String token, userId;

    /**
     * The subjectCode is kept for the life of the view model and sent with every load().
     */
    public MiniProjectViewModel(Application application, String subjectCode) {
        super(application);
        Log.d("MiniProjectFragmentVM", "Constructed");
        this.subjectCode = subjectCode;
        items = new MutableLiveData<>();
        loadState = new MutableLiveData<>();
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
        service = ApiClient.getService().create(AssignmentApi.class);
        // The first request starts from the constructor, so subjectCode, the credentials and the
        // service must all be set before this line.
        load();
    }

    public void load() {
        try {
            // loadState has no value until the first load(), so null is checked before the
            // comparison with 0.
            Integer state = loadState.getValue();
            // 0 marks a request in progress
            if (state != null && state == 0) {
                Log.d("MiniProjectFragmentVM", "Action already in progress");
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The 0 is written before the request starts, so any load() made before the callback sets
        // a new state returns early.
        loadState.postValue(0);
        service.fetchMiniProject(new SubjectMiniProjectRequest(userId, token, subjectCode)).enqueue(new MiniProjectCallback(this));
    }
}
