/*
 * Downloads every queued Download row in turn inside a background service. It saves each response
 * body to the row's destination path, records the outcome in the database and posts one result
 * notification per row. onHandleIntent drains the queue: getNextQueued picks the oldest queued row
 * and markDownloading moves it out of the queued state. A foreground progress notification covers
 * the network call, and markComplete or markFailed ends the row before the loop picks again. An
 * IntentService handles its intents one at a time on a single worker thread, so two loops never
 * run at once within this service.
 */
package service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import okhttp3.ResponseBody;

import app.ApiClient;
import app.api.DocumentApi;

import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import online.weldarel.kgecims.R;

import room.AppDatabase;
import room.dao.DownloadDao;
import room.entity.Download;

public class DownloadService extends IntentService {
    private DocumentApi downloadApi;
    private DownloadDao dao;

    /**
     * The DAO and API client are fetched once, when the service object is built, and reused for
     * every download.
     */
    public DownloadService() {
        super("DownloadService");
        this.dao = AppDatabase.getInstance().downloadDao();
        this.downloadApi = ApiClient.getService().create(DocumentApi.class);
        Log.d("DownloadService", "Constructed");
    }

    /**
     * Copies the body to the file in 4096-byte chunks. It returns true only after a full copy, a
     * flush and clean closes. It returns false if a missing parent directory cannot be created, on
     * any read or write error, or on an error while closing.
     */
    private boolean saveResponse(File file, ResponseBody body) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            final int READ_SIZE = 4096;
            Log.d("DownloadService", "Writing file to disk");
            // mkdirs() returns false when the directory already exists, so the exists() check
            // separates that case from a real failure.
            if (!file.getParentFile().mkdirs() && !file.getParentFile().exists()) {
                Log.d("DownloadService", "Parent Directories couldn't be established");
                return false;
            }
            byte[] bytes = new byte[READ_SIZE];
            body.contentLength();
            is = body.byteStream();
            os = new FileOutputStream(file);
            while (true) {
                int read = is.read(bytes);
                if (read == -1) {
                    break;
                }
                os.write(bytes, 0, read);
            }

            os.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }

                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                // Returning here replaces the try block's true, so a failed close reports the
                // whole save as failed.
                return false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DownloadService", "All queued downloads have been completed. Service destroyed");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Download nextQueued;

        Log.d("DownloadService", "Handling intent");
        // The app name is used as the channel id, the channel name and the description.
        String CHANNEL_ID = getString(R.string.app_name);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getBaseContext(), CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_notification_logo);

        // A zero maximum with indeterminate set to true shows a moving bar with no percentage.
        mBuilder.setProgress(0, 0, true);
        // Notification channels exist only from API 26. Creating the channel again with the same
        // id does not add a second one, so running this for every intent is fine. A null sound
        // makes the channel silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(CHANNEL_ID);
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Loops until no queued row remains. A row marked downloading, complete or failed no
        // longer has status 3, so it is not picked again.
        while (true) {
            nextQueued = dao.getNextQueued();
            if (nextQueued == null) {
                return;
            }
            // Each download gets its own result builder, so nothing set on it carries into later
            // notifications.
            NotificationCompat.Builder finalNotificationBuilder =
                    new NotificationCompat.Builder(getBaseContext(), CHANNEL_ID
                    );
            finalNotificationBuilder.setSmallIcon(R.drawable.ic_notification_logo);
            Log.d("DownloadService", "Attempting to Download: " + nextQueued.getSrcURL());
            try {
                // Marked before the network call, so an EnqueueTask for the same URL during the
                // download sees status 4 and does not insert the row again.
                dao.markDownloading(nextQueued.getId());
                mBuilder.setContentTitle("Downloading " + nextQueued.getType());
                mBuilder.setContentText("Getting " + nextQueued.getName());
                // The foreground notification uses id -1, which no row can have, so it never
                // replaces a result notification (those use the row id).
                startForeground(-1, mBuilder.build());
                // execute() blocks this worker thread until the response arrives. Any exception
                // jumps to the catch, which marks the row failed.
                Response<ResponseBody> response = downloadApi.downloadFile(nextQueued.getSrcURL()).execute();
                // Removes the progress notification before the result notification is posted.
                stopForeground(true);
                // isSuccessful is true only for HTTP codes 200 to 299. Other codes mark the row
                // failed without touching the file.
                if (response.isSuccessful()) {
                    Log.d("DownloadService", "Downloaded! Writing to disk");
                    if (saveResponse(new File(nextQueued.getDestPath()), response.body())) {
                        Log.d("DownloadService", "Written to disk! Marking as complete");
                        dao.markComplete(nextQueued.getId());
                        Intent openIntent = new Intent();
                        openIntent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(nextQueued.getDestPath());
                        // A content URI from the FileProvider, together with the read-grant flag,
                        // lets the viewing app open the saved file.
                        Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "online.weldarel.kgecims.provider", file);
                        openIntent.setDataAndType(fileUri, "*/*");
                        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, openIntent, 0);
                        finalNotificationBuilder.addAction(
                                new NotificationCompat.Action(
                                        R.drawable.ic_date_red,
                                        "Open",
                                        contentIntent
                                )
                        );
                        finalNotificationBuilder.setContentTitle("It's done!");
                        finalNotificationBuilder.setContentText(nextQueued.getName() + " has been downloaded");
                    } else {
                        Log.d("DownloadService", "Failed to Write to disk");
                        dao.markFailed(nextQueued.getId());
                        finalNotificationBuilder.setContentTitle("Download Failed");
                        finalNotificationBuilder.setContentText("Make sure you've allowed storage permissions.");
                    }
                } else {
                    Log.d("DownloadService", "Download Response Unsuccessful");
                    dao.markFailed(nextQueued.getId());
                    finalNotificationBuilder.setContentTitle("Download Failed");
                    finalNotificationBuilder.setContentText("Try checking your internet connection.");
                }

                Notification notification = finalNotificationBuilder.build();
                // Auto-cancel removes the notification when the user taps it.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // The row id, narrowed to int, is the notification id. Each row keeps its own
                // result notification, and a later result for the same row replaces it.
                mNotificationManager.notify((int) nextQueued.getId(), notification);
            } catch (Exception e) {
                Log.d("DownloadService", "Download Request Failed");
                e.printStackTrace();
                // This covers exceptions from the DAO, the network call, URI building or the
                // notification, so the row leaves status 4 and the loop goes on to the next row.
                dao.markFailed(nextQueued.getId());
                stopForeground(true);

                finalNotificationBuilder.setContentTitle("Download Failed");
                finalNotificationBuilder.setContentText("Couldn't download " + nextQueued.getName());
                mNotificationManager.notify((int) nextQueued.getId(), finalNotificationBuilder.build());
            }
        }
    }
}
