/*
 * Stores the download queue in a Room database. Status changes use four reusable update statements
 * built in the constructor; each is acquired, bound, run in its own transaction and released.
 * Inserts go through an insertion adapter inside a transaction. getByUrl and getNextQueued build a
 * one-off query, map the first cursor row into a Download and release the query. observeByUrl
 * instead hands its bound query to a DownloadByUrlCallable, so a LiveData can re-run it whenever
 * the Download table changes.
 */
package room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import room.entity.Download;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Package-visible so that DownloadByUrlCallable can query through it.
     */
    final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Each shared statement compiles its SQL once and is reused. Every acquire() must be matched
     * by release(), as each method here does in its finally block.
     */
    private final SharedSQLiteStatement resetInterruptedQuery;

    private final SharedSQLiteStatement markFailedQuery;

    private final SharedSQLiteStatement markCompleteQuery;

    private final SharedSQLiteStatement markDownloadingQuery;

    public DownloadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new DownloadInsertionAdapter(this, database);
        this.resetInterruptedQuery = new ResetInterruptedQuery(this, database);
        this.markFailedQuery = new MarkFailedQuery(this, database);
        this.markCompleteQuery = new MarkCompleteQuery(this, database);
        this.markDownloadingQuery = new MarkDownloadingQuery(this, database);
    }

    /**
     * Moves every queued (3) and in-progress (4) row to failed (2) in one statement. With no
     * matching rows it updates nothing and still commits.
     */
    @Override
    public void resetInterrupted() {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = resetInterruptedQuery.acquire();
        database.beginTransaction();
        try {
            // setTransactionSuccessful() comes after executeUpdateDelete() in the try, so it is skipped when the statement
            // throws. The finally calls always run.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran; otherwise the update
            // is rolled back. The statement is released either way, so the next caller can acquire
            // it.
            database.endTransaction();
            resetInterruptedQuery.release(stmt);
        }
    }

    /**
     * Sets one row to in progress (4). An id that matches no row changes nothing and raises no
     * error.
     */
    @Override
    public void markDownloading(long id) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = markDownloadingQuery.acquire();
        int _argIndex = 1;
        // SQLite parameters are 1-based, so the single ? in the UPDATE is index 1.
        stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markDownloadingQuery.release(stmt);
        }
    }

    /**
     * Returns the row id reported by the insertion adapter. Its statement is INSERT OR REPLACE, so
     * a row that clashes with a uniqueness constraint replaces the old row instead of being
     * rejected.
     */
    @Override
    public long insert(Download download) {
        long _result;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            _result = insertionAdapter.insertAndReturnId(download);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    /**
     * Uses the same acquire, bind, transaction and release order as markDownloading, writing
     * status 1.
     */
    @Override
    public void markComplete(long id) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = markCompleteQuery.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markCompleteQuery.release(stmt);
        }
    }

    /**
     * Writes status 2. DownloadService also uses it as the fallback after any failed download.
     */
    @Override
    public void markFailed(long id) {
        database.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement stmt = markFailedQuery.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markFailedQuery.release(stmt);
        }
    }

    /**
     * The SQL has no ORDER BY, so when several rows share the URL the one returned is whichever
     * SQLite yields first. observeByUrl instead picks the highest id.
     */
    @Override
    public Download getByUrl(String srcUrl) {
        final String _sql = "SELECT * FROM Download WHERE srcURL=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null URL binds SQL NULL. srcURL=NULL is never true in SQLite, so a null argument
        // always returns null.
        if (srcUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, srcUrl);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor and the pooled query are both freed in finally after the result is built, so
        // returning from inside the try is fine.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRoll = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "roll");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSrcURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "srcURL");
            final int _cursorIndexOfDestPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destPath");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final Download _result;
            // An empty result gives null; otherwise only the first row is read.
            if (_cursor.moveToFirst()) {
                final String _tmpRoll;
                if (_cursor.isNull(_cursorIndexOfRoll)) {
                    _tmpRoll = null;
                } else {
                    _tmpRoll = _cursor.getString(_cursorIndexOfRoll);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfSrcURL)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfSrcURL);
                }
                final String _tmpAbsolutePath;
                if (_cursor.isNull(_cursorIndexOfDestPath)) {
                    _tmpAbsolutePath = null;
                } else {
                    _tmpAbsolutePath = _cursor.getString(_cursorIndexOfDestPath);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // The id and timestamp are not constructor arguments and are set after
                // construction.
                _result = new Download(_tmpRoll, _tmpName, _tmpLink, _tmpAbsolutePath, _tmpStatus, _tmpType);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }
                _result.setTimestamp(_tmpTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns without running the query. The query runs once the LiveData is observed and again
     * after each change to the Download table. The callable owns the bound statement, so it is not
     * released here.
     */
    @Override
    public LiveData<Download> observeByUrl(String srcUrl) {
        final String _sql = "SELECT * FROM Download WHERE srcURL=? ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (srcUrl == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, srcUrl);
        }
        // The false flag means the callable does not run inside a transaction. The table array
        // names what invalidation watches.
        return database.getInvalidationTracker().createLiveData(new String[]{"Download"}, false, new DownloadByUrlCallable(this, _statement));
    }

    /**
     * Picks the queued row (status 3) with the lowest id, so work is taken first in, first out.
     * For example, with queued ids 7 and 5 and an in-progress id 6, it returns 5. With no queued
     * rows it returns null.
     */
    @Override
    public Download getNextQueued() {
        final String _sql = "SELECT * FROM Download WHERE status=3 ORDER BY id ASC LIMIT 1";
        // The SQL has no ?, so the query is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRoll = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "roll");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSrcURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "srcURL");
            final int _cursorIndexOfDestPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destPath");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final Download _result;
            if (_cursor.moveToFirst()) {
                final String _tmpRoll;
                if (_cursor.isNull(_cursorIndexOfRoll)) {
                    _tmpRoll = null;
                } else {
                    _tmpRoll = _cursor.getString(_cursorIndexOfRoll);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpLink;
                if (_cursor.isNull(_cursorIndexOfSrcURL)) {
                    _tmpLink = null;
                } else {
                    _tmpLink = _cursor.getString(_cursorIndexOfSrcURL);
                }
                final String _tmpAbsolutePath;
                if (_cursor.isNull(_cursorIndexOfDestPath)) {
                    _tmpAbsolutePath = null;
                } else {
                    _tmpAbsolutePath = _cursor.getString(_cursorIndexOfDestPath);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result = new Download(_tmpRoll, _tmpName, _tmpLink, _tmpAbsolutePath, _tmpStatus, _tmpType);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }
                _result.setTimestamp(_tmpTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
