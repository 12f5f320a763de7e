/*
 * Reads statusCode and cause as integers; absent keys leave them at 0.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class StatusCauseResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    public int getCause() {
        return cause;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
