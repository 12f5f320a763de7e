/*
 * Answers the system file picker for a sheet's upload row. The helper checks that the tap starts a
 * chooser wrapping an ACTION_GET_CONTENT request that accepts PDFs, then returns a content Uri
 * under its own provider. The provider supplies only the display name. The bytes for that Uri are
 * registered on the shadow ContentResolver for each pick, so both are in place before the result
 * is delivered.
 */
package support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/** The system file picker as the app's upload rows meet it: the chooser's answer and the document provider behind it. */
public final class Picker {
    private static final String FILES = "online.weldarel.kgecims.test.picked";

    private Picker() {
    }

    /** Taps the sheet's upload row and answers the picker with a file of the given content (FileUploader then copies it). */
    public static void pick(Activity activity, Dialog sheet, int uploadView, String name, byte[] content) {
        Robolectric.setupContentProvider(PickedFiles.class, FILES);
        View upload = sheet.findViewById(uploadView);
        // The tap waits until the row has a click listener, since a click before then would do
        // nothing.
        Wait.until("Upload", upload::hasOnClickListeners);
        upload.performClick();
        // The started activity is the chooser, and the picker request sits in its EXTRA_INTENT, as
        // Intent.createChooser packs it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        // For the name "a.pdf" the Uri ends in /a.pdf, and the provider reports "a.pdf" as the
        // display name from that last path segment.
        Uri uri = new Uri.Builder().scheme("content").authority(FILES).appendPath(name).build();
        // The bytes come as a registered stream: closing a ParcelFileDescriptor fails on Java 17
        // without --add-opens java.base/java.io.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        // receiveResult delivers the result to the activity under the request code the chooser was
        // started with.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Picks the file, then taps the upload row again once its text offers Confirm Upload. */
    public static void pickAndConfirm(Activity activity, Dialog sheet, int uploadView, int uploadText, String name,
            byte[] content) {
        pick(activity, sheet, uploadView, name, content);
        TextView upload = sheet.findViewById(uploadText);
        Wait.until("Confirm Upload", () -> "Confirm Upload".contentEquals(upload.getText()));
        sheet.findViewById(uploadView).performClick();
    }

    /** A document provider as the system picker hands out: the display name (the bytes are registered per pick). */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only DISPLAY_NAME is returned, whatever projection is asked for, so size and other
            // columns are absent.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is typed as a PDF, which matches the MIME filter checked on the picker
            // request.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
