/*
 * Reads only a status code and a cause code, each 0 when the key is missing.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class ResultResponse {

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
