package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import app.model.Document;
import support.Portal;
import support.Wait;

/** The documents job: the list, the document sheet's download, share and open, and uploads through the picker. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {
    static final String FILES = "online.weldarel.kgecims.test.files";

    @Before
    public void setUp() {
        Portal.start();
        Robolectric.setupContentProvider(PickedFiles.class, FILES);
    }

    @Test
    public void listsDownloadsSharesOpensAndUploads() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        DocumentFragment fragment = openDocuments(main);
        assertEquals("Identity", text(row(fragment, 0), R.id.rdmTitle));
        assertEquals("Aadhaar card", text(row(fragment, 1), R.id.rdDocumentName));
        assertEquals("Admit card", text(row(fragment, 2), R.id.rdDocumentName));
        assertEquals(color(R.color.colorDefaultBackground), background(row(fragment, 1)));
        assertEquals(color(R.color.colorActionButtonFaded), background(row(fragment, 2)));

        pullToRefresh(main);
        assertEquals(3, fragment.recycler.getAdapter().getItemCount());

        // the uploaded slot: download through the sheet, then share and open
        DocumentSheet sheet = options(fragment, 1);
        assertEquals("Aadhaar card", ((TextView) sheet.getDialog().findViewById(R.id.sdTitle)).getText().toString());
        Wait.until("the download row", () -> sheet.getDialog().findViewById(R.id.sdDownload).isShown()
                && sheet.getDialog().findViewById(R.id.sdDownload).hasOnClickListeners());
        assertEquals("0.00 MB", ((TextView) sheet.getDialog().findViewById(R.id.sdDownloadSize)).getText().toString());
        sheet.getDialog().findViewById(R.id.sdDownload).performClick();
        assertEquals("Downloading Aadhaar card", ShadowToast.getTextOfLatestToast());
        Application app = RuntimeEnvironment.getApplication();
        Wait.until("the download service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        runDownloads(started);
        Document aadhaar = document(fragment, 1);
        File local = aadhaar.getFile(Portal.ROLL);
        assertEquals("%PDF-1.4 aadhaar card\n", new String(Files.readAllBytes(local.toPath()), "UTF-8"));

        DocumentSheet again = options(fragment, 1);
        again.getDialog().findViewById(R.id.sdShare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(local.length(), size(share.getParcelableExtra(Intent.EXTRA_STREAM)));

        row(fragment, 1).performClick();
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(local.length(), size(view.getData()));

        // the missing slot: pick a file, confirm, upload, reload
        pickAndConfirm(main, options(fragment, 2), "admit.pdf", new byte[3 * 1024 * 1024 / 2]);
        Wait.until("the upload", () -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until("the reloaded list", () -> document(fragment, 2).isExisting());
        Document admit = document(fragment, 2);
        assertTrue(admit.getFilePath(Portal.ROLL).endsWith("/admit.pdf"));
        assertTrue(admit.checkExists(Portal.ROLL));
        assertEquals(color(R.color.colorDefaultBackground), background(row(fragment, 2)));
        assertFalse(text(row(fragment, 2), R.id.rdModTime).isEmpty());
        DocumentSheet uploaded = options(fragment, 2);
        Wait.until("the download row", () -> uploaded.getDialog().findViewById(R.id.sdDownload).isShown());
        assertEquals("1.50 MB", ((TextView) uploaded.getDialog().findViewById(R.id.sdDownloadSize)).getText().toString());
    }

    @Test
    public void emptyAndTooLargeFilesAreRefused() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        DocumentFragment fragment = openDocuments(main);
        for (int size : new int[] {0, 3 * 1024 * 1024}) {
            DocumentSheet sheet = options(fragment, 2);
            ShadowToast.reset();
            pick(main, sheet, "size" + size + ".pdf", new byte[size]);
            Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Oops! Allowed size range is 2KB & 3MB", ShadowToast.getTextOfLatestToast());
            assertEquals("Upload", ((TextView) sheet.getDialog().findViewById(R.id.sdUploadText)).getText().toString());
            sheet.dismiss();
        }
        pullToRefresh(main);
        assertFalse(document(fragment, 2).isExisting());
    }

    /** Runs the started DownloadService on a worker thread, as the host runs it. */
    private static void runDownloads(Intent started) throws Exception {
        service.DownloadService downloads = Robolectric.buildIntentService(service.DownloadService.class, started).create().get();
        java.lang.reflect.Method handle = service.DownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Wait.offMain(() -> handle.invoke(downloads, started));
    }

    private static DocumentFragment openDocuments(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.amNav);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.ambDocuments));
        Wait.until("the document list", () -> {
            RecyclerView recycler = main.findViewById(R.id.fdRecycler);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 3;
        });
        return (DocumentFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
    }

    private static View row(DocumentFragment fragment, int position) {
        RecyclerView recycler = fragment.recycler;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Document document(DocumentFragment fragment, int position) {
        return fragment.viewModel.documents.getValue().get(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static int color(int id) {
        return ResourcesCompat.getColor(RuntimeEnvironment.getApplication().getResources(), id, null);
    }

    /** Does what a pull on the list does: the layout shows its spinner and calls its refresh listener. */
    private static void pullToRefresh(MainActivity main) throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.fdRoot);
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(swipe)).onRefresh();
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

    /** Taps Upload and answers the picker with a file of the given content (FileUploader then copies it). */
    static void pick(MainActivity main, DocumentSheet sheet, String name, byte[] content) throws IOException {
        sheet.getDialog().findViewById(R.id.sdUpload).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked-" + name);
        Files.write(file.toPath(), content);
        Uri uri = new Uri.Builder().scheme("content").authority(FILES).appendPath(name).build();
        // The bytes come as a registered stream: closing a ParcelFileDescriptor fails on Java 17
        // without --add-opens java.base/java.io.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Picks the file, then taps Confirm Upload once the sheet offers it. */
    static void pickAndConfirm(MainActivity main, DocumentSheet sheet, String name, byte[] content) throws IOException {
        pick(main, sheet, name, content);
        TextView upload = sheet.getDialog().findViewById(R.id.sdUploadText);
        Wait.until("Confirm Upload", () -> "Confirm Upload".contentEquals(upload.getText()));
        sheet.getDialog().findViewById(R.id.sdUpload).performClick();
    }

    /** The size FileProvider reports for a content URI it handed out. */
    private static long size(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[] {OpenableColumns.SIZE}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** A document provider as the system picker hands out: the picked file's display name and size. */
    public static class PickedFiles extends ContentProvider {
        private File file(Uri uri) {
            return new File(getContext().getFilesDir(), "picked-" + uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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
