/*
 * Drives MainActivity through Robolectric after a login against the portal fixture. It covers the
 * drawer, its header and each destination, the toolbar options menu with the settings screen, and
 * the storage permission request. Each test starts from a fresh portal in setUp, logs in to get a
 * main screen, and then acts through drawer picks or menu items while Wait.until polls until
 * asynchronous loads settle. Started activities are read back from the Robolectric shadow, so an
 * item that only swaps a fragment leaves no started intent while a link item does. The settings
 * test writes the same credential preferences file the attendance screen reads, so it must silence
 * the warning before opening attendance.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.text;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Portal;
import support.Screen;
import support.Wait;

/** The main screen (J3): drawer, header, navigation, options menu with settings (J14) and about (J15), permission. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Runs before every test so each starts with its own portal; the rebuild test also starts
        // another one per screen.
        Portal.start();
    }

    /**
     * Picks a drawer item and returns the activity that pick started, or null when it only swapped
     * the fragment in amFrame. The wait loops until executePendingTransactions reports nothing
     * left to run, so the new fragment is in place before the caller inspects it.
     * getNextStartedActivity also consumes the intent, so the next pick starts clean.
     */
    private static Intent pick(MainActivity main, int item) {
        Screen.openDrawerItem(main, item);
        Wait.until("the pick to settle", () -> !main.getSupportFragmentManager().executePendingTransactions());
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * For each of six list screens, loads the list, rebuilds the fragment's view, and checks that
     * the rebuilt view still lists rows and still reacts to a pull by showing its placeholder once
     * the portal is gone. Each row of screens holds, in order, the drawer item, the recycler, the
     * pull layout and the placeholder id.
     */
    @Test
    public void aScreenWhoseViewIsRebuiltStillListsAndShowsItsPlaceholder() {
        // drawer item, list, pull layout, placeholder
        int[][] screens = {
                {R.id.ambAttendance, R.id.afRecycler, R.id.afRoot, R.id.placeholderView},
                {R.id.ambClassMaterial, R.id.fcmRecycler, R.id.fcmRoot, R.id.placeholder},
                {R.id.ambDocuments, R.id.fdRecycler, R.id.fdRoot, R.id.fdPlaceholder},
                {R.id.ambSubmissions, R.id.sfRecycler, R.id.sfRoot, R.id.placeholder},
                {R.id.ambNotice, R.id.fnRecycler, R.id.fnRoot, R.id.placeholderView},
                {R.id.ambTenth, R.id.fasRecycler, R.id.fasRoot, R.id.fasPlaceholder},
        };
        for (int[] screen : screens) {
            // Each screen gets its own portal and login, because the previous pass ended with the
            // portal stopped.
            Portal.start();
            MainActivity main = Portal.loginToMain().get();
            Screen.openDrawerItem(main, screen[0]);
            Wait.until("the list", () -> Screen.count(main.findViewById(screen[1])) > 0);
            // The count is asserted right after the rebuild, with no wait, so the rebuilt view
            // must already show the rows it held.
            Screen.rebuild(main.getSupportFragmentManager().findFragmentById(R.id.amFrame));
            assertTrue(Screen.count(main.findViewById(screen[1])) > 0);
            // the portal goes away: a pull shows the rebuilt view's placeholder
            Portal.start().stop();
            // The pull can no longer reach the portal. The wait passes only if the view now
            // attached to the activity shows its placeholder.
            Screen.pull(main.findViewById(screen[2]));
            Wait.until("the placeholder", () -> main.findViewById(screen[3]).getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Checks that the drawer starts open and locked open, the header's expand toggle, every
     * fragment destination with its toolbar title and mode argument, and that the routine item
     * leaves the app as a view intent.
     */
    @Test
    public void drawerShowsTheStudentAndOpensEachScreenUnderItsTitle() {
        MainActivity main = Portal.loginToMain().get();
        DrawerLayout drawer = main.findViewById(R.id.amDrawer);
        // Right after login the drawer is open and locked open; the check after the loop shows
        // that picking destinations releases the lock.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer.getDrawerLockMode(GravityCompat.START));

        NavigationView nav = main.findViewById(R.id.amNav);
        View header = nav.getHeaderView(0);
        assertEquals("Ananya Sen", text(header, R.id.anhName));
        // Expanding the header shows the student section and hides the notices item; the second
        // click below reverses both.
        header.findViewById(R.id.anhExpand).performClick();
        assertEquals(View.VISIBLE, header.findViewById(R.id.anhStudentSection).getVisibility());
        assertFalse(nav.getMenu().findItem(R.id.ambNotice).isVisible());
        // The nine header fields, joined by single spaces in this order, must match the seeded
        // student.
        assertEquals("GEN 2021-2025 CSE A 6 3 Regular F 9800000001", String.join(" ",
                text(header, R.id.anhCategoryText), text(header, R.id.anhBatchText), text(header, R.id.anhDeptText),
                text(header, R.id.anhSectionText), text(header, R.id.anhSemesterText), text(header, R.id.anhYearText),
                text(header, R.id.anhTypeText), text(header, R.id.anhGenderText), text(header, R.id.anhMobileText)));
        header.findViewById(R.id.anhExpand).performClick();
        assertEquals(View.GONE, header.findViewById(R.id.anhStudentSection).getVisibility());
        assertTrue(nav.getMenu().findItem(R.id.ambNotice).isVisible());

        // Each row holds the drawer item, the expected fragment class, the toolbar title and the
        // expected mode argument. The four academic score items share one fragment class and
        // differ only by mode. A null mode means the fragment has no arguments or no mode key.
        Object[][] items = {
                {R.id.ambAttendance, AttendanceFragment.class, "Attendance", null},
                {R.id.ambClassMaterial, ClassMaterialFragment.class, "Class Material", null},
                {R.id.ambDocuments, DocumentFragment.class, "Documents", null},
                {R.id.ambProfile, ProfileFragment.class, "Profile", null},
                {R.id.ambNotice, NoticeFragment.class, "Notices", null},
                {R.id.ambSubmissions, SubmissionFragment.class, "Submissions", null},
                {R.id.ambSecurity, SecurityFragment.class, "Security", null},
                {R.id.ambTenth, AcademicScoreFragment.class, "10th", "X"},
                {R.id.ambTwelfth, AcademicScoreFragment.class, "12th", "XII"},
                {R.id.ambDiploma, AcademicScoreFragment.class, "Diploma", "D"},
                {R.id.ambGraduation, AcademicScoreFragment.class, "Graduation", "G"}};
        for (Object[] item : items) {
            // A null started intent shows the item stayed inside the activity.
            assertNull(pick(main, (Integer) item[0]));
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
            assertEquals(item[1], shown.getClass());
            assertEquals(item[2], text(main.findViewById(R.id.amToolbar), R.id.amToolbarText));
            assertEquals(item[3], shown.getArguments() == null ? null : shown.getArguments().getString("mode"));
        }
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // The roll cached under userId in the credential preferences is the value the routine link
        // must carry as its roll query parameter.
        String userId = main.getSharedPreferences(main.getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE)
                .getString("userId", null);
        // Routine is the one destination here that starts an activity instead of showing a
        // fragment.
        Intent routine = pick(main, R.id.ambRoutine);
        assertEquals(Intent.ACTION_VIEW, routine.getAction());
        assertEquals("https://ims.kgec.ac.in/StudentDesk/rptTimeTableReport.php?roll=" + userId,
                routine.getData().toString());
    }

    /**
     * Selects a toolbar menu item directly through onOptionsItemSelected, asserts that the
     * activity handled it, and returns the intent it started, if any.
     */
    private static Intent option(MainActivity main, int item) {
        Toolbar toolbar = main.findViewById(R.id.amToolbar);
        assertTrue(main.onOptionsItemSelected(toolbar.getMenu().findItem(item)));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Checks the about, feedback, rate and settings menu items. It then checks that unticking the
     * attendance warning stores false, and that the attendance screen afterwards reports no
     * warning and shows no BottomContentDialog.
     */
    @Test
    public void optionsMenuOpensAboutSettingsAndLinksAndSettingsSilenceTheAttendanceWarning() {
        MainActivity main = Portal.loginToMain().get();
        assertEquals(AboutActivity.class, shadowOf(option(main, R.id.amoAbout)).getIntentClass());
        // Building AboutActivity on its own checks only that it sets up without throwing.
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertTrue(option(main, R.id.amoFeedback).getData().toString().startsWith("https://docs.google.com/forms/"));
        assertEquals("https://play.google.com/store/apps/details?id=online.weldarel.kgecims",
                option(main, R.id.amoRate).getData().toString());

        Intent settings = option(main, R.id.amoSettings);
        assertEquals(SettingsActivity.class, shadowOf(settings).getIntentClass());
        // The settings activity is built from the exact intent the menu started.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        CheckBox warning = activity.findViewById(R.id.ast1);
        // The warning setting starts ticked, and one click unticks it. The read below defaults to
        // true, so the check passes only if false was actually written.
        assertTrue(warning.isChecked());
        warning.performClick();
        assertFalse(main.getSharedPreferences(main.getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE)
                .getBoolean(main.getString(R.string.PREF_ATTN_THRESHOLD), true));

        // The seed's attendance is under 75% in CS602, so the portal warns; the silenced warning stays away.
        pick(main, R.id.ambAttendance);
        AttendanceFragment attendance = (AttendanceFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
        // A null value is treated as not decided yet. Once it is set, false shows the stored
        // setting won over the low attendance.
        Wait.until("the attendance", () -> attendance.viewModel.attendanceWarning.getValue() != null);
        assertFalse(attendance.viewModel.attendanceWarning.getValue());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomContentDialog"));
    }

    /**
     * Logs in, builds MainActivity from the login's next intent, and answers its storage
     * permission request with a denial, expecting a toast and the activity to finish.
     */
    @Test
    public void deniedStoragePermissionClosesTheMainScreen() {
        Intent next = Portal.login(Robolectric.buildActivity(LoginActivity.class).setup(), Portal.ROLL, Portal.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Wait.until("the permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        // The denial below is sent back with this same request code.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission is mandatory", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
