/*
 * Exercises the security screen against the portal: the password change with its local checks, and
 * logout from other devices, this device or all devices. Helpers fill the three password fields
 * and wait for the snackbar, read the cached token from the credential preferences, and ask the
 * portal directly through SessionApi whether a token's session is still valid. The first test
 * depends on its order: the password changes before the second login, and each logout is judged
 * against the tokens gathered so far. The second test swaps ApiClient's static Retrofit for one
 * that records request paths, and restores it in finally.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ApiClient;
import app.api.SessionApi;
import app.request.SessionValidationRequest;
import app.request.LoginRequest;
import retrofit2.Retrofit;
import support.Portal;
import support.Screen;
import support.Wait;

/** The security job (J12): change password, and log out from this, other or all devices. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    private static final String NEW_PASSWORD = "newpass1";

    @Before
    public void setUp() {
        Portal.start();
    }

    private static SecurityFragment openSecurity(MainActivity main) {
        Screen.openDrawerItem(main, R.id.ambSecurity);
        Wait.until("the security screen", () -> main.findViewById(R.id.fsChangeButton) != null);
        return (SecurityFragment) main.getSupportFragmentManager().findFragmentById(R.id.amFrame);
    }

    /**
     * Fills the current, new and confirm fields, waits for the change button to enable, clicks it,
     * and expects the given message as a snackbar that then disappears.
     */
    private static void change(MainActivity main, String current, String next, String confirm, String message) {
        ((EditText) main.findViewById(R.id.fsCurrentPwd)).setText(current);
        ((EditText) main.findViewById(R.id.fsNewPwd)).setText(next);
        ((EditText) main.findViewById(R.id.fsConfirmPwd)).setText(confirm);
        Wait.until("the change button", () -> main.findViewById(R.id.fsChangeButton).isEnabled());
        main.findViewById(R.id.fsChangeButton).performClick();
        Screen.snackbarShownThenGone(main, message);
    }

    /**
     * Selects one of the logout radio buttons, then presses logout, so the choice is always made
     * before the click.
     */
    private static void logout(MainActivity main, int radio) {
        main.findViewById(radio).performClick();
        main.findViewById(R.id.fsLogoutButton).performClick();
    }

    private static String token(Context context) {
        return context.getSharedPreferences(context.getString(R.string.CACHE_STUDENT_CRED), Context.MODE_PRIVATE)
                .getString("token", null);
    }

    private static SessionApi portal() {
        return ApiClient.getService().create(SessionApi.class);
    }

    /**
     * Validates the token with the portal synchronously and treats status code 1 as alive. A
     * network failure becomes an AssertionError, so the test fails at once.
     */
    private static boolean alive(String token) {
        try {
            return portal().validateSession(new SessionValidationRequest(Portal.ROLL, token)).execute().body().getStatusCode() == 1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A logout must start LoginActivity and finish the screen. The wait uses peek, so the intent
     * is still there for the check that consumes it.
     */
    private static void loggedOut(MainActivity main) {
        Wait.until("login", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, shadowOf(shadowOf(main).getNextStartedActivity()).getIntentClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void changesThePasswordThenLogsOutOtherThisAndAllDevices() throws Exception {
        MainActivity main = Portal.loginToMain().get();
        String mine = token(main);
        openSecurity(main);
        // A wrong current password is refused first, so the real change below still starts from
        // the old password.
        change(main, "wrong", NEW_PASSWORD, NEW_PASSWORD, "Incorrect current password");
        change(main, Portal.PASSWORD, NEW_PASSWORD, NEW_PASSWORD, "Password Changed");
        // A successful change clears all three fields.
        for (int id : new int[]{R.id.fsCurrentPwd, R.id.fsNewPwd, R.id.fsConfirmPwd}) {
            assertEquals("", ((TextView) main.findViewById(id)).getText().toString());
        }

        // The old password is refused; the new one opens a second session of the same student.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.laRollNumberText)).setText(Portal.ROLL);
        ((EditText) login.findViewById(R.id.laPasswordText)).setText(Portal.PASSWORD);
        login.findViewById(R.id.alLoginButton).performClick();
        Screen.snackbarShownThenGone(login, "Incorrect password");
        // This login with the new password replaces the cached token, so other holds the second
        // session's token, read from the same preferences as mine.
        Portal.login(Robolectric.buildActivity(LoginActivity.class).setup(), Portal.ROLL, NEW_PASSWORD);
        String other = token(main);

        // Logging out other devices ends only the second session and keeps this screen open.
        logout(main, R.id.fsLogoutElse);
        Wait.until("the other session's end", () -> Portal.shows(main, "Logged out from other devices"));
        assertFalse(alive(other));
        assertTrue(alive(mine));
        assertFalse(main.isFinishing());

        // Logging out this device ends the first session and returns to login.
        logout(main, R.id.fsLogoutThis);
        loggedOut(main);
        assertFalse(alive(mine));

        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                Portal.login(Robolectric.buildActivity(LoginActivity.class).setup(), Portal.ROLL, NEW_PASSWORD)).setup().get();
        openSecurity(again);
        String third = token(again);
        // A fourth session is opened straight through the API, outside any activity, so the
        // all-devices logout must also end a session the app never cached.
        String fourth = portal().login(new LoginRequest(Portal.ROLL, NEW_PASSWORD)).execute().body().getToken();
        assertTrue(alive(third) && alive(fourth));
        logout(again, R.id.fsLogoutAll);
        loggedOut(again);
        assertFalse(alive(third) || alive(fourth));
    }

    /**
     * Every local check must show its message without any request reaching the portal.
     */
    @Test
    public void passwordChecksShowTheirMessageAndSendNothing() throws Exception {
        // A Retrofit whose call factory notes every request the app makes through it.
        Field field = ApiClient.class.getDeclaredField("service");
        field.setAccessible(true);
        Retrofit real = ApiClient.getService();
        List<String> sent = new ArrayList<>();
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        // The call factory records each request's encoded path and then hands the request to a
        // plain OkHttp client, so calls still work while being counted.
        field.set(null, real.newBuilder().callFactory(request -> {
            sent.add(request.url().encodedPath());
            return client.newCall(request);
        }).build());
        try {
            MainActivity main = Portal.loginToMain().get();
            openSecurity(main);
            // Requests made during login and while opening the screen are dropped, so only the
            // password checks below are counted.
            sent.clear();
            // The cases, in turn: a blank current password, a new password equal to the current
            // one, a whitespace-only new password, a mismatched confirmation, and a
            // three-character password.
            change(main, "", NEW_PASSWORD, NEW_PASSWORD, "Passwords are either blank or illegal");
            change(main, Portal.PASSWORD, Portal.PASSWORD, Portal.PASSWORD, "Current & New password can't be same");
            change(main, Portal.PASSWORD, " ", " ", "Passwords are either blank or illegal");
            change(main, Portal.PASSWORD, NEW_PASSWORD, "newpass2", "Confirmation password does not match");
            change(main, Portal.PASSWORD, "abc", "abc", "Passwords must have at least 4 characters");
            assertEquals(new ArrayList<String>(), sent);
        } finally {
            // Restores the real Retrofit even when an assertion failed, because the field is
            // static and later tests use it.
            field.set(null, real);
        }
    }
}
