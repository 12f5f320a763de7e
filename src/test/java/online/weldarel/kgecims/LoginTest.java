/*
 * Checks LoginActivity against the Portal test server. A right roll and password open MainActivity
 * with the student's details in the drawer header. Wrong pairs are answered by a snackbar with no
 * navigation, and logout returns to LoginActivity in a way a fresh SplashActivity also respects.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Portal;
import support.Screen;
import support.Wait;

/** The login job, its refusals, and the drawer's logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    @Test
    public void rightPairOpensMainWithTheStudentInTheDrawer() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) login.get().findViewById(R.id.alCheck)).setChecked(true);
        Intent next = Portal.login(login, Portal.ROLL, Portal.PASSWORD);
        assertEquals(MainActivity.class, shadowOf(next).getIntentClass());
        // remember-me keeps the roll number and not the password
        SharedPreferences remembered = login.get().getSharedPreferences(login.get().getString(R.string.CACHE_APP), Context.MODE_PRIVATE);
        assertEquals(Portal.ROLL, remembered.getString("roll", null));
        // The password key is not written, even with remember-me on.
        assertFalse(remembered.contains("password"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The drawer header shows the name, roll and email the portal returned for this roll.
        assertEquals("Ananya Sen", ((TextView) main.findViewById(R.id.anhName)).getText().toString());
        assertEquals(Portal.ROLL, ((TextView) main.findViewById(R.id.anhRoll)).getText().toString());
        assertEquals("ananya.sen@example.org", ((TextView) main.findViewById(R.id.anhEmail)).getText().toString());
    }

    /**
     * Fills both fields on a fresh LoginActivity, taps login, and expects the given snackbar to
     * show and then go with no activity started.
     */
    private static void refused(String roll, String password, String message) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((TextView) activity.findViewById(R.id.laRollNumberText)).setText(roll);
        ((TextView) activity.findViewById(R.id.laPasswordText)).setText(password);
        activity.findViewById(R.id.alLoginButton).performClick();
        Screen.snackbarShownThenGone(activity, message);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordAndUnknownRollAreRefused() {
        refused(Portal.ROLL, "wrong", "Incorrect password");
        // An unknown roll gets its own message, distinct from the wrong-password one.
        refused("99999999999", "x", "No such student exists");
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        MainActivity main = Portal.loginToMain().get();
        // The header must be expanded before the logout button gets its listener.
        main.findViewById(R.id.anhExpand).performClick();
        Wait.until("the logout button", () -> main.findViewById(R.id.anhLogoutButton).hasOnClickListeners());
        main.findViewById(R.id.anhLogoutButton).performClick();
        Wait.until("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        assertTrue(main.isFinishing());

        // A fresh SplashActivity then routes to LoginActivity, so logout cleared whatever session
        // the splash screen checks.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Wait.until("splash", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(splash.get()).getNextStartedActivity()).getIntentClass());
    }
}
