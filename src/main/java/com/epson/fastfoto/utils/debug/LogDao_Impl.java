/*
 * Implements the log DAO on top of Room for one table of log rows keyed by id. insert and
 * deleteAll suspend through CoroutinesRoom and each runs its statement inside a database
 * transaction, while getLog reads synchronously and returns one row or null. The insertion adapter
 * and delete statement are built once in the constructor and reused by every call on the same
 * database.
 */
package com.epson.fastfoto.utils.debug;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Log> __insertionAdapterOfLog;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LogDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds index 1 to the log text, or NULL when it is null, and index 2 to the id; these
        // indexes follow the column order in the INSERT below.
        this.__insertionAdapterOfLog = new EntityInsertionAdapter<Log>(__db) {
            protected void bind(final SupportSQLiteStatement supportSQLiteStatement, final Log log) {
                if (log.getLogJsonData() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, log.getLogJsonData());
                }
                supportSQLiteStatement.bindLong(2, (long) log.getId());
            }

            protected String createQuery() {
                // OR REPLACE means inserting a Log whose id already exists overwrites that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `log_table` (`log`,`id`) VALUES (?,?)";
            }
        };
        // One compiled DELETE shared between calls; each use must pair acquire with release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM log_table";
            }
        };
    }

    public Object insert(final Log log, final Continuation<? super Unit> continuation) {
        // The true flag marks the work as transactional so Room runs it on its transaction
        // executor and resumes the caller through the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the row back.
                LogDao_Impl.this.__db.beginTransaction();
                try {
                    LogDao_Impl.this.__insertionAdapterOfLog.insert(log);
                    LogDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LogDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    public Object deleteAll(final Continuation<? super Void> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Void>() {
            public Void call() throws Exception {
                // The statement is taken before the transaction and released in the outer finally,
                // so it goes back for reuse even when the delete or commit throws.
                SupportSQLiteStatement acquire = LogDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    LogDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        LogDao_Impl.this.__db.setTransactionSuccessful();
                        return null;
                    } finally {
                        LogDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    LogDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Log getLog() {
        String string;
        // LIMIT 1 with no ORDER BY leaves which row is returned up to SQLite when several exist;
        // an empty table makes the method return null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM log_table LIMIT 1", 0);
        // Throws when called from inside a suspending transaction, since this blocking read would
        // run outside it.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Both lookups throw if the result lacks a log or id column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "log");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            Log log = null;
            if (query.moveToFirst()) {
                if (query.isNull(columnIndexOrThrow)) {
                    string = null;
                    log = new Log(string, query.getInt(columnIndexOrThrow2));
                } else {
                    string = query.getString(columnIndexOrThrow);
                    log = new Log(string, query.getInt(columnIndexOrThrow2));
                }
            }
            return log;
        } finally {
            // The cursor is closed and the pooled query released even when reading throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * The DAO needs no type converters, so the database registers an empty list for it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
