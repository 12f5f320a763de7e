/*
 * Checks the documents screen against the Portal test server: the list and its colours, the
 * document sheet's download, share and open actions, and uploads through Picker. Every sheet is
 * reached through options, which waits for the previous sheet to be gone before tapping, so the
 * single DocumentSheet tag always names the new one. Downloads run by hand through
 * Downloads.runStarted. Results are read back through the fragment's view model and through size
 * queries on the content URIs handed out.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.color;
import static support.Screen.text;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.model.Document;
import support.Downloads;
import support.Picker;
import support.Portal;
import support.Screen;
import support.Wait;

/** The documents job: the list, the document sheet's download, share and open, and uploads through the picker. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    @Test
    public void listsDownloadsSharesOpensAndUploads() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        DocumentFragment fragment = openDocuments(main);
        // Row 0 is a group heading with its own title view; the two documents follow at rows 1 and
        // 2.
        assertEquals("Identity", text(row(fragment, 0), R.id.rdmTitle));
        assertEquals("Aadhaar card", text(row(fragment, 1), R.id.rdDocumentName));
        assertEquals("Admit card", text(row(fragment, 2), R.id.rdDocumentName));
        // The uploaded Aadhaar card keeps the default background and the missing admit card gets
        // the faded one.
        assertEquals(color(R.color.colorDefaultBackground), background(row(fragment, 1)));
        assertEquals(color(R.color.colorActionButtonFaded), background(row(fragment, 2)));

        pullToRefresh(main);
        // A pull reloads without adding rows, leaving one heading and two documents.
        assertEquals(3, fragment.recycler.getAdapter().getItemCount());

        // the uploaded slot: download through the sheet, then share and open
        DocumentSheet sheet = options(fragment, 1);
        assertEquals("Aadhaar card", ((TextView) sheet.getDialog().findViewById(R.id.sdTitle)).getText().toString());
        Wait.until("the download row", () -> sheet.getDialog().findViewById(R.id.sdDownload).isShown()
                && sheet.getDialog().findViewById(R.id.sdDownload).hasOnClickListeners());
        // The stored file is only a few bytes, so its size rounds to 0.00 MB.
        assertEquals("0.00 MB", ((TextView) sheet.getDialog().findViewById(R.id.sdDownloadSize)).getText().toString());
        sheet.getDialog().findViewById(R.id.sdDownload).performClick();
        assertEquals("Downloading Aadhaar card", ShadowToast.getTextOfLatestToast());
        Downloads.runStarted();
        Document aadhaar = document(fragment, 1);
        // Document.getFile resolves the local copy from the roll number, and its bytes match the
        // portal's content.
        File local = aadhaar.getFile(Portal.ROLL);
        assertEquals("%PDF-1.4 aadhaar card\n", new String(Files.readAllBytes(local.toPath()), "UTF-8"));

        DocumentSheet again = options(fragment, 1);
        again.getDialog().findViewById(R.id.sdShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share and open both wrap their intent under EXTRA_INTENT, and each hands a content URI
        // whose reported size equals the local file's length.
        assertEquals(local.length(), size(share.getParcelableExtra(Intent.EXTRA_STREAM)));

        row(fragment, 1).performClick();
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(local.length(), size(view.getData()));

        // the missing slot: pick a file, confirm, upload, reload
        Picker.pickAndConfirm(main, options(fragment, 2).getDialog(), R.id.sdUpload, R.id.sdUploadText, "admit.pdf",
                new byte[3 * 1024 * 1024 / 2]);
        Wait.until("the upload", () -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads after the upload, so the wait is on the view model's entry turning
        // existing, not on the toast alone.
        Wait.until("the reloaded list", () -> document(fragment, 2).isExisting());
        Document admit = document(fragment, 2);
        assertTrue(admit.getFilePath(Portal.ROLL).endsWith("/admit.pdf"));
        assertTrue(admit.checkExists(Portal.ROLL));
        assertEquals(color(R.color.colorDefaultBackground), background(row(fragment, 2)));
        assertFalse(text(row(fragment, 2), R.id.rdModTime).isEmpty());
        DocumentSheet uploaded = options(fragment, 2);
        Wait.until("the download row", () -> uploaded.getDialog().findViewById(R.id.sdDownload).isShown());
        // 1,572,864 bytes divided by 1,048,576 gives the 1.50 MB shown for the new upload.
        assertEquals("1.50 MB", ((TextView) uploaded.getDialog().findViewById(R.id.sdDownloadSize)).getText().toString());
    }

    @Test
    public void emptyAndTooLargeFilesAreRefused() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        DocumentFragment fragment = openDocuments(main);
        // An empty file and one of exactly 3,145,728 bytes are both refused with the same toast,
        // so the upper bound does not admit 3 MiB itself.
        for (int size : new int[] {0, 3 * 1024 * 1024}) {
            DocumentSheet sheet = options(fragment, 2);
            // Resetting toasts first lets the wait detect only this pass's refusal.
            ShadowToast.reset();
            Picker.pick(main, sheet.getDialog(), R.id.sdUpload, "size" + size + ".pdf", new byte[size]);
            Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Oops! Allowed size range is 2KB & 3MB", ShadowToast.getTextOfLatestToast());
            // The upload label stays at Upload, showing no upload began.
            assertEquals("Upload", ((TextView) sheet.getDialog().findViewById(R.id.sdUploadText)).getText().toString());
            // Dismissing lets the next options call find no open sheet.
            sheet.dismiss();
        }
        pullToRefresh(main);
        // After both refusals the reloaded admit card still does not exist.
        assertFalse(document(fragment, 2).isExisting());
    }

    private static DocumentFragment openDocuments(MainActivity main) {
        Screen.openDrawerItem(main, R.id.ambDocuments);
        Wait.until("the document list", () -> Screen.count(main.findViewById(R.id.fdRecycler)) == 3);
        return (DocumentFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
    }

    private static View row(DocumentFragment fragment, int position) {
        return Screen.row(fragment.recycler, position);
    }

    private static Document document(DocumentFragment fragment, int position) {
        return fragment.viewModel.documents.getValue().get(position);
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /** Pulls the list and waits for the reload to stop the spinner. */
    private static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.fdRoot);
        Screen.pull(swipe);
        // Waiting for the spinner to stop, not for a row count, covers reloads that leave the
        // count unchanged.
        Wait.until("the reload", () -> !swipe.isRefreshing());
    }

    /** Taps the row's options and returns the sheet it opens, once its view model has posted its states. */
    private static DocumentSheet options(DocumentFragment fragment, int position) {
        Wait.until("no open sheet", () -> fragment.getChildFragmentManager().findFragmentByTag("DocumentSheet") == null);
        row(fragment, position).findViewById(R.id.rdOptions).performClick();
        Wait.until("the document sheet", () -> {
            DocumentSheet sheet = (DocumentSheet) fragment.getChildFragmentManager().findFragmentByTag("DocumentSheet");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing()
                    && sheet.getDialog().findViewById(R.id.sdUpload).hasOnClickListeners();
        });
        return (DocumentSheet) fragment.getChildFragmentManager().findFragmentByTag("DocumentSheet");
    }

    /** The size FileProvider reports for a content URI it handed out. */
    private static long size(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[] {OpenableColumns.SIZE}, null, null, null)) {
            // The query asks only for OpenableColumns.SIZE, so column 0 of the first row is the
            // size.
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
