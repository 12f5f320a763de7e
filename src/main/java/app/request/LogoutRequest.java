/*
 * Bundles a user id, a token and an integer mode for serialization; the constructor logs the mode
 * before it stores all three.
 */
package app.request;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    /**
     * Sent as a plain number; nothing in this class limits its range.
     */
    @SerializedName("mode")
    private int mode;



    public LogoutRequest(String userId, String token, int mode) {

        Log.d("LogoutRequest", "Mode: " + mode);

        this.userId = userId;
        this.token = token;
        this.mode = mode;
    }
}
