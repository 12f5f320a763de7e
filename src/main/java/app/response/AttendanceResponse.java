/*
 * Maps a reply that carries status and cause codes, a warn flag and a list of Attendance rows.
 */
package app.response;

import app.model.Attendance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendanceResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    /**
     * False whenever the reply omits the key, because a primitive boolean defaults to false.
     */
    @SerializedName("warn")
    private boolean warn;

    @SerializedName("attendance")
    private List<Attendance> attendance;

    public int getCause() {
        return cause;
    }

    public List<Attendance> getAttendance() {
        return attendance;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isWarn() {
        return warn;
    }
}
