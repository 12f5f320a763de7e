/*
 * Places a whole Profile object under updateBody beside the user id and token, so the profile
 * nests as a JSON object.
 */
package app.request;

import app.model.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfileUpdateRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("token")
    private String token;

    @SerializedName("updateBody")
    private Profile updateBody;

    public ProfileUpdateRequest(String userId, String token, Profile updateBody) {
        this.userId = userId;
        this.token = token;
        this.updateBody = updateBody;
    }
}
