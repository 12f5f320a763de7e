/*
 * Backs a document sheet: it queues a download of the document's file, exposes its download row by
 * URL, and uploads a picked file for the document. status starts at 1 when the document already
 * exists and at 0 otherwise. uploadStatus starts at 1 and becomes 2 while an upload is pending,
 * and DocumentUploadCallback then moves it to 5 or 4. The sheet must set selectedFilePath before
 * calling uploadFile.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

import app.ApiClient;
import app.api.DocumentApi;
import app.model.Document;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import online.weldarel.kgecims.R;
import room.AppDatabase;
import room.dao.DownloadDao;
import room.entity.Download;
import room.task.EnqueueTask;

public class DocumentSheetViewModel extends AndroidViewModel {

    public MutableLiveData<Integer> status, uploadStatus;
    public String selectedFilePath = null;

    public String userId, token;
    public Document document;

    private DownloadDao database;
    private DocumentApi apiService;

    public DocumentSheetViewModel(Application application, Document document) {
        super(application);
        Log.d("DocumentSheetViewModel", "Constructed");

        status = new MutableLiveData<>();
        uploadStatus = new MutableLiveData<>();
        apiService = ApiClient.getService().create(DocumentApi.class);

        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);

        this.document = document;
        // uploadFile treats only 2 as busy, so this starting 1, like 4 and 5, allows an upload.
        uploadStatus.postValue(1);
        database = AppDatabase.getInstance().downloadDao();

        if(document.isExisting()) status.postValue(1);
        else status.postValue(0);
    }

    public void download(){
        // The local path comes from getFilePath(userId); 3 and "Document" are passed as they
        // stand, and the result reaches DocumentDownloadListener later.
        Download status = new Download(
                userId,
                document.getName(),
                document.getUrl(),
                document.getFilePath(userId),
                3,
                "Document");

        EnqueueTask task = new EnqueueTask(status);
        task.setCallback(new DocumentDownloadListener(this));
        task.execute();
    }

    public LiveData<Download> getDocumentLiveData(){
        return database.observeByUrl(document.getUrl());
    }

    public void uploadFile() {

        Integer uploadValue = uploadStatus.getValue();
        Integer actionValue = status.getValue();
        // Either field at 2 blocks the upload. Example: uploadStatus 5 from an earlier upload with
        // status 1 lets a new upload start, while uploadStatus 2 returns at once.
        if ((uploadValue != null && uploadValue == 2) ||
                actionValue != null && actionValue == 2) {
            Log.d("DocumentSheetViewModel", "An action is already in progress");
            return;
        }

        // setValue applies 2 synchronously, so a second call right after already sees the busy
        // state; it also means this method must run on the main thread.
        uploadStatus.setValue(2);

        try {
            if (selectedFilePath == null)
                throw new NullPointerException("selectedFilePath is NULL");

            File file = new File(selectedFilePath);

            if (file.exists()) {
                Log.d("DocumentSheetViewModel", "Chosen file exists");

                MediaType textPlain = MediaType.parse("text/plain");
                // The file goes under form field "file" with its own name, then token, userId and
                // getIdentifierMode as plain-text parts; the File itself is handed to the callback
                // for copying after success.
                apiService.uploadDocument(
                        MultipartBody.Part.createFormData("file", file.getName(),
                                RequestBody.create(MediaType.parse("multipart/form-data"), file)),
                        RequestBody.create(textPlain, token),
                        RequestBody.create(textPlain, userId),
                        RequestBody.create(textPlain, String.valueOf(document.getIdentifierMode()))
                ).enqueue(new DocumentUploadCallback(this, file));
            }
            else
                throw new Exception("chosen file does not exists");
        }
        catch (Exception e){
            Log.d("DocumentSheetViewModel", "Error uploading file");
            e.printStackTrace();
            // A null path, a missing file or any exception while building the request all post 4,
            // the same value a failed reply gives.
            uploadStatus.postValue(4);
        }
    }
}
