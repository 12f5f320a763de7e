/*
 * Concrete AppDatabase that supplies what Room needs at run time. It provides a lazily created
 * DownloadDaoImpl, an invalidation tracker for the Download table, an open helper wired to
 * DownloadOpenHelperCallback, and clearAllTables. Room calls createOpenHelper when the database is
 * built. attachDatabase and callbacks give other code in this package access to Room's protected
 * mDatabase and mCallbacks fields.
 */
package room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import room.dao.DownloadDao;
import room.dao.DownloadDaoImpl;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile makes the unlocked first check see a fully constructed DAO published by another
   * thread.
   */
  private volatile DownloadDao _downloadDao;

  @Override
  public DownloadDao downloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      // The lock is taken only while the DAO is unset. The second check stops two racing threads
      // from each creating one.
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDaoImpl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Download is the only table whose writes notify observers. There are no shadow or view
    // tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Download");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash must equal the identity_hash written in createAllTables. Room compares it
    // with the stored row when the file opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new DownloadOpenHelperCallback(this, 1), "02a1b512228f34c47464a54f34d40f2a", "42938f9baeb4e3d82425335c925a5f70");
    // The SQLite configuration takes the file name from Room's configuration and uses the
    // RoomOpenHelper as its callback. Creation, upgrades and the hash check therefore all run
    // through that helper.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig_1 = _sqliteConfig.build();
    // The helper factory also comes from the configuration, so the builder decides which SQLite
    // open helper implementation is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig_1);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room's assertion throws when this is called on the main thread, unless the builder allowed
    // main-thread queries.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside Room's own transaction, so the invalidation tracker reports it as
      // one change to Download.
      _db.execSQL("DELETE FROM `Download`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies write-ahead log pages into the main database file before the
      // file is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Package-private access to Room's protected list of builder callbacks.
   */
  java.util.List<androidx.room.RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  void attachDatabase(androidx.sqlite.db.SupportSQLiteDatabase db) {
    // Stores the opened database and starts the invalidation tracker on it. Change notifications
    // for Download depend on this step.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
