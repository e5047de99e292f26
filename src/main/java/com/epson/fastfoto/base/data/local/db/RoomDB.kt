/*
 * Declares the Room database that holds the HomeItem, PhotoItemScan and Story tables and shares it
 * as one lazily built instance through getInstance. Version 10 is reached from 8 or 9 through
 * explicit ALTER TABLE migrations on the photo table. Versions 1 to 7, and any downgrade, are
 * rebuilt from scratch instead. Main-thread queries are allowed, so the DAOs can be called from
 * the UI thread.
 */
package com.epson.fastfoto.base.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.epson.fastfoto.FastFotoApplication
import com.epson.fastfoto.home.data.local.HomeDao
import com.epson.fastfoto.home.model.HomeItem
import com.epson.fastfoto.scan.model.PhotoItemScan
import com.epson.fastfoto.photoselect.data.local.PhotoImageDao
import com.epson.fastfoto.storyv2.storylist.data.StoryDao
import com.epson.fastfoto.storyv2.storylist.model.Story

@Database(
    entities = [HomeItem::class, PhotoItemScan::class, Story::class],
    version = RoomDB.VERSION
)
abstract class RoomDB : RoomDatabase() {
    companion object {
        const val DB_NAME = "quetzal.db"
        /**
         * The migrations below hard-code this same table name, so renaming the table means
         * changing both places.
         */
        const val PHOTO_SCAN_INFOR_TABLE = "photo"

        /**
         * Raising this number requires a Migration that ends at the new version; otherwise Room
         * fails to open the database for users on version 10, because no destructive fallback
         * covers 10.
         */
        const val VERSION = 10

        private val MIGRATION_8_9 by lazy {
            object : Migration(8, 9) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // A NOT NULL column added to existing rows needs a DEFAULT, so rows that
                    // already exist get an empty monthChar.
                    database.execSQL("ALTER TABLE photo ADD COLUMN monthChar TEXT NOT NULL DEFAULT ''")
                }
            }
        }

        //Migrate tag column
        private val MIGRATION_9_10 by lazy {
            object : Migration(9, 10) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    // Rows that already exist get isTagNotDefined = 1.
                    database.execSQL("ALTER TABLE photo ADD COLUMN isTagNotDefined Integer NOT NULL DEFAULT 1")
                }
            }
        }

        /**
         * Kotlin's lazy is synchronized by default, so the database is built once, on first
         * access, with the application context.
         */
        private val instance: RoomDB by lazy {
            create(FastFotoApplication.INSTANCE)
        }

        @Synchronized
        internal fun getInstance(): RoomDB = instance

        private fun create(context: Context): RoomDB = Room.databaseBuilder(context, RoomDB::class.java, DB_NAME)
            .allowMainThreadQueries()
            .fallbackToDestructiveMigrationOnDowngrade()
            .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
            .addMigrations(MIGRATION_8_9)
            .addMigrations(MIGRATION_9_10)
            .build()
    }

    abstract fun homeDao(): HomeDao
    abstract fun photoImageDao(): PhotoImageDao
    abstract fun storyDao(): StoryDao
}
