/*
 * Keeps one row per device address in anc_info_table and maps it to and from AncInfoEntity through
 * Room. The constructor builds three reusable statements bound to the shared database: an insert
 * adapter, an update adapter and a shared DELETE. The write methods run their statement inside a
 * transaction, while getAncInfo looks a row up by address and rebuilds the entity from its six
 * columns. Update matches rows by address, so only insert can create a row that does not exist
 * yet.
 */
package com.realsil.sdk.audioconnect.repository.database.anc;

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
 * Data access for anc_info_table. Every write runs in its own transaction, and every read
 * returns at most one row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AncInfoDao_Impl implements AncInfoDao {
  // Database that the adapters and the shared statement were created against; every transaction in
  // this class begins and ends on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one entity, and is reused across insert calls.
  private final EntityInsertionAdapter<AncInfoEntity> __insertionAdapterOfAncInfoEntity;

  // Binds and runs the UPDATE for one entity.
  private final EntityDeletionOrUpdateAdapter<AncInfoEntity> __updateAdapterOfAncInfoEntity;

  // Compiled DELETE that deleteAll acquires and releases around each run, so one statement object
  // is reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AncInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAncInfoEntity = new EntityInsertionAdapter<AncInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a row that collides on a unique column is kept and this one dropped, so
        // inserting an existing key changes nothing instead of throwing; update changes it.
        return "INSERT OR IGNORE INTO `anc_info_table` (`address`,`scenarioGroupNum`,`scenarioGroupInfo`,`activeScenarioGroupIndex`,`activeScenarioGroupNum`,`activeScenarioGroupInfo`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AncInfoEntity value) {
        // Parameters 1 to 6 follow the column order in createQuery, so changing one side alone
        // would store values in the wrong columns. String fields bind NULL explicitly because
        // bindString does not take null.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // The int fields need no null check and are widened to long for binding.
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
    this.__updateAdapterOfAncInfoEntity = new EntityDeletionOrUpdateAdapter<AncInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw, so update never
        // marks its transaction successful and the change is rolled back. A null address makes the
        // WHERE compare against NULL, which is never true, so nothing changes.
        return "UPDATE OR ABORT `anc_info_table` SET `address` = ?,`scenarioGroupNum` = ?,`scenarioGroupInfo` = ?,`activeScenarioGroupIndex` = ?,`activeScenarioGroupNum` = ?,`activeScenarioGroupInfo` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AncInfoEntity value) {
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
        // Parameter 7 feeds the WHERE clause and repeats parameter 1, so the matched row's address
        // is written back unchanged.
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
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM anc_info_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AncInfoEntity entity) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAncInfoEntity.insert(entity);
      // Reached only if the insert returns normally; on an exception, endTransaction in finally
      // rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AncInfoEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of updated rows, which is dropped here, so an entity whose
      // address matches no row passes silently with nothing written.
      __updateAdapterOfAncInfoEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back for reuse even when the delete throws.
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
  public AncInfoEntity getAncInfo(final String address) {
    final String _sql = "SELECT * FROM anc_info_table WHERE address=? LIMIT 1";
    // Pooled query with one argument slot; the finally block releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null address binds NULL, and address=NULL matches no row, so a null lookup returns null.
    if (address == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name instead of assumed from SELECT *, and a missing column
      // throws before any row is read.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfScenarioGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioGroupNum");
      final int _cursorIndexOfScenarioGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioGroupInfo");
      final int _cursorIndexOfActiveScenarioGroupIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScenarioGroupIndex");
      final int _cursorIndexOfActiveScenarioGroupNum = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScenarioGroupNum");
      final int _cursorIndexOfActiveScenarioGroupInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "activeScenarioGroupInfo");
      final AncInfoEntity _result;
      // moveToFirst is false on an empty result. Looking up an address that has no row therefore
      // returns null rather than an entity with empty fields.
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
        // Arguments follow the entity constructor's order, which matches the insert's column list
        // rather than the cursor's positions.
        _result = new AncInfoEntity(_tmpAddress,_tmpScenarioGroupNum,_tmpScenarioGroupInfo,_tmpActiveScenarioGroupIndex,_tmpActiveScenarioGroupNum,_tmpActiveScenarioGroupInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the return and exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column is a String or an int that SQLite stores directly, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
