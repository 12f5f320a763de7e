/*
 * Runs the app's DownloadService as the host would. started() takes the start request the app
 * made, and run() builds the service from that intent and calls its onHandleIntent on the Wait
 * worker. entry() reads the resulting row back from the Download table.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import room.AppDatabase;
import room.entity.Download;
import service.DownloadService;

/** The app's DownloadService, run as the host runs it, and the Download table it works from. */
public final class Downloads {

    private Downloads() {
    }

    /** Waits for the app to start the DownloadService and returns the intent it was started with. */
    public static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        // peekNextStartedService only looks at the queue, so the wait leaves the intent in place
        // for getNextStartedService to take.
        Wait.until("the download service", () -> shadowOf(app).peekNextStartedService() != null);
        return shadowOf(app).getNextStartedService();
    }

    /** Runs the started DownloadService off the main thread, as the host runs it on its worker, then idles the main looper. */
    public static void run(Intent started) {
        DownloadService downloads = Robolectric.buildIntentService(DownloadService.class, started).create().get();
        try {
            // onHandleIntent is protected, so it is reached by reflection and invoked on the Wait
            // worker rather than on the test thread.
            java.lang.reflect.Method handle = DownloadService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            Wait.offMain(() -> handle.invoke(downloads, started));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
        // A condition that is already true makes Wait.until idle the main looper once, running
        // whatever the service posted there.
        Wait.until("the main looper", () -> true);
    }

    /** Runs the DownloadService the app starts next. */
    public static void runStarted() {
        run(started());
    }

    /** The Download table's entry for the url. */
    public static Download entry(String url) {
        return Wait.offMain(() -> AppDatabase.getInstance().downloadDao().getByUrl(url));
    }
}
