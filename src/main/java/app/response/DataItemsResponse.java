/*
 * Holds status and cause codes plus the dataItems list of Setting entries; the list is returned as
 * received and is null if the key is missing.
 */
package app.response;

import app.model.Setting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItemsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("dataItems")
    private List<Setting> dataItems;

    public int getCause() {
        return cause;
    }

    public List<Setting> getDataItems() {
        return dataItems;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
