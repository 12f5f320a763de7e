/*
 * Holds one tracked download row. The constructor sets everything except id and timestamp, which
 * are filled afterwards through their setters.
 */
package room.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row of table Download (schema in room.DownloadOpenHelperCallback). The Room annotations are
 * documentation only: no annotation processor runs, the DAO and schema code are written by hand.
 * Status values: 1 complete, 2 failed, 3 queued, 4 in progress.
 */
@Entity(tableName = "Download", indices = {@Index(value = {"roll", "name", "srcURL", "destPath"}, unique = true)})
public class Download {
    // id stays 0 on a newly constructed object until setId gives it a value. autoGenerate lets the
    // insert assign one.
    @PrimaryKey(autoGenerate = true)
    private long id;
    // roll, name, srcURL and destPath together make up the unique index, so no two rows can share
    // all four values.
    private String roll;
    private String name;
    private String srcURL;
    private String destPath;
    // QuestionDownloadObserver treats 3 and 4 alike as a running download and 1 as finished. Every
    // other value offers the download again.
    private int status;
    private String type;
    // The constructor does not set this, so it is null until setTimestamp is called.
    private String timestamp;

    public Download(String roll, String name, String srcURL, String destPath, int status, String type) {
        this.roll = roll;
        this.name = name;
        this.srcURL = srcURL;
        this.destPath = destPath;
        this.status = status;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRoll() {
        return roll;
    }

    public String getName() {
        return name;
    }

    public String getSrcURL() {
        return srcURL;
    }

    public String getDestPath() {
        return destPath;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
