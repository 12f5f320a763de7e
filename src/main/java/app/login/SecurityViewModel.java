/*
 * Runs the password change and logout requests for the security screen. Each request has its own
 * state LiveData, which blocks a second request of the same kind while it is 0, and its own
 * one-shot result carrying a flag and a message. A password change is checked locally first and
 * stops without a request if the check fails. Otherwise each action sends the saved user id and
 * token and leaves the reply to ChangePasswordCallback or LogoutOthersCallback.
 */
package app.login;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ApiClient;
import app.api.SessionApi;
import app.request.LogoutRequest;
import app.request.PasswordChangeRequest;
import custom.FlaggedValue;
import e.event.SingleLiveEvent;
import online.weldarel.kgecims.R;

public class SecurityViewModel extends AndroidViewModel {

    private SessionApi apiService;
    private String userId;
    private String token;

    // 0 while a request is running, 5 when idle
    public MutableLiveData<Integer> passwordState;
    public SingleLiveEvent<FlaggedValue> passwordResult;

    public MutableLiveData<Integer> logoutState;
    public SingleLiveEvent<FlaggedValue> logoutResult;

    public SecurityViewModel(@NonNull Application app) {
        super(app);
        Log.d("SecurityFragmentVM", "Constructed");

        this.passwordState = new MutableLiveData<>();
        // Both states start idle at 5, so the first request of each kind is not mistaken for one
        // in progress.
        this.passwordState.postValue(5);

        this.logoutState = new MutableLiveData<>();
        this.logoutState.postValue(5);

        this.passwordResult = new SingleLiveEvent<>();
        this.logoutResult = new SingleLiveEvent<>();

        // Request preparation
        this.apiService = ApiClient.getService().create(SessionApi.class);
        SharedPreferences sp = getApplication().getSharedPreferences(getApplication().getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE);
        this.userId = sp.getString("userId", null);
        this.token = sp.getString("token", null);
    }


    /* Methods */

    public void changePassword(String currentPassword, String newPassword, String confirmPassword, boolean logoutElseWhere) {
        if (this.passwordState.getValue() == 0) {
            Log.d("SecurityFragmentVM", "Action is already in progress");
            return;
        }

        this.passwordState.postValue(0);

        // Validation runs after the state is set to 0, so a failed check must post 5 again before
        // returning.
        FlaggedValue pwdConfirmationStatus = validatePassword(currentPassword, newPassword, confirmPassword);
        if (!pwdConfirmationStatus.isFlag()) {
            Log.d("SecurityFragmentVM", "Password validation error");
            // The posted result holds false and the message of the first rule that failed.
            this.passwordResult.postValue(pwdConfirmationStatus);
            passwordState.postValue(5);
            return;
        }

        PasswordChangeRequest passwordChangeRequest = new PasswordChangeRequest(userId, token, currentPassword, newPassword, logoutElseWhere);
        apiService.changePassword(passwordChangeRequest).enqueue(new ChangePasswordCallback(this));
    }

    public void logout(int checkedOptionId){
        if (this.logoutState.getValue() == 0) {
            Log.d("SecurityFragmentVM", "An action is already in progress");
            return;
        }

        this.logoutState.postValue(0);

        // The checked option sets the logout scope: fsLogoutThis sends 1, fsLogoutElse sends 2,
        // and any other id sends 3.
        LogoutRequest logoutRequest = new LogoutRequest(userId, token, checkedOptionId == R.id.fsLogoutThis ? 1 : checkedOptionId == R.id.fsLogoutElse ? 2 : 3);
        apiService.logout(logoutRequest).enqueue(new LogoutOthersCallback(this));
    }

    /**
     * Checks the trimmed inputs in order and reports only the first failure: blank current or new
     * password, new equal to current, confirmation different from new, then new shorter than 4
     * characters. For example, current "abc", new "abcd " and confirm "abcd" trim to a match and
     * pass, while new "ab" with confirm "ab" fails the length rule. Trimming changes only these
     * local copies; changePassword still sends the untrimmed strings.
     */
    private FlaggedValue validatePassword(String currentPwd, String newPwd, String confPwd) {
        currentPwd = currentPwd.trim();
        newPwd = newPwd.trim();
        confPwd = confPwd.trim();

        if (currentPwd.isEmpty() || newPwd.isEmpty())
            return new FlaggedValue(false, "Passwords are either blank or illegal");
        else if (currentPwd.equals(newPwd))
            return new FlaggedValue(false, "Current & New password can't be same");
        else if (!newPwd.equals(confPwd))
            return new FlaggedValue(false, "Confirmation password does not match");
        else if (newPwd.length() < 4)
            return new FlaggedValue(false, "Passwords must have at least 4 characters");
        // A passing check carries true and an empty message.
        return new FlaggedValue(true, "");
    }

}
