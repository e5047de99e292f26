/*
 * Implements HomeDao on a RoomDatabase for the tb_home table. Inserts go through one prepared
 * insertion adapter inside a transaction. Reads return LiveData that re-runs a SELECT over tb_home
 * whenever Room's invalidation tracker reports a change to that table.
 */
package com.epson.fastfoto.home.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.epson.fastfoto.home.model.HomeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeDao_Impl implements HomeDao {
  private final RoomDatabase __db;

  // Holds the insert SQL and binding logic and reuses the compiled statement for each entity
  // inserted.
  private final EntityInsertionAdapter<HomeItem> __insertionAdapterOfHomeItem;

  public HomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeItem = new EntityInsertionAdapter<HomeItem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row that has the same key. nullif(?, 0) turns an id of 0 into
        // NULL, so an item with id 0 is stored with a NULL id instead of the literal 0.
        return "INSERT OR REPLACE INTO `tb_home` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HomeItem value) {
        // Bind indexes are 1-based and match the order of the placeholders.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public long[] insertItemHome(final HomeItem... home) {
    // Room asserts that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per item, in argument order. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      long[] _result = __insertionAdapterOfHomeItem.insertAndReturnIdsArray(home);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HomeItem>> getHomes() {
    final String _sql = "SELECT * From tb_home";
    // The query has zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever the tb_home table is invalidated, so the statement
    // is reused across runs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_home"}, false, new Callable<List<HomeItem>>() {
      @Override
      public List<HomeItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the column is missing from the result.
          final int _cursorIndexOfIdContact = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<HomeItem> _result = new ArrayList<HomeItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeItem _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfIdContact);
            final String _tmpName;
            // A NULL name is kept as null rather than read as a string.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new HomeItem(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared statement to Room's pool once this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The entity needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
