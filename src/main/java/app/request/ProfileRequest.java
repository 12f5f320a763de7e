package app.request;

import com.google.gson.annotations.SerializedName;

public class ProfileRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    /**
     * A credentials-only body. ProfileUpdateRequest adds a Profile under updateBody.
     */
    public ProfileRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
