/*
 * Room database holding the SDK's APT and ANC tables and the bound-device table. It is built
 * lazily once with double-checked locking and kept in a static field. The schema is version 1, and
 * the builder registers no migrations.
 */
package com.pridalia.smart.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pridalia.smart.database.entity.BindDevice;
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoDao;
import com.realsil.sdk.audioconnect.repository.database.anc.AncInfoEntity;
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoDao;
import com.realsil.sdk.audioconnect.repository.database.apt.AptInfoEntity;

/**
 * The app's Room database, one per process.
 */
@Database(entities = {AptInfoEntity.class, AncInfoEntity.class, BindDevice.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {
    // Being volatile, a thread that sees it non-null in the unlocked check also sees a fully built
    // database.
    private static volatile AppDataBase instance;

    public abstract AptInfoDao getAptDao();

    public abstract AncInfoDao getAncDao();

    /**
     * The instance MyApplication created at startup through getInstance(Context).
     */
    public static AppDataBase getInstance() {
        // Returns null until getInstance(Context) has run once.
        return instance;
    }

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // Uses the application context, so the long-lived singleton holds no Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "pridalia_smart.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
