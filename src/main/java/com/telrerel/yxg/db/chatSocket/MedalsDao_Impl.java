/*
 * Room's implementation of MedalsDao over the room_medals_data table. The constructor builds an
 * insert adapter, an update adapter and a shared delete statement against the given database. The
 * adapters turn a RoomMedalsBean into SQL arguments, passing the medal map through MedalsConverter
 * as JSON text. Each write method runs in its own transaction after asserting it is not inside a
 * suspending transaction. The query reads only the first matching row and converts the stored JSON
 * back into a map.
 */
package com.telrerel.yxg.db.chatSocket;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MedalsDao_Impl implements MedalsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomMedalsBean> __insertionAdapterOfRoomMedalsBean;

  // One converter instance serves both binding and reading, so the JSON that bind writes is the
  // same format stringToObject parses.
  private final MedalsConverter __medalsConverter = new MedalsConverter();

  private final EntityDeletionOrUpdateAdapter<RoomMedalsBean> __updateAdapterOfRoomMedalsBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MedalsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomMedalsBean = new EntityInsertionAdapter<RoomMedalsBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `room_medals_data` (`roomCode`,`userMedalMap`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          RoomMedalsBean value) {
        // SQLite arguments are 1-based. A null roomCode is bound explicitly with bindNull rather
        // than passed to bindString.
        if (value.getRoomCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomCode());
        }
        final String _tmp;
        _tmp = __medalsConverter.objectToString(value.getUserMedalMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__updateAdapterOfRoomMedalsBean = new EntityDeletionOrUpdateAdapter<RoomMedalsBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `room_medals_data` SET `roomCode` = ?,`userMedalMap` = ? WHERE `roomCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          RoomMedalsBean value) {
        if (value.getRoomCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomCode());
        }
        final String _tmp;
        _tmp = __medalsConverter.objectToString(value.getUserMedalMap());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The third argument feeds the WHERE clause, so the row is found by the bean's current
        // roomCode, and argument one sets roomCode to that same value.
        if (value.getRoomCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoomCode());
        }
      }
    };
    // The delete is compiled once and lent out through acquire and release, so deleteAll must
    // release whatever it acquired.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from room_medals_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(RoomMedalsBean... RoomMedalsBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans in the varargs are written in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row.
      __insertionAdapterOfRoomMedalsBean.insert(RoomMedalsBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(RoomMedalsBean RoomMedalsBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has the bean's roomCode.
      _total +=__updateAdapterOfRoomMedalsBean.handle(RoomMedalsBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, whether the delete succeeded or
      // threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public RoomMedalsBean queryRoomMedalsBean(String roomCode) {
    final String _sql = "select *from room_medals_data where `roomCode`=?";
    // The query is acquired with room for one argument and must be released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRoomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCode");
      final int _cursorIndexOfUserMedalMap = CursorUtil.getColumnIndexOrThrow(_cursor, "userMedalMap");
      final RoomMedalsBean _result;
      // Only the first row is read. With no match the method returns null instead of an empty
      // bean.
      if(_cursor.moveToFirst()) {
        _result = new RoomMedalsBean();
        final String _tmpRoomCode;
        if (_cursor.isNull(_cursorIndexOfRoomCode)) {
          _tmpRoomCode = null;
        } else {
          _tmpRoomCode = _cursor.getString(_cursorIndexOfRoomCode);
        }
        _result.setRoomCode(_tmpRoomCode);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserMedalMap)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserMedalMap);
        }
        // A NULL column passes null to stringToObject, and Gson returns null for a null string, so
        // userMedalMap is null in that case.
        _result.setUserMedalMap(__medalsConverter.stringToObject(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
