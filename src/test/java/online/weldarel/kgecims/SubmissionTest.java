/*
 * Drives the submissions feature: the course list opened from the drawer, SubmissionActivity with
 * its three tabs, and the sheets opened from tab rows. The helpers chain together. openSubmissions
 * waits for two courses, openCourse taps a row and builds the activity from the intent it started,
 * and sheet or shownSheet wait for the sheet tagged AssignmentSheet to show. Downloads are run by
 * Downloads.runStarted and checked by reading the saved files under external storage, and uploads
 * go through Picker. The last test rebuilds every tab's view and stops the portal to check that
 * the placeholders still appear.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.count;
import static support.Screen.row;
import static support.Screen.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import support.Downloads;
import support.Picker;
import support.Portal;
import support.Screen;
import support.Wait;

/** The submissions job: the course overview, the three tabs, and the assignment sheet's downloads and upload. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    /**
     * Checks per-kind course counts, tab titles and badges, and assignment states. It then
     * downloads a question, uploads an answer and downloads that answer back.
     */
    @Test
    public void listsCoursesAndTabsDownloadsAQuestionAndUploadsAnAnswer() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        RecyclerView courses = openSubmissions(main);
        View cs601 = row(courses, 0);
        assertEquals("CS601", text(cs601, R.id.rssCodeText));
        assertEquals("Compiler Design", text(cs601, R.id.rssFullNameText));
        // The counts are for assignments, mini projects and term papers, in that order, and they
        // match the tab badges checked below.
        assertEquals(Arrays.asList("3", "1", "0"), Arrays.asList(text(cs601, R.id.rssAssignmentAmount),
                text(cs601, R.id.rssMiniProjectAmount), text(cs601, R.id.rssTermPaperAmount)));
        View cs602 = row(courses, 1);
        assertEquals(Arrays.asList("1", "0", "1"), Arrays.asList(text(cs602, R.id.rssAssignmentAmount),
                text(cs602, R.id.rssMiniProjectAmount), text(cs602, R.id.rssTermPaperAmount)));

        SubmissionActivity activity = openCourse(main, courses, 0);
        TabLayout tabs = activity.findViewById(R.id.asTabView);
        String[] titles = {"Assignments", "Mini Projects", "Term Papers"};
        String[] badges = {"3", "1", "0"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals(badges[i], text(tabs.getTabAt(i).getCustomView(), R.id.badgeText));
        }
        Wait.until("the assignments", () -> count(activity.findViewById(R.id.fasRecycler)) == 3);
        Wait.until("the mini projects", () -> count(activity.findViewById(R.id.fmpRecycler)) == 1);
        // This course has no term papers, so a visible placeholder is the loaded state.
        Wait.until("the empty term papers", () -> activity.findViewById(R.id.ftpPlaceholder).getVisibility() == View.VISIBLE);
        RecyclerView assignments = activity.findViewById(R.id.fasRecycler);
        // sorted by the given date: 401 (answered, marked), 403 (past its deadline), 402 (open)
        assertEquals("8/10", text(row(assignments, 0), R.id.rasMarks));
        // Row 0 is marked and ticked; the open row 2 has no tick and an Unsubmitted hint in place
        // of marks.
        assertEquals(View.VISIBLE, row(assignments, 0).findViewById(R.id.rasTick).getVisibility());
        assertEquals(View.GONE, row(assignments, 2).findViewById(R.id.rasTick).getVisibility());
        assertEquals("Unsubmitted", ((TextView) row(assignments, 2).findViewById(R.id.rasMarks)).getHint().toString());

        // the past-deadline assignment offers no upload
        AssignmentSheet past = sheet(activity, assignments, 1);
        assertEquals("Syntax trees", text(past.getDialog(), R.id.sasTitle));
        assertEquals(View.GONE, past.getDialog().findViewById(R.id.sasUploadView).getVisibility());
        // Dismissed so that the next sheet call, which first waits for no AssignmentSheet, can go
        // ahead.
        past.dismiss();

        // the open one: download its question, then upload an answer
        AssignmentSheet open = sheet(activity, assignments, 2);
        // Nothing is answered yet, so the answer view is hidden.
        assertEquals(View.GONE, open.getDialog().findViewById(R.id.sasAnswerView).getVisibility());
        TextView question = open.getDialog().findViewById(R.id.sasQuestionText);
        // The label reads Download Question before the file exists and Open Question once the
        // started download has been run.
        Wait.until("Download Question", () -> "Download Question".contentEquals(question.getText()));
        open.getDialog().findViewById(R.id.sasQuestionView).performClick();
        Downloads.runStarted();
        Wait.until("Open Question", () -> "Open Question".contentEquals(question.getText()));
        // The saved path is built from the roll, the course code, the assignment title as written,
        // and the file name.
        File questionFile = new File(Environment.getExternalStorageDirectory(),
                "CampusFiles/" + Portal.ROLL + "/Assignments/CS601/LL(1) table/ll1_questions.pdf");
        assertEquals("Q1. Build the LL(1) parsing table.\n", new String(Files.readAllBytes(questionFile.toPath()), "UTF-8"));

        Picker.pickAndConfirm(activity, open.getDialog(), R.id.sasUploadView, R.id.sasUploadText, "ll1_answer.pdf",
                "my LL(1) table".getBytes("UTF-8"));
        Wait.until("the upload", () -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload the list reloads: row 2 gains its tick and its hint changes to
        // Unevaluated.
        Wait.until("the reloaded list", () ->
                row(assignments, 2).findViewById(R.id.rasTick).getVisibility() == View.VISIBLE);
        assertEquals("Unevaluated", ((TextView) row(assignments, 2).findViewById(R.id.rasMarks)).getHint().toString());

        // its answer can now be downloaded
        AssignmentSheet answered = sheet(activity, assignments, 2);
        TextView answer = answered.getDialog().findViewById(R.id.sasAnswerText);
        Wait.until("Download Answer", () -> "Download Answer".contentEquals(answer.getText()));
        answered.getDialog().findViewById(R.id.sasAnswerView).performClick();
        Downloads.runStarted();
        Wait.until("Open Answer", () -> "Open Answer".contentEquals(answer.getText()));
        // The answer is saved in the question's folder under its uploaded name with an ANSWER_
        // prefix.
        File answerFile = new File(Environment.getExternalStorageDirectory(),
                "CampusFiles/" + Portal.ROLL + "/Assignments/CS601/LL(1) table/ANSWER_ll1_answer.pdf");
        assertEquals("my LL(1) table", new String(Files.readAllBytes(answerFile.toPath()), "UTF-8"));
    }

    /**
     * A zero-byte file and a file of exactly 3 * 1024 * 1024 = 3145728 bytes are both refused with
     * the same toast. The upload label stays at Upload each time, so exactly 3 MB is outside the
     * allowed range.
     */
    @Test
    public void emptyAndTooLargeAnswersAreRefused() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        SubmissionActivity activity = openCourse(main, openSubmissions(main), 0);
        Wait.until("the assignments", () -> count(activity.findViewById(R.id.fasRecycler)) == 3);
        RecyclerView assignments = activity.findViewById(R.id.fasRecycler);
        AssignmentSheet sheet = sheet(activity, assignments, 2);
        for (int size : new int[] {0, 3 * 1024 * 1024}) {
            // Clears toasts so the wait cannot pass on the previous round's toast.
            ShadowToast.reset();
            Picker.pick(activity, sheet.getDialog(), R.id.sasUploadView, "size" + size + ".pdf", new byte[size]);
            Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Oops! Allowed size range is 2KB & 3MB", ShadowToast.getTextOfLatestToast());
            assertEquals("Upload", text(sheet.getDialog(), R.id.sasUploadText));
        }
    }

    /**
     * Opens a mini project sheet and a term paper sheet from two courses and checks their fields
     * and the view intent each starts. It then blanks a term paper row and pulls to see it
     * redrawn.
     */
    @Test
    public void miniProjectAndTermPaperSheetsOpenTheirLinksAndAPullRedrawsTheTermPapers() {
        MainActivity main = Portal.loginToMain().get();
        RecyclerView courses = openSubmissions(main);
        SubmissionActivity compilers = openCourse(main, courses, 0);
        Wait.until("the mini projects", () -> count(compilers.findViewById(R.id.fmpRecycler)) == 1);
        // a quick second tap opens no second sheet
        row(compilers.findViewById(R.id.fmpRecycler), 0).performClick();
        row(compilers.findViewById(R.id.fmpRecycler), 0).performClick();
        Dialog project = shownSheet(compilers);
        assertEquals("Toy compiler", text(project, R.id.smpTitle));
        assertEquals("A compiler for a tiny language", text(project, R.id.smpUploadDetail));
        assertEquals("10 Mar 2024 2:30:0 PM", text(project, R.id.smpSubmissionDate));
        assertEquals("18/20", text(project, R.id.smpMarks));
        project.findViewById(R.id.smpProject).performClick();
        Intent details = shadowOf(compilers).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, details.getAction());
        assertEquals("https://studentportal.example/StudentDesk/rptMiniProjectDetails.php?projectid=601", details.getDataString());

        SubmissionActivity networks = openCourse(main, courses, 1);
        ((TabLayout) networks.findViewById(R.id.asTabView)).getTabAt(2).select();
        Wait.until("the term papers", () -> count(networks.findViewById(R.id.ftpRecycler)) == 1);
        RecyclerView termPapers = networks.findViewById(R.id.ftpRecycler);
        row(termPapers, 0).performClick();
        row(termPapers, 0).performClick();
        Dialog paper = shownSheet(networks);
        assertEquals("QUIC", text(paper, R.id.stpTitle));
        paper.findViewById(R.id.stpPaper).performClick();
        Intent survey = shadowOf(networks).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        assertEquals("https://portal.college.example/StudentDesk/rptTermPaperDetails.php?projectid=701", survey.getDataString());

        // a pull reloads the term papers and redraws their rows
        ((TextView) row(termPapers, 0).findViewById(R.id.rasDetails)).setText("");
        // The row text was blanked by hand, so it reads QUIC again only if the pull rebinds the
        // row.
        Screen.pull(networks.findViewById(R.id.ftpSwipeView));
        Wait.until("the redraw", () -> "QUIC".equals(text(row(termPapers, 0), R.id.rasDetails)));
    }

    /**
     * Rebuilds every tab fragment's view after loading and checks that the lists still hold their
     * rows with no wait. It then stops the portal and pulls each tab until its placeholder shows.
     */
    @Test
    public void tabsWhoseViewsAreRebuiltStillListAndShowTheirPlaceholders() {
        MainActivity main = Portal.loginToMain().get();
        SubmissionActivity activity = openCourse(main, openSubmissions(main), 0);
        Wait.until("the assignments", () -> count(activity.findViewById(R.id.fasRecycler)) == 3);
        Wait.until("the mini projects", () -> count(activity.findViewById(R.id.fmpRecycler)) == 1);
        Wait.until("the empty term papers", () -> activity.findViewById(R.id.ftpPlaceholder).getVisibility() == View.VISIBLE);
        // Every fragment the activity's manager holds is rebuilt, which covers all three tabs.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) Screen.rebuild(tab);
        assertEquals(3, count(activity.findViewById(R.id.fasRecycler)));
        assertEquals(1, count(activity.findViewById(R.id.fmpRecycler)));

        // the portal goes away: a pull shows each rebuilt tab's placeholder
        Portal.start().stop();
        // One pull per tab, each made with the portal gone.
        for (int pull : new int[] {R.id.afSwipeView, R.id.fmpSwipeView, R.id.ftpSwipeView}) Screen.pull(activity.findViewById(pull));
        Wait.until("the placeholders", () -> activity.findViewById(R.id.fasPlaceholder).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.fmpPlaceholder).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ftpPlaceholder).getVisibility() == View.VISIBLE);
    }

    /** Opens Submissions from the drawer and returns the course list once it has loaded. */
    private static RecyclerView openSubmissions(MainActivity main) {
        Screen.openDrawerItem(main, R.id.ambSubmissions);
        Wait.until("the courses", () -> count(main.findViewById(R.id.sfRecycler)) == 2);
        return main.findViewById(R.id.sfRecycler);
    }

    /** Taps the course row and opens the SubmissionActivity it starts. */
    private static SubmissionActivity openCourse(MainActivity main, RecyclerView courses, int position) {
        row(courses, position).performClick();
        // The activity is built from the intent the row click started, so it receives whatever
        // that intent carried for the tapped course.
        return Robolectric.buildActivity(SubmissionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The dialog of the sheet a row tap opened (mini project and term paper sheets share the "AssignmentSheet" tag). */
    private static Dialog shownSheet(SubmissionActivity activity) {
        Wait.until("the sheet", () -> {
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet")).getDialog();
    }

    /** Taps an assignment row and returns the sheet it opens. */
    private static AssignmentSheet sheet(SubmissionActivity activity, RecyclerView assignments, int position) {
        // Waits for any earlier sheet to be gone first, so the lookup below cannot return the
        // previous, closing one.
        Wait.until("no sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet") == null);
        // The double tap checks that a quick second tap opens no second sheet.
        row(assignments, position).performClick();
        row(assignments, position).performClick();
        Wait.until("the assignment sheet", () -> {
            AssignmentSheet sheet = (AssignmentSheet) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
            // Also waits for the upload label to hold text, so callers get a sheet whose views are
            // already filled.
            return sheet != null && sheet.getDialog() != null && sheet.getDialog().isShowing()
                    && ((TextView) sheet.getDialog().findViewById(R.id.sasUploadText)).getText().length() > 0;
        });
        return (AssignmentSheet) activity.getSupportFragmentManager().findFragmentByTag("AssignmentSheet");
    }
}
