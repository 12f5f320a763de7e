/*
 * Maps the newest Download row for one source URL into a Download object each time the LiveData
 * from DownloadDaoImpl.observeByUrl re-runs it after the Download table changes. call() runs the
 * bound query against the DAO's database and reads the first cursor row by column name. It returns
 * null when the cursor is empty.
 */
package room.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import room.entity.Download;

import java.util.concurrent.Callable;

/**
 * Builds one row for observeByUrl, or null when no row matches. The statement is bound once and
 * kept for this object's lifetime, so repeated calls reuse the same bound query. Its release() is called
 * only in finalize.
 */
class DownloadByUrlCallable implements Callable<Download> {
    /**
     * Already bound to the URL by observeByUrl, whose SQL orders rows by id descending, so the
     * first row read here is the one with the highest id.
     */
    final RoomSQLiteQuery statement;
    /**
     * Only its database field is used, as the target of each query.
     */
    final DownloadDaoImpl dao;

    DownloadByUrlCallable(DownloadDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    protected void finalize() {
        this.statement.release();
    }

    @Override
    public Download call() {
        String tmpType;
        String tmpTimestamp;
        String tmpRoll;
        String tmpName;
        String tmpLink;
        String tmpAbsolutePath;
        Download _result = null;
        // The query runs again on every call, so each re-run sees the table's current contents.
        // The finally block closes the cursor even if a column lookup throws.
        final Cursor _cursor = androidx.room.util.DBUtil.query(dao.database, statement, false);
        try {
            // Indexes are looked up by name, so the table's column order does not matter. A
            // missing column throws before any row is read.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRoll = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "roll");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfSrcURL = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "srcURL");
            final int _cursorIndexOfDestPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "destPath");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Only the first row is mapped. With no rows, _result stays null and null is returned.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(_cursorIndexOfRoll)) {
                    tmpRoll = null;
                } else {
                    tmpRoll = _cursor.getString(_cursorIndexOfRoll);
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    tmpName = null;
                } else {
                    tmpName = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfSrcURL)) {
                    tmpLink = null;
                } else {
                    tmpLink = _cursor.getString(_cursorIndexOfSrcURL);
                }
                if (_cursor.isNull(_cursorIndexOfDestPath)) {
                    tmpAbsolutePath = null;
                } else {
                    tmpAbsolutePath = _cursor.getString(_cursorIndexOfDestPath);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfType)) {
                    tmpType = null;
                } else {
                    tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // The id and timestamp are not constructor arguments, so they are filled in
                // through setters after construction.
                _result = new Download(tmpRoll, tmpName, tmpLink, tmpAbsolutePath, _tmpStatus, tmpType);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    tmpTimestamp = null;
                } else {
                    tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                }
                _result.setTimestamp(tmpTimestamp);
            }
        } finally {
            _cursor.close();
        }
        return _result;
    }
}
