/*
 * Holds status and cause codes and a query string from the reply's "query" key, or null if absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class QueryResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("query")
    private String query;

    public int getCause() {
        return cause;
    }

    public String getQuery() {
        return query;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
