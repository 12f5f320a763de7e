/*
 * Reads only a status code, which defaults to 0 if absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("statusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
