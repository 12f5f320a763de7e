/*
 * Checks which screen SplashActivity opens next: LoginActivity with nothing cached or with a token
 * the portal no longer knows, and MainActivity with a live session. nextScreen builds the splash
 * activity, waits until it starts something, and returns that intent's class. The last test checks
 * that launching also rewrites a stored download's status.
 */
package online.weldarel.kgecims;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import room.AppDatabase;
import room.entity.Download;
import support.Portal;
import support.Wait;

/** The start job: the launcher, SplashActivity, picks the next screen from the cached session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    /**
     * Returns null when the started intent names no component, so a comparison against an activity
     * class fails instead of throwing.
     */
    private static Class<?> nextScreen() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Wait.until("the splash screen to move on", () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next.getComponent() == null ? null : shadowOf(next).getIntentClass();
    }

    @Test
    public void opensLoginWithNothingCachedAndMainWithALiveSession() {
        assertEquals(LoginActivity.class, nextScreen());
        Portal.loginToMain();
        assertEquals(MainActivity.class, nextScreen());
    }

    @Test
    public void opensLoginWhenThePortalNoLongerKnowsTheToken() {
        Portal.loginToMain();
        // A second start gives a portal that, as this test expects, no longer knows the token
        // cached by the login above.
        Portal.start();
        assertEquals(LoginActivity.class, nextScreen());
    }

    @Test
    public void resetsDownloadsLeftQueuedOrRunning() {
        // Inserts a download with status 4 through Wait.offMain; after the splash screen runs,
        // that row must read status 2.
        long id = Wait.offMain(() -> AppDatabase.getInstance().downloadDao()
                .insert(new Download("r", "n", "url-left", "/p", 4, "Material")));
        nextScreen();
        Wait.until("the reset", () -> Wait.offMain(() ->
                AppDatabase.getInstance().downloadDao().getByUrl("url-left").getStatus()) == 2);
    }
}
