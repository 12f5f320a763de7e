/*
 * Backs a class material sheet: it queues a download of one material and exposes that material's
 * download row. download builds a Download row from the material's title, URL and a local path
 * derived from userId and classCode, then hands it to EnqueueTask. ClassMaterialDownloadListener
 * starts DownloadService once queuing succeeds, and getMaterialLiveData lets the sheet follow the
 * row for the same URL.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ApiClient;
import app.api.ClassMaterialApi;
import app.model.ClassMaterial;
import online.weldarel.kgecims.R;
import room.AppDatabase;
import room.dao.DownloadDao;
import room.entity.Download;
import room.task.EnqueueTask;

public class ClassMaterialSheetViewModel extends AndroidViewModel {

    /**
     * download reads this field and refuses to queue while it holds 0.
     */
    public MutableLiveData<Integer> status;

    private ClassMaterialApi apiService;
    private DownloadDao database;
    private ClassMaterial material;
    private String classCode;
    public String userId, token;

    public ClassMaterialSheetViewModel(Application application,
                                       ClassMaterial material, String classCode) {
        super(application);
        Log.d("CMSheetVM", "Constructed");

        status = new MutableLiveData<>();
        apiService = ApiClient.getService().create(ClassMaterialApi.class);
        // Within this class the DAO is used only by getMaterialLiveData.
        database = AppDatabase.getInstance().downloadDao();

        this.material = material;
        this.classCode = classCode;

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

    }

    public void download(){
        try {
            // Null, as right after construction, lets the download through; only 0 blocks it.
            Integer status = this.status.getValue();
            if(status != null && status == 0) {
                Log.d("CMSheetVM", "Action already in progress");
                return;
            }
        }
        catch (Exception e){
            // An exception in the check is only logged, and the download still goes ahead.
            e.printStackTrace();
        }

        // Class materials reuse the Download row type, labelled "Class Material", with the
        // same 3 as the other downloads.
        Download materialStatus = new Download(userId, material.getTitle(),
                material.getUrl(), material.getMaterialPath(userId, classCode),
                3, "Class Material");

        EnqueueTask task = new EnqueueTask(materialStatus);
        task.setCallback(new ClassMaterialDownloadListener(this));
        // Returns before the row is queued; the result reaches ClassMaterialDownloadListener.
        task.execute();
    }

    public LiveData<Download> getMaterialLiveData(){
        // The lookup is by material URL only, not by user or class.
        return database.observeByUrl(material.getUrl());
    }
}
