/*
 * Lets tests wait on the app without blocking it. until() polls while idling the main looper so
 * posted work runs, and offMain() runs a call on one shared background thread and blocks for its
 * result.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the app's network and database work finishes on its own threads. */
public final class Wait {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private Wait() {
    }

    public static void until(String what, BooleanSupplier condition) {
        // The loop polls every 20 ms for up to 15 seconds. It idles the looper before each check,
        // so a condition that is already true returns after one idle.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a database call off the main thread, as Room requires. */
    public static <T> T offMain(Callable<T> call) {
        try {
            // A timeout, or an exception thrown by the call (wrapped in ExecutionException),
            // becomes an AssertionError.
            return WORKER.submit(call).get(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
