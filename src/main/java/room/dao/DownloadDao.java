/*
 * Declares the download queue operations: inserting rows, finding them by source URL, picking the
 * next queued row and moving rows between status values.
 */
package room.dao;

import androidx.lifecycle.LiveData;

import room.entity.Download;

// Download status values: 1 complete, 2 failed, 3 queued, 4 in progress
public interface DownloadDao {
    void markDownloading(long id);

    void resetInterrupted();

    void markFailed(long id);

    void markComplete(long id);

    Download getNextQueued();

    LiveData<Download> observeByUrl(String srcUrl);

    Download getByUrl(String srcUrl);

    long insert(Download download);

}
