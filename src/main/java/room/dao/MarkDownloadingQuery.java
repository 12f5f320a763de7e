/*
 * Holds the reusable UPDATE that sets one row, chosen by id, to in progress (status 4);
 * DownloadDaoImpl binds the id.
 */
package room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkDownloadingQuery extends SharedSQLiteStatement {

    MarkDownloadingQuery(DownloadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    final DownloadDaoImpl dao;

    @Override
    public String createQuery() {
        return "UPDATE Download SET status=4 WHERE id=?";
    }
}
