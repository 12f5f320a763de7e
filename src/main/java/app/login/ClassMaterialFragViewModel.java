/*
 * Loads the class material overview as a list of SubjectSummary. Construction reads userId and
 * token from the student preferences and calls load, which posts 0 and sends a
 * ClassMaterialOverviewRequest. ClassMaterialFragCallback then fills status and materials.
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
import app.api.ClassMaterialApi;
import app.model.SubjectSummary;
import app.request.ClassMaterialOverviewRequest;
import online.weldarel.kgecims.R;

public class ClassMaterialFragViewModel extends AndroidViewModel {

    public MutableLiveData<List<SubjectSummary>> materials;
    public MutableLiveData<Integer> status;

    private ClassMaterialApi apiService;
    private String userId, token;

    public ClassMaterialFragViewModel(Application application) {
        super(application);
        Log.d("ClassMaterialFragVM", "Constructed");

        status = new MutableLiveData<>();
        materials = new MutableLiveData<>();
        apiService = ApiClient.getService().create(ClassMaterialApi.class);

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

        // The first request is sent during construction; later retries call load again.
        load();
    }

    public void load() {
        // postValue, so load can be called from any thread.
        status.postValue(0);
        apiService.fetchClassMaterialOverview(new ClassMaterialOverviewRequest(userId, token))
                .enqueue(new ClassMaterialFragCallback(this));
    }
}
