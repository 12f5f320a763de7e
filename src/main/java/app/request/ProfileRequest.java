/*
 * Serializes a user id and token; it has the same JSON shape as NoticesRequest and TokenRequest.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class ProfileRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    public ProfileRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
