package app.model;

import android.os.Environment;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class ClassMaterial implements Serializable{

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
     * The download address is keyed by serialNumber, not by the material file name.
     */
    public String getUrl() {
        return app.ApiClient.PORTAL + "StudentDesk/download.php?Type=Material&FileNo=" + serialNumber;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Checks the disk on every call, and the path is rebuilt three times.
     */
    public boolean isMaterialFileExisting(String code, String session) {
        Log.d("Class Material", "path:" +getMaterialPath(code, session));
        Log.d("Class Material", "existance:" + new File(getMaterialPath(code, session)).exists());
        return new File(getMaterialPath(code, session)).exists();
    }

    /**
     * Example: code CS101, session 2019, title Notes and materialFile n.pdf give
     * <storage>/CampusFiles/CS101/ClassMaterials/2019/Notes/n.pdf.
     */
    public String getMaterialPath(String code, String session) {
        String path =   Environment.getExternalStorageDirectory() + File.separator +
                "CampusFiles" + File.separator +
                code + File.separator +
                "ClassMaterials" + File.separator +
                session + File.separator +
                title + File.separator +
                materialFile;

        Log.d("Material Filename:", materialFile);
        return path;
    }
}
