/*
 * Reads a status code, a cause code and an assignment list from a JSON reply.
 */
package app.response;

import app.model.Assignment;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class AssignmentsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("assignments")
    private List<Assignment> assignments;

    public List<Assignment> getAssignments() {
        return assignments;
    }

    public int getCause() {
        return cause;
    }

    /**
     * Sorts the stored list in place by Assignment's natural order, so getAssignments also returns
     * sorted order afterwards; if the reply lacked "assignments", this throws
     * NullPointerException.
     */
    public List<Assignment> getSortedAssignments() {
        Collections.sort(assignments);
        return assignments;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
