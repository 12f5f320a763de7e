/*
 * Loads the student's document list. Construction reads userId and token from the student
 * preferences and calls load, which posts 0 and sends a DocumentsRequest. DocFrgCallback then
 * writes the outcome into status and documents.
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
import app.api.DocumentApi;
import app.model.Document;
import app.request.DocumentsRequest;
import online.weldarel.kgecims.R;

public class DocFrgViewModel extends AndroidViewModel {

    public MutableLiveData<List<Document>> documents;
    public MutableLiveData<Integer> status;
    /**
     * Read from preferences once, null when the key is absent, and sent as is with every request.
     */
    public String userId, token;

    private DocumentApi apiService;

    public DocFrgViewModel(Application application) {
        super(application);
        Log.d("DocFrgViewModel", "Constructed");

        status = new MutableLiveData<>();
        documents = new MutableLiveData<>();
        apiService = ApiClient.getService().create(DocumentApi.class);

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

        load();
    }

    public void load() {
        // postValue lets load be called from any thread, for example to retry after status 1.
        status.postValue(0);
        apiService.fetchDocuments(new DocumentsRequest(userId, token))
                .enqueue(new DocFrgCallback(this));
    }
}
