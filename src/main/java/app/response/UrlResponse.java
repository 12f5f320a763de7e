/*
 * Holds status and cause codes and one address string. The JSON key is uppercase "URL", mapped to
 * the lowercase url field.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class UrlResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("URL")
    private String url;

    public int getCause() {
        return cause;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
