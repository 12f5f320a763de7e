/*
 * Holds one grade level's academic scores and sends edits back to the server. The constructor
 * reads the saved user id and token and starts the first fetch, whose reply AcademicScoreCallback
 * writes into loadState, scores and saveState. updateScore edits an entry in place and enables
 * Save. submitScores sends every entry and hands the reply to AcademicScoreUpdateCallback.
 * loadState also acts as a busy flag: submitScores does nothing while it is 0.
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
import app.api.AcademicsApi;
import app.model.AttributeValue;
import app.model.Setting;
import app.request.UpdateRequest;
import app.request.UserTokenRequest;
import app.response.QueryResponse;
import retrofit2.Call;
import e.event.SingleLiveEvent;

import java.util.LinkedList;
import java.util.List;

import online.weldarel.kgecims.R;

public class AcademicScoreViewModel extends AndroidViewModel {

    // 0 loading, 1 error, 2 empty, 3 loaded, 4 rejected by the server
    public MutableLiveData<Integer> loadState;
    /**
     * Filled only by a successful non-empty fetch. It must already hold a list before updateScore
     * or submitScores is called.
     */
    public MutableLiveData<List<Setting>> scores;
    /**
     * True enables the Save option. updateScore and a failed submit set it to true; loads and
     * submits set it to false.
     */
    public MutableLiveData<Boolean> saveState;
    /**
     * One-shot outcome of a submit: true when the server returns status 1, false on any failure.
     */
    public SingleLiveEvent<Boolean> saveResult;

    private String userId;
    private String token;
    /**
     * Selects the fetch endpoint in loadScoresForGrade: "XII", "X", "D" or "G".
     */
    private String gradeLevel;

    private AcademicsApi apiService;

    public AcademicScoreViewModel(@NonNull Application app, String gradeLevel) {
        super(app);
        this.loadState = new MutableLiveData<>();
        this.scores = new MutableLiveData<>();
        this.saveState = new MutableLiveData<>();
        this.saveResult = new SingleLiveEvent<>();

        this.apiService = ApiClient.getService().create(AcademicsApi.class);

        // A missing key leaves userId or token null, and the value is sent in requests as it is.
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        this.userId = sp.getString("userId", null);
        this.token = sp.getString("token", null);

        this.gradeLevel = gradeLevel;
        // Must run after gradeLevel is assigned, because the switch in loadScoresForGrade reads
        // it.
        this.loadScoresForGrade();
    }

    /* Methods */

    public void updateScore(Setting updatedScore) {
        // Finds the first entry whose attribute equals the edited one, overwrites its value in
        // place and reposts the same list so observers refresh. If the attribute is not in the
        // list, nothing changes and Save stays as it was.
        List<Setting> currentScores = this.scores.getValue();
        for (int i = 0; i < currentScores.size(); i++) {
            if (currentScores.get(i).getAttribute().equals(updatedScore.getAttribute())) {
                currentScores.get(i).setValue(updatedScore.getValue());
                scores.postValue(currentScores);
                this.saveState.postValue(true); // Now enable the "Save Option"
                return;
            }
        }
    }

    public void loadScoresForGrade() {
        // setValue makes state 0 visible at once rather than posting it, which requires the main
        // thread.
        this.loadState.setValue(0);
        AcademicScoreCallback callback = new AcademicScoreCallback(this);
        UserTokenRequest reqData = new UserTokenRequest(userId, token);

        // A gradeLevel outside the four cases sends no request, so loadState stays at 0 and later
        // submits are refused.
        switch (gradeLevel) {
            case "XII" :
                this.apiService.fetchTwelfth(reqData).enqueue(callback); break;
            case "X" :
                this.apiService.fetchTenth(reqData).enqueue(callback); break;
            case "D" :
                this.apiService.fetchDiploma(reqData).enqueue(callback); break;
            case "G" :
                this.apiService.fetchGraduation(reqData).enqueue(callback);
        }
    }

    public void submitScores(boolean refreshAfterUpdate) {
        // State 0 means a load or submit is in flight, so this call is dropped.
        if (this.loadState.getValue() == 0) {
            Log.d("AcademicScoreFragmentVM", "An action is in progress");
            return;
        }

        this.loadState.postValue(0);
        this.saveState.postValue(false); // Disable the "Save" Option

        // prepare data to request
        List<AttributeValue> valueWrappers = new LinkedList<>();
        // Every entry becomes an attribute/value pair in list order, whether it was edited or not.
        for (Setting s : this.scores.getValue()) {
            valueWrappers.add(new AttributeValue(s.getAttribute(), s.getValue()));
        }

        // Form Data
        UpdateRequest updateReq = new UpdateRequest(userId, token, valueWrappers);
        Call<QueryResponse> updateAcademicRes = this.apiService.updateAcademics(updateReq);

        // Remote Invocation
        updateAcademicRes.enqueue(new AcademicScoreUpdateCallback(this, refreshAfterUpdate));
    }

}
