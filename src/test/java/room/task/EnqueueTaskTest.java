/*
 * Drives EnqueueTask against the shared Download table and checks which status each enqueue
 * leaves. Status changes go through the DAO on the Wait worker, and each test starts from cleared
 * tables. Every enqueue blocks until the task reports success, so the assertions that follow read
 * settled rows.
 */
package room.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static support.Downloads.entry;

import android.os.AsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import room.AppDatabase;
import room.dao.DownloadDao;
import room.entity.Download;
import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class EnqueueTaskTest {
    private DownloadDao dao;

    @Before
    public void setUp() {
        // The DAO belongs to the AppDatabase singleton, whose rows outlive each test; that is why
        // the tables are cleared first.
        dao = AppDatabase.getInstance().downloadDao();
        Wait.offMain(() -> {
            AppDatabase.getInstance().clearAllTables();
            return null;
        });
    }

    private void enqueue(String url) {
        // Every row gets the same fields apart from the url, so entry() tells rows apart by url
        // alone.
        EnqueueTask task = new EnqueueTask(new Download("r1", "a.pdf", url, "/x/a.pdf", 3, "Material"));
        AtomicBoolean done = new AtomicBoolean();
        task.setCallback(new EnqueueTask.Callback() {
            public void onSuccess() {
                done.set(true);
            }

            // A failure never sets done, so the wait below ends after 15 seconds with an
            // AssertionError instead of returning.
            public void onFailure() {
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Wait.until("enqueue", done::get);
    }

    @Test
    public void queuesOnceWhilePendingAndRequeuesFinishedOrFailed() {
        enqueue("u1");
        Download first = entry("u1");
        assertEquals(3, first.getStatus());

        Wait.offMain(() -> {
            dao.markDownloading(first.getId());
            return null;
        });
        enqueue("u1");
        // While the row has the status markDownloading gave it (4), a second enqueue keeps the
        // row's id and leaves that status unchanged.
        assertEquals(first.getId(), entry("u1").getId());
        assertEquals(4, entry("u1").getStatus());

        Wait.offMain(() -> {
            dao.markFailed(first.getId());
            return null;
        });
        // After markFailed, and below after markComplete, enqueue sets the row back to the status
        // a fresh enqueue gives (3).
        enqueue("u1");
        assertEquals(3, entry("u1").getStatus());

        long requeued = entry("u1").getId();
        Wait.offMain(() -> {
            dao.markComplete(requeued);
            return null;
        });
        enqueue("u1");
        assertEquals(3, entry("u1").getStatus());
    }

    @Test
    public void resetInterruptedFailsQueuedAndRunningRowsOnly() {
        enqueue("q");
        enqueue("run");
        enqueue("done");
        Wait.offMain(() -> {
            dao.markDownloading(dao.getByUrl("run").getId());
            dao.markComplete(dao.getByUrl("done").getId());
            // The test expects resetInterrupted to give the queued and downloading rows status 2
            // and to leave the completed row at 1.
            dao.resetInterrupted();
            return null;
        });
        assertEquals(2, entry("q").getStatus());
        assertEquals(2, entry("run").getStatus());
        assertEquals(1, entry("done").getStatus());
        assertNull(Wait.offMain(() -> dao.getNextQueued()));
    }
}
