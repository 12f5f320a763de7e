/*
 * Holds status and cause codes with a list of Document entries; the list is returned unchanged and
 * is null when the key is absent.
 */
package app.response;

import app.model.Document;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("documents")
    private List<Document> documents;

    public int getCause() {
        return cause;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
