/*
 * Gson-mapped class material entry. It builds its download link from ApiClient.PORTAL and
 * serialNumber, and its local path under external storage in
 * CampusFiles/<userId>/ClassMaterials/<subjectCode>/<title>/.
 */
package app.model;

import android.os.Environment;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class ClassMaterial implements Serializable{

    /**
     * Kept as a string and placed unchanged into the download link.
     */
    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("title")
    private String title;

    @SerializedName("details")
    private String details;

    @SerializedName("materialFile")
    private String materialFile;

    public String getDetails() {
        return details;
    }

    /**
     * Depends only on serialNumber. A null serialNumber puts the text null into the link.
     */
    public String getUrl() {
        return app.ApiClient.PORTAL + "StudentDesk/download.php?Type=Material&FileNo=" + serialNumber;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds the path three times. The saved copy is found only under the current title and
     * materialFile, so if either value changes, the earlier copy no longer matches.
     */
    public boolean isMaterialFileExisting(String userId, String subjectCode) {
        Log.d("Class Material", "path:" +getMaterialPath(userId, subjectCode));
        Log.d("Class Material", "existance:" + new File(getMaterialPath(userId, subjectCode)).exists());
        return new File(getMaterialPath(userId, subjectCode)).exists();
    }

    /**
     * Example: userId R1, subjectCode CS101, title Notes and materialFile n.pdf give
     * <storage>/CampusFiles/R1/ClassMaterials/CS101/Notes/n.pdf.
     */
    public String getMaterialPath(String userId, String subjectCode) {
        String path =   Environment.getExternalStorageDirectory() + File.separator +
                "CampusFiles" + File.separator +
                userId + File.separator +
                "ClassMaterials" + File.separator +
                subjectCode + File.separator +
                title + File.separator +
                materialFile;

        Log.d("Material Filename:", materialFile);
        return path;
    }
}
