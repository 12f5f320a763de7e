/*
 * Holds status and cause codes and a list of Course entries under "subjects"; the list is returned
 * as received, or null.
 */
package app.response;

import app.model.Course;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("subjects")
    private List<Course> subjects;

    public int getCause() {
        return cause;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<Course> getSubjects() {
        return subjects;
    }
}
