/*
 * Points the app at a local PortalServer through the kgecims.portal system property. The property
 * is set once, when this class loads, on a port chosen for the whole JVM, so the class must load
 * before the app reads that setting. start() clears process-wide state that would carry over
 * between tests and restarts the server from a fresh copy of the seed. login() and loginToMain()
 * drive LoginActivity through its views to reach MainActivity, and shows() searches a window for
 * visible text.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import online.weldarel.kgecims.LoginActivity;
import online.weldarel.kgecims.MainActivity;
import online.weldarel.kgecims.R;
import portal.PortalServer;

/**
 * Runs the portal stand-in on one loopback port for the whole test JVM (the app reads the portal
 * setting once), restarted with fresh seed data for each test.
 */
public final class Portal {
    public static final String ROLL = "10200121001";
    public static final String PASSWORD = "secret123";
    /**
     * The port is found by binding port 0 and releasing it. It stays fixed for the JVM because the
     * property below is set only once, and every restart reuses it.
     */
    private static final int PORT = freePort();
    private static PortalServer server;

    static {
        System.setProperty("kgecims.portal", "http://127.0.0.1:" + PORT + "/");
    }

    private Portal() {
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * (Re)starts the stand-in with the tests' seed, src/test/resources/portal/seed.json, and, as a
     * device does from the merged manifest, creates Picasso's content provider. The view-model
     * factory and FileProvider's root cache keep the first test's Application and storage, so they
     * are dropped for this test's ones; the database outlives the test too, so its downloads are
     * cleared. So is SnackbarManager, which would keep this test's first Snackbar in line behind the
     * last test's (see Screen.snackbarShownThenGone).
     */
    public static PortalServer start() {
        try {
            // These are private statics of androidx and Material. A renamed field makes start()
            // throw IllegalStateException rather than let state carry over between tests.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                    .getDeclaredField("sInstance");
            factory.setAccessible(true);
            // With sInstance null, the next AndroidViewModel lookup builds a fresh factory around
            // the current Application.
            factory.set(null, null);
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Wait.offMain(() -> {
            room.AppDatabase.getInstance().clearAllTables();
            return null;
        });
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "online.weldarel.kgecims.com.squareup.picasso");
        // The previous test's server is stopped before the new one binds the same fixed port.
        if (server != null) {
            server.stop();
        }
        // Each start gets its own temp copy of the classpath seed, deleted when the JVM exits.
        try (InputStream in = Portal.class.getResourceAsStream("/portal/seed.json")) {
            File seed = File.createTempFile("seed", ".json");
            seed.deleteOnExit();
            Files.copy(in, seed.toPath(), StandardCopyOption.REPLACE_EXISTING);
            server = PortalServer.start(PORT, seed);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Types the credentials into LoginActivity and taps Login; returns the activity it starts next. */
    public static Intent login(ActivityController<LoginActivity> login, String roll, String password) {
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.laRollNumberText)).setText(roll);
        ((EditText) activity.findViewById(R.id.laPasswordText)).setText(password);
        Wait.until("the login button", () -> activity.findViewById(R.id.alLoginButton).hasOnClickListeners());
        activity.findViewById(R.id.alLoginButton).performClick();
        Wait.until("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in as ROLL through LoginActivity and opens MainActivity with storage permission granted. */
    public static ActivityController<MainActivity> loginToMain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent next = login(Robolectric.buildActivity(LoginActivity.class).setup(), ROLL, PASSWORD);
        // MainActivity is built from the intent LoginActivity started, so whatever login put into
        // it reaches the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        Wait.until("the main screen", () -> main.get().findViewById(R.id.amFrame) != null);
        return main;
    }

    /** True when a TextView under the activity's window (a Snackbar's among them) shows the text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A matching TextView answers with isShown, which is false if the view or any ancestor is
        // hidden; the parent loop then goes on to its siblings.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.isShown();
        }
        // The search goes depth-first over every child, so a Snackbar attached under the decor
        // view is found as well as the content views.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
