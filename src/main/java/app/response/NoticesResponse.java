/*
 * Maps status and cause codes plus the notices list; nothing sorts or filters it, and it is null
 * if absent.
 */
package app.response;

import app.model.Notice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticesResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("notices")
    private List<Notice> notices;

    public int getCause() {
        return cause;
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
