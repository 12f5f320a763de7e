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

public class LoginViewModel extends AndroidViewModel {
    private int state = 0;
    public MutableLiveData<Integer> progress;
    public MutableLiveData<Integer> submitState;

    private String userId;

    private String token;

    private SessionApi service;

    public SingleLiveEvent<FlaggedValue> message;

    public LoginViewModel(Application app) {
        super(app);
        Log.d("MainActivityViewModel", "Constructed");
        progress = new MutableLiveData<>();
        submitState = new MutableLiveData<>();
        message = new SingleLiveEvent<>();
        progress.setValue(0);
        // It starts at 5, not 0, because submit() ignores calls while the value is 0.
        submitState.setValue(5);
        service = ApiClient.getService().create(SessionApi.class);
        // The credentials are read once, here. If nothing is cached, userId and token stay null
        // and are sent as null.
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress.postValue(progress);
    }

    /**
     * Sends a logout request built from the cached credentials and the fixed value 1.
     */
    public void submit() {
        // 0 marks a request in progress
        if (submitState.getValue() == 0) {
            Log.d("MainActivityViewModel", "An action is already in progress");
            return;
        }
        // The 0 is written before the request is made, so a repeated submit() that reads 0 returns
        // early.
        submitState.postValue(0);
        Call<ResultResponse> call = service.logout(new LogoutRequest(userId, token, 1));
        call.enqueue(new LoginCallback(this));
    }
}
