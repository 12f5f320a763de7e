/*
 * Maps a login reply's status and cause codes, the session token string and the Student info
 * object; the token and info stay null when absent.
 */
package app.response;

import app.model.Student;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("token")
    private String token;

    @SerializedName("cause")
    private int cause;

    @SerializedName("info")
    private Student info;

    public int getCause() {
        return cause;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Student getInfo() {
        return info;
    }

    public String getToken() {
        return token;
    }
}
