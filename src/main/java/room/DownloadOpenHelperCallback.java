/*
 * Tells Room how to build, drop, open and check the one Download table behind AppDatabase_Impl.
 * createAllTables creates the table, its unique index and the master table holding the identity
 * hash. onCreate and onOpen then pass the database on to the owner's callbacks, with onOpen first
 * attaching it to the owner. For a migration, onPreMigrate runs first. validateMigration then
 * compares the table as found on disk with the expected schema and fails on any difference, and
 * onPostMigrate runs last.
 */
package room;

import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class DownloadOpenHelperCallback extends RoomOpenHelper.Delegate {
    /**
     * The database object whose callback list and attachDatabase are used on create and open.
     */
    final AppDatabase_Impl owner;
    DownloadOpenHelperCallback(AppDatabase_Impl impl, int version) {
        // The schema version Room compares with the version stored in the database file.
        super(version);
        this.owner = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Download` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roll` TEXT, `name` TEXT, `srcURL` TEXT, `destPath` TEXT, `status` INTEGER NOT NULL, `type` TEXT, `timestamp` TEXT)");
        // This index keeps one row per roll, name, srcURL and destPath: under the DAO's INSERT OR
        // REPLACE a second such row replaces the first. SQLite treats NULLs as distinct here, so a
        // row with any of these four null never collides.
        db.execSQL("CREATE UNIQUE INDEX `index_Download_roll_name_srcURL_destPath` ON `Download` (`roll`, `name`, `srcURL`, `destPath`)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Room reads the identity hash back from the single row with id 42. The value must match
        // the first hash passed in AppDatabase_Impl.createOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02a1b512228f34c47464a54f34d40f2a')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only Download is dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `Download`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        // A null list means there are no callbacks; otherwise each one gets onCreate in list
        // order.
        if (owner.callbacks() != null) {
            int _size = owner.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                owner.callbacks().get(_i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // attachDatabase runs before the callbacks, so the owner already holds the open database
        // when they run.
        owner.attachDatabase(db);
        if (owner.callbacks() != null) {
            int _size = owner.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                owner.callbacks().get(_i).onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before the migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase db) {
        // In each Column, the boolean means NOT NULL and the last number is the column's position
        // in the primary key: 1 for id and 0 elsewhere. Only id and status are NOT NULL, as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDownload = new HashMap<String, TableInfo.Column>(8);
        _columnsDownload.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDownload.put("roll", new TableInfo.Column("roll", "TEXT", false, 0));
        _columnsDownload.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsDownload.put("srcURL", new TableInfo.Column("srcURL", "TEXT", false, 0));
        _columnsDownload.put("destPath", new TableInfo.Column("destPath", "TEXT", false, 0));
        _columnsDownload.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsDownload.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsDownload.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0));

        final HashSet<TableInfo.ForeignKey> _foreignKeysDownload = new HashSet<TableInfo.ForeignKey>(0);

        // The index must match by name, by uniqueness and by column order.
        final HashSet<TableInfo.Index> _indicesDownload = new HashSet<TableInfo.Index>(1);
        _indicesDownload.add(new TableInfo.Index("index_Download_roll_name_srcURL_destPath", true, Arrays.asList("roll", "name", "srcURL", "destPath")));

        final TableInfo _infoDownload = new TableInfo("Download", _columnsDownload, _foreignKeysDownload, _indicesDownload);

        // Reads the schema as it stands in the database after the migration has run.
        final TableInfo _existingDownload = TableInfo.read(db, "Download");

        // Any difference, such as a changed column type or a missing index, stops the database
        // from opening and reports both schemas.
        if (!_infoDownload.equals(_existingDownload)) {
            throw new IllegalStateException("Migration didn't properly handle Download(room.entity.Download).\n"
                    + " Expected:\n" + _infoDownload + "\n"
                    + " Found:\n" + _existingDownload);
        }
    }

    /**
     * This schema needs no work after a migration.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {

    }
}
