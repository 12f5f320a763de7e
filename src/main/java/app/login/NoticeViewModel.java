/*
 * Loads the notice list for the signed-in student. The constructor reads userId and token from
 * CACHE_STUDENT_CRED and starts the first request. NoticeCallback then posts the outcome into
 * loadState and notices.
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
import app.api.NoticeApi;
import app.model.Notice;
import app.request.NoticesRequest;
import app.response.NoticesResponse;
import retrofit2.Call;
import online.weldarel.kgecims.R;

public class NoticeViewModel extends AndroidViewModel {
    private String userId;

    private String token;

    private NoticeApi service;

    public MutableLiveData<Integer> loadState;
    public MutableLiveData<List<Notice>> notices;

    public NoticeViewModel(Application application) {
        super(application);
        Log.d("NoticeFragmentViewModel", "Constructed");
        loadState = new MutableLiveData<>();
        notices = new MutableLiveData<>();
        service = ApiClient.getService().create(NoticeApi.class);
        // Either value is null when no login has been saved. Both are read only here, so a later
        // login is picked up only by a new view model.
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sp.getString("userId", null);
        token = sp.getString("token", null);
        load();
    }

    public void load() {
        // Each call posts 0 and enqueues a fresh request; nothing here checks for one already
        // under way.
        loadState.postValue(0);
        Call<NoticesResponse> call = service.fetchNotice(new NoticesRequest(userId, token));
        call.enqueue(new NoticeCallback(this));
    }
}
