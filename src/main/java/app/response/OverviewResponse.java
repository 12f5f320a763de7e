/*
 * Holds status and cause codes and a SubjectSummary list under "overview"; the list is returned
 * unchanged, or null if missing.
 */
package app.response;

import app.model.SubjectSummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverviewResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("overview")
    private List<SubjectSummary> overview;

    public int getCause() {
        return cause;
    }

    public List<SubjectSummary> getOverview() {
        return overview;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
