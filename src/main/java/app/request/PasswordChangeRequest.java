/*
 * Gathers the user id, token, current password and new password into one JSON body. The boolean
 * choice about ending other sessions is sent as an integer flag rather than as true or false.
 */
package app.request;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("currentPassword")
    private String currentPassword;

    @SerializedName("newPassword")
    private String newPassword;

    /**
     * After construction this is always 1 or -1 and never 0, because the constructor maps true to
     * 1 and false to -1.
     */
    @SerializedName("logoutElseWhere")
    private int logoutElseWhere;

    public PasswordChangeRequest(String userId, String token, String currentPassword, String newPassword, boolean logoutElseWhere) {
        this.userId = userId;
        this.token = token;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.logoutElseWhere = logoutElseWhere? 1 : -1;

        Log.d("REQ_TEST", "Logout Flag: " + this.logoutElseWhere);
    }
}
