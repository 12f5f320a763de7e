/*
 * Holds a status code and a new file name; unlike most replies here, it has no cause field.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class FilenameResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("newFilename")
    private String newFilename;

    public String getNewFilename() {
        return newFilename;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
