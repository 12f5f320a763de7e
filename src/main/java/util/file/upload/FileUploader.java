/*
 * Performs each copy on a new background thread. It queries the display name, copies the stream
 * into the cache directory, then posts to the activity's UI thread for the callback. The result is
 * only a local path, and nothing here sends the file anywhere.
 */
package util.file.upload;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked content Uri into the cache directory under its display name, off the main thread,
 * and hands the copy's path to the callback on the main thread (null when the copy fails).
 */
public class FileUploader {
    private final Activity activity;
    private final FileUploadCallback callback;

    public FileUploader(Activity activity, FileUploadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * sdkInt is not used.
     */
    public void upload(final Uri uri, int sdkInt) {
        // Each call starts its own thread. Two calls for files with the same display name write to
        // the same cache file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                String displayName = null;
                try {
                    try (Cursor cursor = activity.getContentResolver().query(uri,
                            new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                        // Only the first column of the first row is read. With no row, displayName
                        // stays null.
                        if (cursor != null && cursor.moveToFirst()) displayName = cursor.getString(0);
                    }
                    // A null displayName makes this File constructor throw NullPointerException.
                    // The catch below turns that into a null path.
                    File file = new File(activity.getCacheDir(), displayName);
                    // Both streams close even when the copy fails. An existing cache file with
                    // that name is overwritten.
                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        // Copies in 4096-byte chunks until read returns -1. A 10,000-byte file
                        // takes three reads of 4096, 4096 and 1808 bytes.
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
                    }
                    // path is set only after the whole copy completes, so any exception before
                    // this point leaves it null.
                    path = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Copied into final locals so the UI-thread runnable can capture them.
                final String filePath = path;
                final String originalName = displayName;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFileSelected(filePath, filePath != null, false, false, originalName);
                    }
                });
            }
        }).start();
    }
}
