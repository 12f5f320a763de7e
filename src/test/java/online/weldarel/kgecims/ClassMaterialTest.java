/*
 * Checks the class-material screens and the DownloadService that fetches their files, using the
 * Portal test server and the Downloads helper. The first test goes from the drawer's subject list
 * to ClassMaterialActivity, queues a file from the material sheet, runs the service by hand, and
 * follows the stored file through its notification and the sheet's Open state. The second seeds
 * the download table directly, so one service run handles a file the portal serves and one it
 * lacks.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.count;
import static support.Screen.row;
import static support.Screen.text;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.ApiClient;
import room.AppDatabase;
import room.entity.Download;
import service.DownloadService;
import support.Downloads;
import support.Portal;
import support.Screen;
import support.Wait;

/** The class-materials job and the download service behind its sheet. */
@RunWith(RobolectricTestRunner.class)
public class ClassMaterialTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    @Test
    public void listsSubjectsAndMaterialsDownloadsAndOpensOne() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        Screen.openDrawerItem(main, R.id.ambClassMaterial);
        Wait.until("the subjects", () -> count(main.findViewById(R.id.fcmRecycler)) == 2);
        RecyclerView subjects = main.findViewById(R.id.fcmRecycler);
        assertEquals("CS601", text(row(subjects, 0), R.id.rscmCodeText));
        assertEquals("Compiler Design", text(row(subjects, 0), R.id.rscmFullNameText));
        // The amount column counts each subject's materials; CS601 shows 2, matching the two rows
        // its activity lists later.
        assertEquals("2", text(row(subjects, 0), R.id.rscmAmount));
        assertEquals("1", text(row(subjects, 1), R.id.rscmAmount));

        // pull to refresh redraws the rows
        ((TextView) row(subjects, 0).findViewById(R.id.rscmAmount)).setText("?");
        Screen.pull(main.findViewById(R.id.fcmRoot));
        Wait.until("the redraw", () -> "2".equals(text(row(subjects, 0), R.id.rscmAmount)));

        row(subjects, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ClassMaterialActivity activity = Robolectric.buildActivity(ClassMaterialActivity.class, open).setup().get();
        Wait.until("the materials", () -> count(activity.findViewById(R.id.acmRecycler)) == 2);
        RecyclerView materials = activity.findViewById(R.id.acmRecycler);
        assertEquals("Lexical analysis", text(row(materials, 0), R.id.rcmTitleText));
        assertEquals("Slides of unit 1", text(row(materials, 0), R.id.rcmDetailsText));
        assertEquals("Parsing", text(row(materials, 1), R.id.rcmTitleText));

        // Download queues the row and starts the service
        MaterialBottomSheet sheet = options(activity, materials);
        assertEquals("Lexical analysis", ((TextView) sheet.getDialog().findViewById(R.id.scmTitle)).getText().toString());
        // The sheet's label is filled in after it opens, so the test waits for Download before
        // tapping.
        Wait.until("Download", () -> "Download".equals(text(sheet.getDialog(), R.id.scmDownloadText)));
        sheet.getDialog().findViewById(R.id.scmDownloadView).performClick();
        assertEquals("Downloading Material", ShadowToast.getTextOfLatestToast());
        // The tap starts DownloadService without running it; Downloads.started returns that
        // intent, and the entry for the URL holds status 3.
        Intent started = Downloads.started();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        // The portal URL for material 301 is the key the download entry is looked up by.
        String url = ApiClient.PORTAL + "StudentDesk/download.php?Type=Material&FileNo=301";
        assertEquals(3, Downloads.entry(url).getStatus());

        // while queued the sheet offers no second Download
        MaterialBottomSheet queued = options(activity, materials);
        Wait.until("Downloading", () -> "Downloading ...".equals(text(queued.getDialog(), R.id.scmDownloadText)));
        // A queued item leaves the download row without a click listener, so a second tap cannot
        // queue it twice.
        assertFalse(queued.getDialog().findViewById(R.id.scmDownloadView).hasOnClickListeners());

        // Running the service with the captured intent moves the entry to status 1 and writes the
        // file under CampusFiles, the roll, ClassMaterials, the subject code and the material
        // title.
        Downloads.run(started);
        assertEquals(1, Downloads.entry(url).getStatus());
        File file = new File(Environment.getExternalStorageDirectory(),
                "CampusFiles/" + Portal.ROLL + "/ClassMaterials/CS601/Lexical analysis/lexical_analysis.pdf");
        assertEquals("Lexical analysis: tokens, patterns, lexemes.\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        Notification done = notification("It's done!");
        assertEquals("Open", done.actions[0].title.toString());
        Uri uri = shadowOf(done.actions[0].actionIntent).getSavedIntent().getData();
        // The notification's Open action carries a FileProvider content URI for the written file.
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "online.weldarel.kgecims.provider", file), uri);

        // the sheet now offers Open, and a row tap hands the file to a viewer
        Wait.until("Open", () -> "Open".equals(text(queued.getDialog(), R.id.scmDownloadText)));
        row(materials, 0).performClick();
        // The started intent wraps the viewer intent under EXTRA_INTENT, and its data is the same
        // content URI the notification used.
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(uri, view.getData());
    }

    @Test
    public void aFileThePortalLacksEndsFailed() throws Exception {
        // queued behind one that succeeds, in the same run
        String found = ApiClient.PORTAL + "StudentDesk/download.php?Type=Material&FileNo=301";
        File foundFile = new File(Environment.getExternalStorageDirectory(), "CampusFiles/r/ClassMaterials/CS601/Found/found.pdf");
        // Both rows go straight into the download table with status 3 for roll r, off the main
        // thread, so the service finds them queued without any screen.
        Wait.offMain(() -> AppDatabase.getInstance().downloadDao()
                .insert(new Download("r", "Found", found, foundFile.getPath(), 3, "Class Material")));
        String url = ApiClient.PORTAL + "StudentDesk/download.php?Type=Material&FileNo=999";
        File file = new File(Environment.getExternalStorageDirectory(), "CampusFiles/r/ClassMaterials/CS601/Gone/gone.pdf");
        Wait.offMain(() -> AppDatabase.getInstance().downloadDao()
                .insert(new Download("r", "Gone", url, file.getPath(), 3, "Class Material")));
        // A bare service intent is enough: the one run handles every queued row, and the earlier
        // success does not stop the later failure.
        Downloads.run(new Intent(RuntimeEnvironment.getApplication(), DownloadService.class));
        assertEquals(1, Downloads.entry(found).getStatus());
        // The missing file ends at status 2 and leaves nothing on disk, and its Download Failed
        // notification carries no action.
        assertEquals(2, Downloads.entry(url).getStatus());
        assertFalse(file.exists());
        Notification failed = notification("Download Failed");
        assertNull(failed.actions);
    }

    /**
     * Returns the first posted notification with the given title, failing with the count of
     * notifications seen when none matches.
     */
    private static Notification notification(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        for (Notification n : all) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        throw new AssertionError("no notification titled " + title + " among " + all.size());
    }

    /** Taps the first material's options icon and returns the sheet it opens. */
    private static MaterialBottomSheet options(ClassMaterialActivity activity, RecyclerView materials) {
        row(materials, 0).findViewById(R.id.rcmOptions).performClick();
        Wait.until("the material sheet", () -> {
            MaterialBottomSheet sheet = (MaterialBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing();
        });
        MaterialBottomSheet sheet = (MaterialBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
        assertTrue(sheet.isAdded());
        return sheet;
    }
}
