package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import room.RoomBuilder;
import support.Portal;
import support.Wait;

/** The submissions job: the course overview, the three tabs, and the assignment sheet's downloads and upload. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionTest {
    private static final String FILES = "online.weldarel.kgecims.test.picked";

    @Before
    public void setUp() {
        Portal.start();
        Robolectric.setupContentProvider(PickedFiles.class, FILES);
        Wait.offMain(() -> {
            RoomBuilder.getInstance().clearAllTables();
            return null;
        });
    }

    @Test
    public void listsCoursesAndTabsDownloadsAQuestionAndUploadsAnAnswer() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        NavigationView nav = main.findViewById(R.id.amNav);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.ambSubmissions));
        Wait.until("the courses", () -> count(main.findViewById(R.id.sfRecycler)) == 2);
        RecyclerView courses = main.findViewById(R.id.sfRecycler);
        View cs601 = row(courses, 0);
        assertEquals("CS601", text(cs601, R.id.rssCodeText));
        assertEquals("Compiler Design", text(cs601, R.id.rssFullNameText));
        assertEquals(Arrays.asList("3", "1", "0"), Arrays.asList(text(cs601, R.id.rssAssignmentAmount),
                text(cs601, R.id.rssMiniProjectAmount), text(cs601, R.id.rssTermPaperAmount)));
        View cs602 = row(courses, 1);
        assertEquals(Arrays.asList("1", "0", "1"), Arrays.asList(text(cs602, R.id.rssAssignmentAmount),
                text(cs602, R.id.rssMiniProjectAmount), text(cs602, R.id.rssTermPaperAmount)));

        cs601.performClick();
        SubmissionActivity activity = Robolectric.buildActivity(SubmissionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TabLayout tabs = activity.findViewById(R.id.asTabView);
        String[] titles = {"Assignments", "Mini Projects", "Term Papers"};
        String[] badges = {"3", "1", "0"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(badges[i], text(tabs.getTabAt(i).getCustomView(), R.id.badgeText));
        }
        Wait.until("the assignments", () -> count(activity.findViewById(R.id.fasRecycler)) == 3);
        Wait.until("the mini projects", () -> count(activity.findViewById(R.id.fmpRecycler)) == 1);
        Wait.until("the empty term papers", () -> activity.findViewById(R.id.ftpPlaceholder).getVisibility() == View.VISIBLE);
        RecyclerView assignments = activity.findViewById(R.id.fasRecycler);
        // sorted by the given date: 401 (answered, marked), 403 (past its deadline), 402 (open)
        assertEquals("8/10", text(row(assignments, 0), R.id.rasMarks));
        assertEquals(View.VISIBLE, row(assignments, 0).findViewById(R.id.rasTick).getVisibility());
        assertEquals(View.GONE, row(assignments, 2).findViewById(R.id.rasTick).getVisibility());
        assertEquals("Unsubmitted", ((TextView) row(assignments, 2).findViewById(R.id.rasMarks)).getHint().toString());

        // the past-deadline assignment offers no upload
        AssignmentSheet past = sheet(activity, assignments, 1);
        assertEquals("Syntax trees", text(past.getDialog().findViewById(R.id.sasTitle), 0));
        assertEquals(View.GONE, past.getDialog().findViewById(R.id.sasUploadView).getVisibility());
        past.dismiss();

        // the open one: download its question, then upload an answer
        AssignmentSheet open = sheet(activity, assignments, 2);
        assertEquals(View.GONE, open.getDialog().findViewById(R.id.sasAnswerView).getVisibility());
        TextView question = open.getDialog().findViewById(R.id.sasQuestionText);
        Wait.until("Download Question", () -> "Download Question".contentEquals(question.getText()));
        open.getDialog().findViewById(R.id.sasQuestionView).performClick();
        runDownloads();
        Wait.until("Open Question", () -> "Open Question".contentEquals(question.getText()));
        File questionFile = new File(Environment.getExternalStorageDirectory(),
                "CampusFiles/" + Portal.ROLL + "/Assignments/CS601/LL(1) table/ll1_questions.pdf");
        assertEquals("Q1. Build the LL(1) parsing table.\n", new String(Files.readAllBytes(questionFile.toPath()), "UTF-8"));

        pick(activity, open, "ll1_answer.pdf", "my LL(1) table".getBytes("UTF-8"));
        TextView upload = open.getDialog().findViewById(R.id.sasUploadText);
        Wait.until("Confirm Upload", () -> "Confirm Upload".contentEquals(upload.getText()));
        open.getDialog().findViewById(R.id.sasUploadView).performClick();
        Wait.until("the upload", () -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Wait.until("the reloaded list", () ->
                row(assignments, 2).findViewById(R.id.rasTick).getVisibility() == View.VISIBLE);
        assertEquals("Unevaluated", ((TextView) row(assignments, 2).findViewById(R.id.rasMarks)).getHint().toString());

        // its answer can now be downloaded
        AssignmentSheet answered = sheet(activity, assignments, 2);
        TextView answer = answered.getDialog().findViewById(R.id.sasAnswerText);
        Wait.until("Download Answer", () -> "Download Answer".contentEquals(answer.getText()));
        answered.getDialog().findViewById(R.id.sasAnswerView).performClick();
        runDownloads();
        Wait.until("Open Answer", () -> "Open Answer".contentEquals(answer.getText()));
        File answerFile = new File(Environment.getExternalStorageDirectory(),
                "CampusFiles/" + Portal.ROLL + "/Assignments/CS601/LL(1) table/ANSWER_ll1_answer.pdf");
        assertEquals("my LL(1) table", new String(Files.readAllBytes(answerFile.toPath()), "UTF-8"));
    }

    @Test
    public void emptyAndTooLargeAnswersAreRefused() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        NavigationView nav = main.findViewById(R.id.amNav);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.ambSubmissions));
        Wait.until("the courses", () -> count(main.findViewById(R.id.sfRecycler)) == 2);
        row(main.findViewById(R.id.sfRecycler), 0).performClick();
        SubmissionActivity activity = Robolectric.buildActivity(SubmissionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Wait.until("the assignments", () -> count(activity.findViewById(R.id.fasRecycler)) == 3);
        RecyclerView assignments = activity.findViewById(R.id.fasRecycler);
        AssignmentSheet sheet = sheet(activity, assignments, 2);
        for (int size : new int[] {0, 3 * 1024 * 1024}) {
            ShadowToast.reset();
            pick(activity, sheet, "size" + size + ".pdf", new byte[size]);
            Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Oops! Allowed size range is 2KB & 3MB", ShadowToast.getTextOfLatestToast());
            assertEquals("Upload", text(sheet.getDialog().findViewById(R.id.sasUploadText), 0));
        }
    }

    /** Runs the DownloadService the sheet started, off the main thread as the host's worker does. */
    private static void runDownloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Wait.until("the download service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        service.DownloadService downloads = Robolectric.buildIntentService(service.DownloadService.class, started).create().get();
        java.lang.reflect.Method handle = service.DownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Wait.offMain(() -> handle.invoke(downloads, started));
    }

    /** Taps an assignment row and returns the sheet it opens. */
    private static AssignmentSheet sheet(SubmissionActivity activity, RecyclerView assignments, int position) {
        Wait.until("no sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet") == null);
        row(assignments, position).performClick();
        Wait.until("the assignment sheet", () -> {
            AssignmentSheet sheet = (AssignmentSheet) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing()
                    && ((TextView) sheet.getDialog().findViewById(R.id.sasUploadText)).getText().length() > 0;
        });
        return (AssignmentSheet) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
    }

    /** Taps Upload and answers the picker with a file holding the bytes; FileUploader then copies it. */
    private static void pick(SubmissionActivity activity, AssignmentSheet sheet, String name, byte[] bytes) throws IOException {
        Wait.until("Upload", () -> sheet.getDialog().findViewById(R.id.sasUploadView).hasOnClickListeners());
        sheet.getDialog().findViewById(R.id.sasUploadView).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        Uri uri = new Uri.Builder().scheme("content").authority(FILES).appendPath(name).build();
        // the bytes come as a stream: closing a ParcelFileDescriptor needs java.io opened to Robolectric
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static int count(RecyclerView recycler) {
        return recycler == null || recycler.getAdapter() == null ? -1 : recycler.getAdapter().getItemCount();
    }

    private static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with the id under root, or of root itself when id is 0. */
    private static String text(View root, int id) {
        return ((TextView) (id == 0 ? root : root.findViewById(id))).getText().toString();
    }

    /** A document provider as the system picker hands out: the display name (the bytes are registered per pick). */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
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
