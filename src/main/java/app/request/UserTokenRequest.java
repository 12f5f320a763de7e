/*
 * Has the same two keys as TokenRequest, userId and token, and both are fixed by the constructor.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class UserTokenRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    public UserTokenRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
