/*
 * Serializes a user id and token pair; both are fixed at construction and have no getters.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class NoticesRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    public NoticesRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
