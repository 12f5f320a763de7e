/*
 * Gson-mapped document record with server metadata and a local copy under external storage in
 * CampusFiles/<userId>/Documents/<name>/. The two getFilePath overloads differ only in where the
 * last path segment comes from; getFile and checkExists use the one-argument form. isExisting
 * reports the server's existence flag, while checkExists looks at the local file.
 */
package app.model;

import android.os.Environment;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class Document implements Serializable{

    @SerializedName("type")
    private int type;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("URL")
    private String URL;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Boxed so that a missing key stays null, which isExisting then maps to false.
     */
    @SerializedName("existence")
    private Boolean existence;

    @SerializedName("fileSize") //in bytes
    private long fileSize;

    @SerializedName("modificationTime")
    private String modificationTime;

    @SerializedName("identifierMode")
    private int identifierMode;


    /**
     * The file sits under Documents/<name>, with the given fileName as the last path segment.
     */
    public String getFilePath(String userId, String fileName) {
        String path =   Environment.getExternalStorageDirectory() + File.separator +
                "CampusFiles" + File.separator +
                userId + File.separator +
                "Documents" + File.separator +
                name + File.separator +
                fileName;

        Log.d("Document", fileName);
        return path;
    }

    public String getDescription() {
        return description;
    }

    public String getFileSizeMb() {
        // Divides the byte count by 1048576 and keeps two decimals in the default locale. For
        // example, 1572864 bytes gives 1.50, or 1,50 where the locale uses a decimal comma.
        return String.format(Locale.getDefault(), "%.2f", ((double)fileSize/(1024*1024)));
    }

    public int getIdentifierMode() {
        return identifierMode;
    }

    public String getModificationTime() {
        return modificationTime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return URL;
    }

    public File getFile(String userId) {
        return new File(getFilePath(userId));
    }

    /**
     * Uses the same root as getFilePath(userId, fileName), with this document's fileName as the
     * final path segment.
     */
    public String getFilePath(String userId) {
        String path =   Environment.getExternalStorageDirectory() + File.separator +
                "CampusFiles" + File.separator +
                userId + File.separator +
                "Documents" + File.separator +
                name + File.separator +
                fileName;

        Log.d("Document", fileName);
        return path;
    }

    public Boolean isExisting() {
        // Unboxes with a null guard, so a missing flag reads as false instead of throwing.
        return existence == null ? false : existence;
    }

    public Boolean checkExists(String userId) {
        return getFile(userId).exists();
    }
}
