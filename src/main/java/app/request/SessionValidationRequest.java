/*
 * Gson request body for session validation: the user's id and token, plus the mode field, which is
 * serialized with them.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class SessionValidationRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    /**
     * Always 3, set by the initializer; the constructor never changes it.
     */
    @SerializedName("mode")
    int mode = 3;

    public SessionValidationRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
