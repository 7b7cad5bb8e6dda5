/*
 * Keeps one row per device address in apt_info_table and converts it to and from AptInfoEntity
 * through Room. Its constructor prepares an insert adapter, an update adapter and a shared DELETE
 * against the one database handle. insert, update and deleteAll each run their statement inside a
 * transaction, and getAptInfo reads the row for one address back into an entity. Since update only
 * touches rows already stored under the entity's address, a new address must be added with insert
 * first.
 */
package com.realsil.sdk.audioconnect.repository.database.apt;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Data access for apt_info_table. Each write is wrapped in its own transaction, and the single
 * read returns one row or null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AptInfoDao_Impl implements AptInfoDao {
  // Database that every adapter, statement and transaction in this class is tied to.
  private final RoomDatabase __db;

  // Produces and binds the INSERT statement; insert reuses it on every call.
  private final EntityInsertionAdapter<AptInfoEntity> __insertionAdapterOfAptInfoEntity;

  // Produces, binds and executes the UPDATE for one entity.
  private final EntityDeletionOrUpdateAdapter<AptInfoEntity> __updateAdapterOfAptInfoEntity;

  // Single compiled DELETE, borrowed with acquire and returned with release inside deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AptInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAptInfoEntity = new EntityInsertionAdapter<AptInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: on a unique-column conflict the old row is kept and this one dropped, so
        // inserting an existing key leaves it unchanged instead of failing.
        return "INSERT OR IGNORE INTO `apt_info_table` (`address`,`scenarioGroupNum`,`scenarioGroupInfo`,`activeScenarioGroupIndex`,`activeScenarioGroupNum`,`activeScenarioGroupInfo`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AptInfoEntity value) {
        // Binding positions 1 to 6 must stay in step with the column list above. Nullable strings
        // take bindNull because bindString does not take null.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // Primitive ints cannot be null and are bound as longs.
        stmt.bindLong(2, value.getScenarioGroupNum());
        if (value.getScenarioGroupInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScenarioGroupInfo());
        }
        stmt.bindLong(4, value.getActiveScenarioGroupIndex());
        stmt.bindLong(5, value.getActiveScenarioGroupNum());
        if (value.getActiveScenarioGroupInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActiveScenarioGroupInfo());
        }
      }
    };
    this.__updateAdapterOfAptInfoEntity = new EntityDeletionOrUpdateAdapter<AptInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure throws and the enclosing transaction is rolled back.
        // The row is located by its stored address; a null address never satisfies `address` =
        // NULL, so no row is touched.
        return "UPDATE OR ABORT `apt_info_table` SET `address` = ?,`scenarioGroupNum` = ?,`scenarioGroupInfo` = ?,`activeScenarioGroupIndex` = ?,`activeScenarioGroupNum` = ?,`activeScenarioGroupInfo` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AptInfoEntity value) {
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindLong(2, value.getScenarioGroupNum());
        if (value.getScenarioGroupInfo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScenarioGroupInfo());
        }
        stmt.bindLong(4, value.getActiveScenarioGroupIndex());
        stmt.bindLong(5, value.getActiveScenarioGroupNum());
        if (value.getActiveScenarioGroupInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActiveScenarioGroupInfo());
        }
        // Position 7 is the WHERE value; it equals position 1, so the address column keeps the
        // value it was matched on.
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete that empties the whole table.
        final String _query = "DELETE FROM apt_info_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AptInfoEntity entity) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAptInfoEntity.insert(entity);
      // Commits only when the insert returned normally; otherwise endTransaction undoes it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AptInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count from handle is ignored, so updating an address with no stored row
      // writes nothing and raises no error.
      __updateAdapterOfAptInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and returned in finally after it ends, so it
    // is released even if executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AptInfoEntity getAptInfo(final String address) {
    final String _sql = "SELECT * FROM apt_info_table WHERE address=? LIMIT 1";
    // Borrowed query object sized for one bound argument, returned to its pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding NULL for a null address matches nothing, so the method returns null.
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is located by name, and a missing column throws before any value is read.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfScenarioGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioGroupNum");
      final int _cursorIndexOfScenarioGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioGroupInfo");
      final int _cursorIndexOfActiveScenarioGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScenarioGroupIndex");
      final int _cursorIndexOfActiveScenarioGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScenarioGroupNum");
      final int _cursorIndexOfActiveScenarioGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScenarioGroupInfo");
      final AptInfoEntity _result;
      // An empty cursor fails moveToFirst and yields null. For example, an address never inserted
      // gives null, not a default entity.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpScenarioGroupNum;
        _tmpScenarioGroupNum = _cursor.getInt(_cursorIndexOfScenarioGroupNum);
        final String _tmpScenarioGroupInfo;
        if (_cursor.isNull(_cursorIndexOfScenarioGroupInfo)) {
          _tmpScenarioGroupInfo = null;
        } else {
          _tmpScenarioGroupInfo = _cursor.getString(_cursorIndexOfScenarioGroupInfo);
        }
        final int _tmpActiveScenarioGroupIndex;
        _tmpActiveScenarioGroupIndex = _cursor.getInt(_cursorIndexOfActiveScenarioGroupIndex);
        final int _tmpActiveScenarioGroupNum;
        _tmpActiveScenarioGroupNum = _cursor.getInt(_cursorIndexOfActiveScenarioGroupNum);
        final String _tmpActiveScenarioGroupInfo;
        if (_cursor.isNull(_cursorIndexOfActiveScenarioGroupInfo)) {
          _tmpActiveScenarioGroupInfo = null;
        } else {
          _tmpActiveScenarioGroupInfo = _cursor.getString(_cursorIndexOfActiveScenarioGroupInfo);
        }
        // Argument order is the entity constructor's order, which mirrors the insert's column
        // list.
        _result = new AptInfoEntity(_tmpAddress,_tmpScenarioGroupNum,_tmpScenarioGroupInfo,_tmpActiveScenarioGroupIndex,_tmpActiveScenarioGroupNum,_tmpActiveScenarioGroupInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and then the query is released, whether the method returns or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are listed because every column is a String or an int stored natively by SQLite.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
