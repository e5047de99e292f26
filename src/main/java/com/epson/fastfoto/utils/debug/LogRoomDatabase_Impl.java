/*
 * Builds the Room database that holds the single log table and hands out its DAO. createOpenHelper
 * supplies a delegate that creates, drops, opens and validates the schema at version 1, notifying
 * any registered callbacks. The invalidation tracker watches only log_table, and logDao lazily
 * creates one shared LogDao_Impl. clearAllTables empties the table, then checkpoints the
 * write-ahead log and compacts the file.
 */
package com.epson.fastfoto.utils.debug;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LogRoomDatabase_Impl extends LogRoomDatabase {
    /**
     * Volatile so the unlocked first check in logDao sees a fully built DAO published by another
     * thread.
     */
    private volatile LogDao _logDao;

    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so only writes to log_table trigger observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "log_table");
    }

    public void clearAllTables() {
        // Throws on the main thread, since the delete, checkpoint and VACUUM below all block.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `log_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint runs after endTransaction so committed deletions are flushed; VACUUM
            // is skipped while an outer transaction is still open because SQLite cannot vacuum
            // inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration databaseConfiguration) {
        // The delegate's 1 is the schema version; the two hash strings let Room compare the stored
        // schema identity on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // id is the primary key, so rows with the same id replace each other under the
                // DAO's INSERT OR REPLACE.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `log_table` (`log` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps the schema identity in row 42 of its master table and checks it when
                // the database is opened.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4226f826cdf2f09b74b13ef58c4f91cc')");
            }

            // Used on destructive migration: the table is dropped and each registered callback is
            // told in list order.
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `log_table`");
                if (LogRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < LogRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) LogRoomDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (LogRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < LogRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) LogRoomDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database handle and tracker are set up before callbacks run, so callbacks
                // that query or observe see a ready database.
                LogRoomDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                LogRoomDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (LogRoomDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < LogRoomDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) LogRoomDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before migrating; the schema here
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            // Builds the expected schema and compares it with what is on disk; columns give name,
            // type, not-null, primary key position (0 for none, 1 for id) and no default, and any
            // mismatch yields a message with both forms.
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(2);
                hashMap.put("log", new TableInfo.Column("log", "TEXT", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                TableInfo tableInfo = new TableInfo("log_table", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "log_table");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "log_table(com.epson.fastfoto.utils.debug.Log).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "4226f826cdf2f09b74b13ef58c4f91cc", "7c6fc556b8d32c91ea2310d4fbdf59fd")).build());
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO class to the converters it needs, which is an empty list.
        hashMap.put(LogDao.class, LogDao_Impl.getRequiredConverters());
        return hashMap;
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so only version 1 is handled here.
        return new ArrayList();
    }

    public LogDao logDao() {
        LogDao logDao;
        if (this._logDao != null) {
            return this._logDao;
        }
        // The second null check under the lock stops two threads that both passed the first check
        // from each creating a DAO.
        synchronized (this) {
            if (this._logDao == null) {
                this._logDao = new LogDao_Impl(this);
            }
            logDao = this._logDao;
        }
        return logDao;
    }
}
