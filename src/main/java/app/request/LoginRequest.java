/*
 * Pairs a user id with a password under the JSON keys userId and password; the constructor sets
 * both once.
 */
package app.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("userId")
    private String userId;

    @SerializedName("password")
    private String password;

    public LoginRequest(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
