/*
 * Holds the reusable UPDATE that sets one row, chosen by id, to failed (status 2); DownloadDaoImpl
 * binds the id.
 */
package room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkFailedQuery extends SharedSQLiteStatement {
    final DownloadDaoImpl dao;

    MarkFailedQuery(DownloadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE Download SET status=2 WHERE id=?";
    }
}
