/*
 * Checks the attendance overview inside MainActivity and the per-subject AttendanceActivity
 * against the Portal test server. The first test reads the two subject rows, dismisses the
 * low-attendance sheet with its don't-show-again choice, and reloads. It then follows a row tap
 * into the classes list and a work-log download. The second test logs in a student with no
 * records, then restarts the portal so every later request carries an unknown token and must end
 * at LoginActivity.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.color;
import static support.Screen.pull;
import static support.Screen.row;
import static support.Screen.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Portal;
import support.Screen;
import support.Wait;

/** The attendance job: the overview from the drawer, the low-attendance sheet, and a subject's classes. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    private static AttendanceFragment openAttendance(MainActivity main) {
        Screen.openDrawerItem(main, R.id.ambAttendance);
        Wait.until("the attendance screen",
                () -> main.getSupportFragmentManager().findFragmentById(R.id.amFrame) instanceof AttendanceFragment);
        return (AttendanceFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
    }

    @Test
    public void overviewWarnsOnceSilencedAndOpensASubjectsClasses() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        AttendanceFragment fragment = openAttendance(main);
        RecyclerView list = main.findViewById(R.id.afRecycler);
        Wait.until("the subjects", () -> Screen.count(list) == 2);

        // CS602 sits second: one class attended of three held shows as 33% in the action-button
        // colour, while the 75% row keeps the card-heading colour.
        View networks = row(list, 1);
        assertEquals("CS602", text(networks, R.id.raSubjectCodeText));
        assertEquals("Computer Networks", text(networks, R.id.raSubjectNameText));
        assertEquals("33%", text(networks, R.id.raPercentageText));
        assertEquals(color(R.color.colorActionButton),
                ((TextView) networks.findViewById(R.id.raPercentageText)).getCurrentTextColor());
        assertEquals("1", text(networks, R.id.raAttendedText));
        assertEquals("3", text(networks, R.id.raHeldText));
        View compilers = row(list, 0);
        assertEquals("75%", text(compilers, R.id.raPercentageText));
        assertEquals(color(R.color.colorCardHeadingText),
                ((TextView) compilers.findViewById(R.id.raPercentageText)).getCurrentTextColor());
        assertEquals("4", text(compilers, R.id.raHeldText));

        // CS602 is under 75%: the sheet opens; "don't show again" stores the setting's preference.
        Wait.until("the warning", () -> main.getSupportFragmentManager().findFragmentByTag("BottomContentDialog") != null);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomContentDialog");
        sheet.getDialog().findViewById(R.id.sawNegativeButton).performClick();
        Wait.until("the sheet to close", () -> main.getSupportFragmentManager().findFragmentByTag("BottomContentDialog") == null);
        // This read falls back to true, so a false result proves the sheet's negative button wrote
        // the preference.
        assertFalse(main.getSharedPreferences(main.getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE)
                .getBoolean(main.getString(R.string.PREF_ATTN_THRESHOLD), true));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // SettingsActivity's first checkbox shows the same stored preference.
        assertFalse(((CheckBox) settings.findViewById(R.id.ast1)).isChecked());

        pull(fragment.refreshLayout);
        // Once the reload's status reaches 3 the sheet has not come back, since the preference now
        // silences it, and the list still holds both subjects.
        Wait.until("the reload", () -> fragment.viewModel.status.getValue() == 3);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomContentDialog"));
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built from that intent to prove its extras carry the subject code and name into the
        // toolbar.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AttendanceActivity.class, shadowOf(open).getIntentClass());
        AttendanceActivity detail = Robolectric.buildActivity(AttendanceActivity.class, open).setup().get();
        assertEquals("Attendance: CS601", ((TextView) detail.findViewById(R.id.aadToolbarText)).getText().toString());
        assertEquals("Compiler Design", ((TextView) detail.findViewById(R.id.aadToolbarSubText)).getText().toString());
        RecyclerView classes = detail.findViewById(R.id.aadRecycler);
        Wait.until("the classes", () -> Screen.count(classes) == 5);
        View first = row(classes, 0);
        assertEquals("1 Mar 2024", text(first, R.id.rdaDateText));
        assertEquals("Friday", text(first, R.id.rdaDayText));
        assertEquals("10:00 – 10:50", text(first, R.id.rdaTimeText));
        assertEquals("Introduction", text(first, R.id.rdaTopicText));
        assertEquals("Dr. R. Das", text(first, R.id.rdaTutorText));
        // The first class has no work log, so its download icon stays hidden.
        assertEquals(View.GONE, first.findViewById(R.id.rdaDownload).getVisibility());
        View absent = row(classes, 1);
        assertEquals("Lexical analysis", text(absent, R.id.rdaTopicText));
        // A missed class is marked by the faded action-button background on its row.
        assertEquals(color(R.color.colorActionButtonFaded), ((ColorDrawable) absent.getBackground()).getColor());
        View withWorkLog = row(classes, 2);
        withWorkLog.findViewById(R.id.rdaDownload).performClick();
        // The download icon opens the work log's portal URL in a browser through an ACTION_VIEW
        // intent.
        Intent browser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://ims.kgec.ac.in/Academic/WorkLog/lexical_analysis.pdf", browser.getDataString());
    }

    @Test
    public void noSubjectsShowTheBlankPlaceholderAndAnUnknownTokenOpensLogin() throws Exception {
        // Storage permissions are granted up front for this run, and the login that follows uses
        // the second student, who has no attendance records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent next = Portal.login(Robolectric.buildActivity(LoginActivity.class).setup(), "10200121002", "pass2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AttendanceFragment fragment = openAttendance(main);
        Wait.until("the blank placeholder", () -> Portal.shows(main, "No attendance records yet"));
        // With no subjects the placeholder text stands in for the list, which is gone.
        assertEquals(View.GONE, main.findViewById(R.id.afRecycler).getVisibility());

        // Restarting the portal makes the held token unknown, so the pull is answered by
        // LoginActivity and MainActivity finishes.
        Portal.start();
        pull(fragment.refreshLayout);
        Wait.until("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        assertTrue(main.isFinishing());

        // The intent is built by hand with the two extras, so the classes screen loads on its own
        // and shows that its request also falls back to login.
        Intent subject = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("subjectCode", "CS601").putExtra("subjectName", "Compiler Design");
        AttendanceActivity detail = Robolectric.buildActivity(AttendanceActivity.class, subject).setup().get();
        Wait.until("login from the classes", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(detail).getNextStartedActivity()).getIntentClass());
        assertTrue(detail.isFinishing());
    }
}
