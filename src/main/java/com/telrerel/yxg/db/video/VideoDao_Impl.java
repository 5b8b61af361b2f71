/*
 * Implements VideoDao on Room. insert binds each VideoDigest into a cached INSERT OR REPLACE
 * statement inside a transaction. update reuses one shared UPDATE statement. Each finder runs a
 * one-argument query and maps the first cursor row into a new VideoDigest. Statements and cursors
 * are released in finally blocks, so a failing call still returns them.
 */
package com.telrerel.yxg.db.video;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoDao_Impl implements VideoDao {
  /**
   * The database that every statement, query and transaction here runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and keeps the compiled insert statement for reuse across calls.
   */
  private final EntityInsertionAdapter<VideoDigest> __insertionAdapterOfVideoDigest;

  /**
   * acquire hands out the cached statement and release returns it, so every acquire needs a
   * matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoDigest = new EntityInsertionAdapter<VideoDigest>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key. A nonzero id
        // replaces the existing row that has that key.
        return "INSERT OR REPLACE INTO `video_digest` (`video_id`,`user_id`,`video_code`,`video_time`,`video_time_all`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoDigest value) {
        // Bind indices follow the column order in the query: id, user, code, time, total time.
        stmt.bindLong(1, value.video_id);
        stmt.bindLong(2, value.user_id);
        // Each nullable field binds NULL explicitly. Unboxing a null Long for bindLong would
        // throw, and so would passing null to bindString.
        if (value.video_code == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video_code);
        }
        if (value.video_time == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.video_time);
        }
        if (value.video_time_all == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.video_time_all);
        }
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video_digest SET video_time = ? WHERE video_code = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VideoDigest... datas) {
    __db.assertNotSuspendingTransaction();
    // All rows commit together. If any insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoDigest.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final long video_time, final String videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, video_time);
    _argIndex = 2;
    // A null id binds NULL, and video_code = NULL matches no row, so the update changes nothing.
    if (videoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoId);
    }
    // The arguments are bound before the transaction starts. release sits in finally, so the
    // shared statement is returned even when executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public VideoDigest findByvideocode(final String videoId) {
    final String _sql = "SELECT * FROM video_digest WHERE video_code IN (?)";
    // Takes a pooled query with one argument slot, which the finally block releases.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name before any row is read. A missing column throws
      // rather than silently reading the wrong field.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time");
      final int _cursorIndexOfVideoTimeAll = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time_all");
      final VideoDigest _result;
      // Only the first row is read. When there are no rows, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new VideoDigest();
        _result.video_id = _cursor.getInt(_cursorIndexOfVideoId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.video_code = _cursor.getString(_cursorIndexOfVideoCode);
        // A NULL column stays null in the Long field instead of reading as 0.
        if (_cursor.isNull(_cursorIndexOfVideoTime)) {
          _result.video_time = null;
        } else {
          _result.video_time = _cursor.getLong(_cursorIndexOfVideoTime);
        }
        if (_cursor.isNull(_cursorIndexOfVideoTimeAll)) {
          _result.video_time_all = null;
        } else {
          _result.video_time_all = _cursor.getLong(_cursorIndexOfVideoTimeAll);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoDigest findByuserid(final int userId) {
    final String _sql = "SELECT * FROM video_digest WHERE user_id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time");
      final int _cursorIndexOfVideoTimeAll = CursorUtil.getColumnIndexOrThrow(_cursor, "video_time_all");
      final VideoDigest _result;
      if (_cursor.moveToFirst()) {
        _result = new VideoDigest();
        _result.video_id = _cursor.getInt(_cursorIndexOfVideoId);
        _result.user_id = _cursor.getInt(_cursorIndexOfUserId);
        _result.video_code = _cursor.getString(_cursorIndexOfVideoCode);
        if (_cursor.isNull(_cursorIndexOfVideoTime)) {
          _result.video_time = null;
        } else {
          _result.video_time = _cursor.getLong(_cursorIndexOfVideoTime);
        }
        if (_cursor.isNull(_cursorIndexOfVideoTimeAll)) {
          _result.video_time_all = null;
        } else {
          _result.video_time_all = _cursor.getLong(_cursorIndexOfVideoTimeAll);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
