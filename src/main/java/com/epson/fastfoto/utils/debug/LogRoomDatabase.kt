package com.epson.fastfoto.utils.debug

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The debug log database (schema version 1, only log_table). The implementation is the committed
 * LogRoomDatabase_Impl, which Room finds by name.
 */
@Database(entities = [Log::class], version = 1, exportSchema = false)
abstract class LogRoomDatabase : RoomDatabase() {

    abstract fun logDao(): LogDao

    companion object {
        private const val DATABASE_NAME = "log_database"

        @Volatile
        private var instance: LogRoomDatabase? = null

        /**
         * The process-wide database, opened on first use.
         */
        fun getDatabase(context: Context): LogRoomDatabase {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    LogRoomDatabase::class.java,
                    DATABASE_NAME
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
