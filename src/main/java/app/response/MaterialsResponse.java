/*
 * Holds status and cause codes plus a ClassMaterial list; the list is returned as received, and a
 * missing key leaves it null.
 */
package app.response;

import app.model.ClassMaterial;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialsResponse {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("cause")
    private int cause;

    @SerializedName("materials")
    private List<ClassMaterial> materials;

    public int getCause() {
        return cause;
    }

    public List<ClassMaterial> getMaterials() {
        return materials;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
