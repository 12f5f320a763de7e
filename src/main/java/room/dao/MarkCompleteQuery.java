/*
 * Holds the reusable UPDATE that sets one row, chosen by id, to complete (status 1);
 * DownloadDaoImpl binds the id.
 */
package room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkCompleteQuery extends SharedSQLiteStatement {
    final DownloadDaoImpl dao;

    MarkCompleteQuery(DownloadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE Download SET status=1 WHERE id=?";
    }
}
