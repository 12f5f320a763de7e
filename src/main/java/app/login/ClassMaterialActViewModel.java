/*
 * Lists the materials of one subject. The constructor stores the SubjectSummary, reads the stored
 * credentials and calls load, which posts 0 and sends a SubjectMaterialsRequest built from userId,
 * token and the subject code. ClassMaterialActCallback fills status and materials from the reply.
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
import app.model.ClassMaterial;
import app.model.SubjectSummary;
import app.request.SubjectMaterialsRequest;
import online.weldarel.kgecims.R;

public class ClassMaterialActViewModel extends AndroidViewModel {

    public MutableLiveData<List<ClassMaterial>> materials;
    public MutableLiveData<Integer> status;

    private ClassMaterialApi apiService;
    /**
     * Supplies the subject code for each request and for getCourseId.
     */
    private SubjectSummary course;
    public String userId, token;

    public ClassMaterialActViewModel(Application application, SubjectSummary course) {
        super(application);
        Log.d("ClassMaterialActVM", "Constructed");

        this.course = course;
        status = new MutableLiveData<>();
        materials = new MutableLiveData<>();
        apiService = ApiClient.getService().create(ClassMaterialApi.class);

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

        // The first request is sent during construction, so no separate call is needed before
        // observing.
        load();
    }

    public void load() {
        status.postValue(0);
        // Each load enqueues its own request and callback, so repeated calls each post their own
        // results.
        apiService.fetchClassMaterials(new SubjectMaterialsRequest(userId, token, course.getSubjectCode()))
                .enqueue(new ClassMaterialActCallback(this));
    }

    public String getCourseId(){
        return course.getSubjectCode();
    }
}
