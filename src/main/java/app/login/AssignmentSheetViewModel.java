/*
 * Backs an assignment sheet: it queues downloads of the assignment's question and answer files,
 * exposes the stored download rows for those URLs, and uploads a picked file as a submission.
 * userId and token are read once from the student preferences in the constructor and then used by
 * the download rows and the upload request. The sheet sets selectedFilePath before calling
 * uploadFile, which sends a multipart request whose reply goes to AssignmentUploadCallback. Both
 * downloads go through EnqueueTask with an AssignmentSheetDownloadListener.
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
import app.api.AssignmentApi;
import app.model.Assignment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import online.weldarel.kgecims.R;
import room.AppDatabase;
import room.dao.DownloadDao;
import room.entity.Download;
import room.task.EnqueueTask;

public class AssignmentSheetViewModel extends AndroidViewModel {

    public Assignment assignment;
    private DownloadDao database;
    /**
     * Path of the file chosen for upload; it must be set before uploadFile, which posts 1 while it
     * is null or names a file that does not exist.
     */
    public String selectedFilePath;
    private AssignmentApi apiService;
    private String classCode;
    public String userId, token;

    /**
     * actionStatus is read by downloadQuestion, which skips a new download while it holds 0;
     * uploadStatus follows the upload.
     */
    public MutableLiveData<Integer>
            uploadStatus, actionStatus,
            downloadStatus;

    public AssignmentSheetViewModel(Application application, Assignment assignment, String classCode) {
        super(application);
        Log.d("AssignmentSheetVM", "Constructed");

        this.assignment = assignment;
        this.classCode = classCode;
        actionStatus = new MutableLiveData<>();
        downloadStatus = new MutableLiveData<>();
        uploadStatus = new MutableLiveData<>();
        // Upload state is 6 until the first upload. uploadFile sets 0 while a request is pending
        // and 1 on a local failure. The sheet posts 8 for a picked file, and
        // AssignmentUploadCallback posts the remaining values.
        uploadStatus.postValue(6);
        apiService = ApiClient.getService().create(AssignmentApi.class);
        database = AppDatabase.getInstance().downloadDao();

        // Credentials come from the private preferences file named by CACHE_STUDENT_CRED; a
        // missing key leaves userId or token null.
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(
                getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", null);
        token = sharedPreferences.getString("token", null);
    }

    /**
     * Queues the answer file, using the answer URL and path. The question file is queued by
     * downloadQuestion instead.
     */
    public void downloadAnswer(){
        // The row carries the user, the title, the remote answer URL and a local path built from
        // userId and classCode; 3 and "Assignment" are passed as they stand.
        Download assignmentStatus = new Download(userId, assignment.getTitle(),
                assignment.getAnswerUrl(), assignment.getAnswerPath(userId, classCode),
                3, "Assignment");

        EnqueueTask task = new EnqueueTask(assignmentStatus);
        // The outcome arrives later through AssignmentSheetDownloadListener, so this method
        // returns before the row is known to be queued.
        task.setCallback(new AssignmentSheetDownloadListener(this));
        task.execute();
    }

    public void downloadQuestion(){
        try {
            // getValue does not see a value set with postValue until the main thread applies it,
            // so a download started just before may still read as null here.
            Integer status = actionStatus.getValue();
            // A value of 0 means an earlier download is still pending, so a second one is skipped.
            // A null value means no download has run yet.
            if(status != null && status == 0) {
                Log.d("AssignmentSheetVM", "Action already in progress");
                return;
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Queues the question file, not the answer, under the same 3 and "Assignment" values as
        // downloadAnswer.
        final Download status = new Download(userId, assignment.getTitle(),
                assignment.getQuestionUrl(), assignment.getQuestionPath(userId, classCode),
                3, "Assignment");

        EnqueueTask task = new EnqueueTask(status);
        task.setCallback(new AssignmentSheetDownloadListener(this));
        task.execute();
    }

    /**
     * Looks the row up by answer URL alone, not by user or class, and returns whatever DownloadDao
     * emits for it.
     */
    public LiveData<Download> observeAnswerDownload(){
        return database.observeByUrl(assignment.getAnswerUrl());
    }

    public LiveData<Download> observeQuestionDownload(){
        return database.observeByUrl(assignment.getQuestionUrl());
    }

    public void uploadFile(){

        // setValue makes 0 visible at once, which requires the main thread; LiveData.setValue
        // throws if called from another thread.
        uploadStatus.setValue(0);

        try {
            // A null path becomes an exception so that it reaches the same catch as a missing file
            // and posts 1.
            if (selectedFilePath == null)
                throw new NullPointerException("selectedFilePath is NULL");

            File file = new File(selectedFilePath);

            if (file.exists()) {
                Log.d("AssignmentSheetVM", "Chosen file exists");

                MediaType textPlain = MediaType.parse("text/plain");
                // The file goes under form field "file" with its own name, followed by token,
                // userId and the assignment id as plain-text parts, passed positionally to
                // uploadAssignment.
                apiService.uploadAssignment(
                        MultipartBody.Part.createFormData("file", file.getName(),
                                RequestBody.create(MediaType.parse("multipart/form-data"), file)),
                        RequestBody.create(textPlain, token),
                        RequestBody.create(textPlain, userId),
                        RequestBody.create(textPlain, String.valueOf(assignment.getId()))
                ).enqueue(new AssignmentUploadCallback(this));
            }
            else
                throw new Exception("chosen file does not exists");
        }
        catch (Exception e){
            Log.d("AssignmentSheetVM", "Error uploading file");
            e.printStackTrace();
            uploadStatus.postValue(1);
        }
    }
}
