/*
 * Drives the academic-score screens of MainActivity end to end against the Portal test server,
 * which setUp starts before each test. Every check takes the same path: open picks a drawer item
 * and waits for the fragment's list, edit taps a row and waits for the tagged dialog, and pick and
 * apply change the dialog and wait for it to close. An edit first changes only its row, the
 * floating button then sends the pending edits, and reopening the level reloads from the portal to
 * prove they were stored.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Screen.row;
import static support.Screen.text;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Portal;
import support.Screen;
import support.Wait;

/** The academic-score job: each level's list from the drawer, editing in EditScoreDialog, saving and reloading. */
@RunWith(RobolectricTestRunner.class)
public class AcademicScoreTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    /** Picks the drawer item and returns the rows once the level's list has loaded. */
    private static RecyclerView open(MainActivity main, int item, int rows) {
        Screen.openDrawerItem(main, item);
        Wait.until("the scores", () -> {
            AcademicScoreFragment f = (AcademicScoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
            // The list counts as loaded only when the fragment, its adapter, a loadState of 3 and
            // the expected row count all hold, so a half-loaded list or a stale one from the
            // previous level is never read.
            return f != null && f.scoreAdapter != null && f.viewModel.loadState.getValue() == 3
                    && f.scoreAdapter.getItemCount() == rows;
        });
        return main.findViewById(R.id.fasRecycler);
    }

    private static String label(RecyclerView recycler, int position) {
        return text(row(recycler, position), R.id.rasDisplayText);
    }

    private static String value(RecyclerView recycler, int position) {
        return text(row(recycler, position), R.id.rasValueText);
    }

    private static View edit(MainActivity main, RecyclerView list, int position) {
        row(list, position).performClick();
        Wait.until("the edit dialog", () -> main.getSupportFragmentManager().findFragmentByTag("AcademicScoreDialog") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AcademicScoreDialog")).getView();
    }

    private static void pick(View dialog, String option) {
        RadioGroup group = dialog.findViewById(R.id.desRadioGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every button whose text equals the option is clicked; an option missing from the
            // group leaves the checked button as it was.
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(option)) group.getChildAt(i).performClick();
        }
    }

    private static String checked(View dialog) {
        RadioGroup group = dialog.findViewById(R.id.desRadioGroup);
        return ((RadioButton) dialog.findViewById(group.getCheckedRadioButtonId())).getText().toString();
    }

    private static void apply(MainActivity main, View dialog) {
        dialog.findViewById(R.id.desApply).performClick();
        // Waiting for the tag to disappear keeps the next read of the row from racing the dialog's
        // dismissal.
        Wait.until("the dialog to close", () -> main.getSupportFragmentManager().findFragmentByTag("AcademicScoreDialog") == null);
    }

    @Test
    public void eachLevelListsItsItemsAndEditsAreSavedAndReloaded() {
        ActivityController<MainActivity> controller = Portal.loginToMain();
        MainActivity main = controller.get();
        // Twelfth has two rows and Diploma one, and open waits for the new count each time, so
        // each switch of level replaces the list.
        RecyclerView list = open(main, R.id.ambTwelfth, 2);
        assertEquals("Board", label(list, 0));
        assertEquals("WBCHSE", value(list, 0));
        list = open(main, R.id.ambDiploma, 1);
        assertEquals("Institute", label(list, 0));
        assertEquals("Kalyani Polytechnic", value(list, 0));
        list = open(main, R.id.ambTenth, 2);
        assertEquals("Board", label(list, 0));
        assertEquals("WBBSE", value(list, 0));
        assertEquals("Marks (%)", label(list, 1));
        assertEquals("88.5", value(list, 1));

        View dialog = edit(main, list, 0);
        RadioGroup options = dialog.findViewById(R.id.desRadioGroup);
        // The board row offers three choices and starts on the stored value.
        assertEquals(3, options.getChildCount());
        assertEquals("WBBSE", checked(dialog));
        // leaving the app with the dialog open saves its item, options and all, with the activity's state
        Bundle saved = new Bundle();
        // Writing the saved Bundle into a Parcel makes any unparcelable state held by the open
        // dialog fail here.
        controller.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.recycle();
        controller.restart().start().resume();
        // The dialog view from before the stop is still used after the restart, so the dialog must
        // survive the cycle with its options intact.
        pick(dialog, "CBSE");
        apply(main, dialog);
        assertEquals("CBSE", value(list, 0));
        // The floating button shows once an edit is pending and not yet sent.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fasFAB).getVisibility());

        dialog = edit(main, list, 1);
        EditText typed = dialog.findViewById(R.id.desCurrVal);
        assertEquals("88.5", typed.getText().toString());
        typed.setText("91.0");
        apply(main, dialog);
        assertEquals("91.0", value(list, 1));

        // Tapping the floating button sends both pending edits; reopening Tenth then reads them
        // back from the portal.
        main.findViewById(R.id.fasFAB).performClick();
        Screen.snackbarShownThenGone(main, "Changes Updated");
        list = open(main, R.id.ambTenth, 2);
        assertEquals("CBSE", value(list, 0));
        assertEquals("91.0", value(list, 1));

        // "Any backlog" saves at once: its warning shows, Apply sends it and the list reloads.
        list = open(main, R.id.ambGraduation, 3);
        assertEquals("No", value(list, 2));
        dialog = edit(main, list, 2);
        // The backlog row shows the auto-update warning, and Apply sends the change at once, so no
        // edit stays pending and the floating button is gone.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.desAutoUpdateWarning).getVisibility());
        pick(dialog, "Yes");
        apply(main, dialog);
        Screen.snackbarShownThenGone(main, "Changes Updated");
        assertEquals(View.GONE, main.findViewById(R.id.fasFAB).getVisibility());
        list = open(main, R.id.ambGraduation, 3);
        assertEquals("Yes", value(list, 2));
    }

    @Test
    public void anUnknownTokenOpensLogin() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        open(main, R.id.ambTenth, 2);
        // Restarting the portal after login leaves the app holding a token the portal no longer
        // knows, so the pull to refresh ends with LoginActivity started and MainActivity
        // finishing.
        Portal.start();
        Screen.pull(main.findViewById(R.id.fasRoot));
        Wait.until("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        assertTrue(main.isFinishing());

        // so does a save the portal refuses for the session
        MainActivity saving = Portal.loginToMain().get();
        RecyclerView list = open(saving, R.id.ambTenth, 2);
        View dialog = edit(saving, list, 1);
        ((EditText) dialog.findViewById(R.id.desCurrVal)).setText("90.0");
        apply(saving, dialog);
        // The edit was applied while the session was still known; only the save that follows meets
        // the restarted portal.
        Portal.start();
        saving.findViewById(R.id.fasFAB).performClick();
        Wait.until("login", () -> shadowOf(saving).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(saving).getNextStartedActivity()).getIntentClass());
        assertTrue(saving.isFinishing());
    }
}
