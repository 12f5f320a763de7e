package room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import room.entity.AssignmentStatus;

class DownloadInsertionAdapter extends EntityInsertionAdapter<AssignmentStatus> {
    final DownloadDaoImpl dao;

    DownloadInsertionAdapter(DownloadDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. A nonzero id
        // that already exists has its row overwritten under INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `Download`(`id`,`roll`,`name`,`srcURL`,`destPath`,`status`,`type`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public void a(c.o.a.f_2 stmt, AssignmentStatus value) {
        // Indexes 1 to 8 follow the column order in the INSERT text. Only id and status have no
        // null branch.
        stmt.a(1, value.getId());
        if (value.getRoll() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getRoll());
        }
        if (value.getName() == null) {
            stmt.a(3);
        } else {
            stmt.a(3, value.getName());
        }
        if (value.getSrcURL() == null) {
            stmt.a(4);
        } else {
            stmt.a(4, value.getSrcURL());
        }
        if (value.getDestPath() == null) {
            stmt.a(5);
        } else {
            stmt.a(5, value.getDestPath());
        }
        stmt.a(6, value.getStatus());
        if (value.getType() == null) {
            stmt.a(7);
        } else {
            stmt.a(7, value.getType());
        }
        if (value.getTimestamp() == null) {
            stmt.a(8);
        } else {
            stmt.a(8, value.getTimestamp());
        }
    }
}
