/*
 * Maps status and cause codes plus a list of ClassSchedule entries from a reply.
 */
package app.response;

import app.model.ClassSchedule;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class DetailsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("details")
    private List<ClassSchedule> details;

    public int getCause() {
        return cause;
    }

    /**
     * Sorts details in place by ClassSchedule's natural order and is the only way to read the
     * list; a missing key causes NullPointerException here.
     */
    public List<ClassSchedule> getSortedDetails() {
        Collections.sort(details);
        return details;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
