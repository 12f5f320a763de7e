/*
 * Holds the main screen's state: a progress value, a selected item id and the logout flow. Logout
 * sends the credentials cached in SharedPreferences at construction through SessionApi and uses
 * logoutState as a guard, where 0 means a request is pending. LogoutCallback reports back by
 * posting to logoutState and logoutResult, and logoutResult is a SingleLiveEvent, so the outcome
 * is delivered as a one-off event rather than a lasting value.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ApiClient;
import app.api.SessionApi;
import app.request.LogoutRequest;
import app.response.ResultResponse;
import custom.FlaggedValue;
import retrofit2.Call;
import online.weldarel.kgecims.R;
import e.event.SingleLiveEvent;

public class MainViewModel extends AndroidViewModel {
    private int selectedItemId = 0;
    /**
     * Starts at 0. setProgress uses postValue, so it can be called from any thread.
     */
    public MutableLiveData<Integer> progress;
    /**
     * Shared with LogoutCallback, whose onFailure posts 5 to it.
     */
    public MutableLiveData<Integer> logoutState;

    private String userId;

    private String token;

    private SessionApi service;

    public SingleLiveEvent<FlaggedValue> logoutResult;

    /**
     * Every LiveData gets a value here before anything can observe it, so progress and logoutState
     * never start out null.
     */
    public MainViewModel(Application app) {
        super(app);
        Log.d("MainActivityViewModel", "Constructed");
        progress = new MutableLiveData<>();
        logoutState = new MutableLiveData<>();
        logoutResult = new SingleLiveEvent<>();
        progress.setValue(0);
        // It starts at 5, not 0, because logout() ignores calls while the value is 0.
        logoutState.setValue(5);
        // Created once for each view model from the shared Retrofit client.
        service = ApiClient.getService().create(SessionApi.class);
        // The credentials are read once, here. If nothing is cached, userId and token stay null
        // and are sent as null.
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
    }

    public void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public void setProgress(int progress) {
        this.progress.postValue(progress);
    }

    /**
     * Sends a logout request built from the cached credentials and the fixed value 1.
     */
    public void logout() {
        // 0 marks a request in progress
        if (logoutState.getValue() == 0) {
            Log.d("MainActivityViewModel", "An action is already in progress");
            return;
        }
        // The 0 is written before the request is made, so a repeated logout() that reads 0 returns
        // early.
        logoutState.postValue(0);
        Call<ResultResponse> call = service.logout(new LogoutRequest(userId, token, 1));
        // enqueue returns at once, and LogoutCallback reports the outcome later through postValue.
        call.enqueue(new LogoutCallback(this));
    }
}
