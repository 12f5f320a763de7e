/*
 * Serializes a user id and token pair; both are set once and never read back.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    public TokenRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
