/*
 * Maps status and cause codes and a single Profile object, which stays null when the reply has no
 * profile key.
 */
package app.response;

import app.model.Profile;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("profile")
    private Profile profile;

    public int getCause() {
        return cause;
    }

    public Profile getProfile() {
        return profile;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
