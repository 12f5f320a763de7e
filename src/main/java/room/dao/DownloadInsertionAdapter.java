/*
 * Writes a Download into the Download table through one INSERT OR REPLACE statement, binding each
 * of the entity's eight fields to the matching placeholder.
 */
package room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import room.entity.Download;

class DownloadInsertionAdapter extends EntityInsertionAdapter<Download> {
    final DownloadDaoImpl dao;

    DownloadInsertionAdapter(DownloadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object is not stored with id 0.
        // OR REPLACE deletes any row that would break a uniqueness constraint before inserting.
        return "INSERT OR REPLACE INTO `Download`(`id`,`roll`,`name`,`srcURL`,`destPath`,`status`,`type`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Download value) {
        stmt.bindLong(1, value.getId());
        if (value.getRoll() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getRoll());
        }
        if (value.getName() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getName());
        }
        if (value.getSrcURL() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getSrcURL());
        }
        if (value.getDestPath() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getDestPath());
        }
        stmt.bindLong(6, value.getStatus());
        if (value.getType() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getType());
        }
        if (value.getTimestamp() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getTimestamp());
        }
    }
}
