/*
 * Declares the Room database that exposes the Download table through downloadDao(). One
 * process-wide instance is created lazily from the application object.
 */
package room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import custom.App;

import room.dao.DownloadDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DownloadDao downloadDao();

    private static AppDatabase instance = null;

    /**
     * Builds the shared database file "db_v1" on the first call. Every later call returns that
     * same instance.
     */
    public static synchronized AppDatabase getInstance() {
        // The method is synchronized on the class, so two threads that both see null cannot each
        // build a database.
        if (instance == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(App.getInstance(), AppDatabase.class, "db_v1");
            // On a schema version change with no migration, Room drops and recreates the tables,
            // and every stored Download row is lost.
            builder.fallbackToDestructiveMigration();
            instance = builder.build();
        }

        return instance;
    }
}
