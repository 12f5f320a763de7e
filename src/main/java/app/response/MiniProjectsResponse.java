/*
 * Reads status and cause codes and a MiniProject list; the JSON key is the singular miniProject,
 * while the getter is getMiniProjects.
 */
package app.response;

import app.model.MiniProject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiniProjectsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("miniProject")
    private List<MiniProject> miniProject;

    public int getCause() {
        return cause;
    }

    public List<MiniProject> getMiniProjects() {
        return miniProject;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
