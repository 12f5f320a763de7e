/*
 * An attribute and value pair built in code and written by Gson under the same two keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttributeValue implements Serializable {
    @SerializedName("attribute")
    private String attribute;

    @SerializedName("value")
    private String value;

    public AttributeValue(String attribute, String value) {
        this.attribute = attribute;
        this.value = value;
    }
}
