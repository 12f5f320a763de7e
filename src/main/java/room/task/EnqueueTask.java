/*
 * Adds a download to the queue off the main thread and reports the outcome on the main thread
 * through a Callback. doInBackground looks up an existing row by source URL. It inserts the
 * download when there is no row or the old row is complete or failed, and leaves queued and
 * in-progress rows alone. onPostExecute then calls onSuccess or onFailure, so setCallback must run
 * before the task is executed.
 */
package room.task;

import android.os.AsyncTask;
import android.util.Log;

import room.AppDatabase;
import room.dao.DownloadDao;
import room.entity.Download;

public class EnqueueTask extends AsyncTask<Void, Void, Boolean> {
    private Callback callback;
    private Download download;

    /**
     * Calls getName() on the argument, so download must not be null.
     */
    public EnqueueTask(Download download) {
        Log.d("DownloadEnqueue", "Enqueuing download: " + download.getName());
        this.download = download;
    }

    public void setCallback(Callback cb) {
        this.callback = cb;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            DownloadDao dao = AppDatabase.getInstance().downloadDao();
            Download existingDownload = dao.getByUrl(
                    download.getSrcURL()
            );
            if (existingDownload == null) {
                Log.d("DownloadEnqueue", "Enqueuing fresh download");
                dao.insert(download);
            } else {
                // Complete (1) and failed (2) rows are inserted again. The unique index on roll,
                // name, srcURL and destPath makes the insert replace the old row.
                if (
                        existingDownload.getStatus() == 1 ||
                                existingDownload.getStatus() == 2
                ) {
                    Log.d("DownloadEnqueue", "Re-enqueuing download");
                    dao.insert(download);
                } else {
                    // Any status other than 1, 2 or 3 is logged as in progress.
                    String status = existingDownload.getStatus() == 3
                            ? "Queued"
                            : "in Progress";
                    Log.d(
                            "DownloadEnqueue",
                            "Download is: " + status + ". Hence, Already enqueued"
                    );
                }
            }
            // Also returns true when nothing was inserted because the row was already queued or
            // running; only an exception gives false.
            return true;
        } catch (Exception e) {
            Log.d("DownloadEnqueue", "Failed to enqueue download");
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure();
        }
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }
}
