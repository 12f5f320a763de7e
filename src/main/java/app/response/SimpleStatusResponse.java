/*
 * Has the same two fields as ResultResponse: statusCode and cause, each defaulting to 0 when
 * absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class SimpleStatusResponse {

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
