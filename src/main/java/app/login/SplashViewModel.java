/*
 * Decides at startup whether the saved login can be reused. The constructor loads the user id,
 * token and cached student record, and starts a one-off database task on a background thread. It
 * then posts a "0" result at once if any of that data is missing, or asks the server to validate
 * the session. SessionValidationCallback delivers the verdict through sessionResult, or sets
 * sessionState to 1 on failure so validateSession can be retried.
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
import app.api.SessionApi;
import app.model.Student;
import app.request.SessionValidationRequest;
import app.response.StatusResponse;
import custom.FlaggedValue;
import custom.PrefsStore;
import retrofit2.Call;
import e.event.SingleLiveEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import online.weldarel.kgecims.R;

public class SplashViewModel extends AndroidViewModel {
    /**
     * Shared with SessionValidationCallback so both log under the same tag.
     */
    public final String logTag = "SplashActivityViewModel";

    private String userId;
    private String token;
    private SessionApi apiService;
    private PrefsStore cacheManager;

    public SingleLiveEvent<FlaggedValue> sessionResult;
    // 0 while a request is running, 1 on failure, 5 when idle
    public MutableLiveData<Integer> sessionState;

    public SplashViewModel(@NonNull Application app) {
        super(app);
        Log.d(logTag, "Constructed");
        this.sessionResult = new SingleLiveEvent<>();
        this.sessionState = new MutableLiveData<>();
        // setValue makes state 5 visible at once, so the validateSession call at the end of the
        // constructor reads 5 and not an empty value.
        this.sessionState.setValue(5);

        // Request prep
        SharedPreferences sp = app.getSharedPreferences(app.getResources().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
        this.apiService = ApiClient.getService().create(SessionApi.class);
        this.cacheManager = new PrefsStore(app);

        // shutdown lets the submitted SplashInitTask finish but accepts no further tasks, so the
        // thread ends after that one run.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new SplashInitTask(this));
        executor.shutdown();

        // Checking for required data. If not present ask for login.
        if (!hasRequiredData()) {
            Log.d(logTag, "Required Data are not available");
            this.sessionResult.postValue(new FlaggedValue(true, "0"));
            return;
        }

        validateSession();
    }

    /**
     * Returns true only when both credentials and the studentInfo object in PrefsStore are
     * present; any exception while reading the cache counts as missing data.
     */
    private boolean hasRequiredData() {
        Log.d(logTag, "Checking for required data");
        try {
            if (token == null || userId == null) {
                Log.d(logTag, "UserId or Token is null.");
                return false;
            } else if (cacheManager.getObject("studentInfo", Student.class) == null) {
                Log.d(logTag, "StudentInfo is null.");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        Log.d(logTag, "All required data are present");
        return true;
    }

    /* Methods */
    public void validateSession() {
        // State 0 marks a check in flight, so a second call returns without sending.
        if (this.sessionState.getValue() == 0) {
            Log.d(logTag, "Action is already in progress");
            return;
        }

        this.sessionState.postValue(0);

        SessionValidationRequest sessionRequest = new SessionValidationRequest(userId, token);
        Call<StatusResponse> sessionResponse = apiService.validateSession(sessionRequest);
        sessionResponse.enqueue(new SessionValidationCallback(this));
    }

}
