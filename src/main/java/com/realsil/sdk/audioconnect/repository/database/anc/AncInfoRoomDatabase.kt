/*
 * Holds one shared Room database for ANC records, built lazily on first request and reused
 * afterwards.
 */
package com.realsil.sdk.audioconnect.repository.database.anc

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AncInfoEntity::class], version = 2)
abstract class AncInfoRoomDatabase : RoomDatabase() {
    abstract fun ancInfoDao(): AncInfoDao

    companion object {
        @Volatile
        private var INSTANCE: AncInfoRoomDatabase? = null

        /**
         * Once built, the cached instance is returned without locking. The context is only
         * dereferenced when the database is still unbuilt, and a null context at that point
         * throws.
         */
        fun getDatabase(context: Context?): AncInfoRoomDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                val instance = Room.databaseBuilder(
                    context!!.applicationContext,
                    AncInfoRoomDatabase::class.java,
                    "audioconnect_anc_database_2"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }

    /**
     * Room rejects database work on the main thread by default, so this blocking delete belongs on
     * a worker thread.
     */
    fun clearData() {
        ancInfoDao().deleteAll()
    }
}
