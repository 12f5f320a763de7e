/*
 * Drives the login screen. The constructor clears the PrefsStore and the CACHE_STUDENT_CRED
 * preferences. login sends the credentials through SessionApi to LoginCallback, which calls back
 * into saveStudentData and posts to loginResult and loginState. The remembered roll number lives
 * separately in CACHE_APP, so clearing the session keeps it.
 */
package app.login;

import static android.content.Context.MODE_PRIVATE;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import e.event.SingleLiveEvent;
import custom.FlaggedValue;
import custom.PrefsStore;
import app.ApiClient;
import app.api.SessionApi;
import app.model.Student;
import app.request.LoginRequest;
import online.weldarel.kgecims.R;

public class LoginViewModel extends AndroidViewModel {
    /**
     * A SingleLiveEvent, so each login outcome is forwarded to an observer once after it is set.
     */
    public SingleLiveEvent<FlaggedValue> loginResult;
    public MutableLiveData<Integer> loginState;    //0 while logging in
    public final String logTag = "LoginActivityViewModel";
    private SessionApi api;
    private String rollNumber;
    private String password;
    private PrefsStore credentialStore;

    public LoginViewModel(Application application) {
        super(application);
        Log.d(logTag , "Constructed"  );

        credentialStore = new PrefsStore(application);

        api = ApiClient.getService().create(SessionApi.class);

        // Building this view model erases the stored student info, userId and token.
        Log.d(logTag , "Cleared Creds: " + clearStudentCredentials());

        loginResult = new SingleLiveEvent<>();
        loginState = new MutableLiveData<>();
        // Starting at 5 gives login a non-null value; its check against 0 unboxes it.
        loginState.setValue(5);
    }


    /**
     * Returns only the commit result of the CACHE_STUDENT_CRED wipe; the PrefsStore clear is not
     * reflected in it.
     */
    private boolean clearStudentCredentials(){

        credentialStore.clear();

        SharedPreferences preferences = this.getApplication().getSharedPreferences(
                this.getApplication().getResources().getString(R.string.CACHE_STUDENT_CRED),
                MODE_PRIVATE
        );

        return preferences.edit().clear().commit();
    }

    public String getRollNumber() {
        SharedPreferences preferences = this.getApplication().getSharedPreferences(
                this.getApplication().getResources().getString(R.string.CACHE_APP),
                MODE_PRIVATE
        );

        // Null when remember-me was never chosen or was later turned off.
        return preferences.getString("roll" , null);
    }


    public void login(String roll_ , String password_){
        rollNumber = roll_;
        password = password_;

        // ignore clicks while a login is in progress
        if (loginState.getValue() == 0)  {
            Log.d(logTag , "Blocked click");
            return ;
        }



        Log.d(logTag , "Logging in with cred: " + roll_);
        // Set before enqueueing, so a second tap that arrives before the reply is stopped by the
        // check above.
        loginState.setValue(0);


        LoginRequest request = new LoginRequest( roll_ , password_ );

        api.login(request)
                .enqueue(new LoginCallback(this , roll_));
    }


    /**
     * Called by LoginCallback after status 1. commit writes synchronously, so the boolean says
     * whether userId and token were stored; any exception, including one from the PrefsStore
     * write, yields false.
     */
    final boolean saveStudentData(String userId , String token , Student data){
        try {
            credentialStore.putObject("studentInfo" , data);
            SharedPreferences preferences = this.getApplication().getSharedPreferences(
                    this.getApplication().getResources().getString(R.string.CACHE_STUDENT_CRED),
                    MODE_PRIVATE
            );

            return preferences.edit()
                    .putString("userId" , userId)
                    .putString("token" , token)
                    .commit();
        } catch (Exception e) {
            Log.d(logTag , "Failed to save student data after login") ;
            return false;
        }
    }




    /**
     * Remembering writes only the roll key from the last login call; forgetting clears the whole
     * CACHE_APP file. Both paths use apply, which writes in the background.
     */
    public void cacheCredentials(boolean rememberMe){
        if (rememberMe)
            this.getApplication().getSharedPreferences(
                    this.getApplication().getResources().getString(R.string.CACHE_APP),
                    MODE_PRIVATE
            )   .edit()
                    .putString("roll" , rollNumber)
                    .apply();
        else
            this.getApplication().getSharedPreferences(
                    this.getApplication().getResources().getString(R.string.CACHE_APP),
                    MODE_PRIVATE
            )   .edit()
                    .clear()
                    .apply();
    }
}
