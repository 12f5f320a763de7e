package room;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import custom.App;

import room.dao.DownloadDao;

public abstract class RoomBuilder extends RoomDatabase {
    public abstract DownloadDao downloadDao();

    private static RoomBuilder instance = null;

    /**
     * Builds the shared database file "db_v1" on the first call. Every later call returns that
     * same instance.
     */
    public static synchronized RoomBuilder getInstance() {
        if (instance == null) {
            RoomDatabase.Builder<RoomBuilder> builder = Room.databaseBuilder(App.getInstance(), RoomBuilder.class, "db_v1");
            builder.fallbackToDestructiveMigration();
            // Room builds the generated RoomBuilder_Impl subclass, which is why this cast holds.
            RoomDatabase database = builder.build();
            instance = (RoomBuilder) database;
        }

        return instance;
    }
}
