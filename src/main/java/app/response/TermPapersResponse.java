/*
 * Reads status and cause codes and a TermPaper list; the JSON key is the singular termPaper, while
 * the getter is getTermPapers.
 */
package app.response;

import app.model.TermPaper;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TermPapersResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("termPaper")
    private List<TermPaper> termPaper;

    public int getCause() {
        return cause;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<TermPaper> getTermPapers() {
        return termPaper;
    }
}
