/*
 * Holds the reusable UPDATE that moves every queued (3) or in-progress (4) row to failed (2), with
 * no parameters to bind.
 */
package room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ResetInterruptedQuery extends SharedSQLiteStatement {
    final DownloadDaoImpl dao;

    ResetInterruptedQuery(DownloadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE Download SET status=2 WHERE status =3 OR status=4";
    }
}
