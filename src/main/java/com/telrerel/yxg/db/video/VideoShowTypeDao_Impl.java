/*
 * Implements the video show-type DAO on a RoomDatabase. A prepared insert adapter and a shared
 * update statement are built once in the constructor and reused. Each lookup acquires a pooled
 * query, binds its single argument and reads at most the first row into a new VideoShowTypeDigest.
 * It then closes the cursor and releases the query in a finally block. Writes run inside a
 * transaction that is committed only when the statement finishes without throwing.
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

import java.util.Collections;
import java.util.List;

public final class VideoShowTypeDao_Impl implements VideoShowTypeDao {
  /**
   * Database that every statement and transaction here goes through; it is supplied once by the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Reused insert helper whose SQL and binding order are defined in the constructor.
   */
  private final EntityInsertionAdapter<VideoShowTypeDigest> __insertionAdapterOfVideoShowTypeDigest;

  /**
   * Single update statement shared between calls; each call must acquire it and release it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Builds both reusable statement holders once per DAO instance.
   */
  public VideoShowTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding indexes 1 to 7 follow the column list in createQuery, so reordering one without the
    // other would store values in the wrong columns.
    this.__insertionAdapterOfVideoShowTypeDigest = new EntityInsertionAdapter<VideoShowTypeDigest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a digest whose sdk_video_vodid already exists overwrites the whole
        // stored row, including any column the new object left at its default null or 0.
        return "INSERT OR REPLACE INTO `video_show_type_digest` (`sdk_video_vodid`,`category_key`,`course_code`,`category_show_type`,`course_show_type`,`video_show_type`,`last_show_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoShowTypeDigest value) {
        // The three text columns bind NULL explicitly for a null field; the numeric columns below
        // always bind the primitive value, which is 0 if it was never set.
        if (value.getSdk_video_vodid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSdk_video_vodid());
        }
        if (value.getCategory_key() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory_key());
        }
        if (value.getCourse_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCourse_code());
        }
        stmt.bindLong(4, value.getCategory_show_type());
        stmt.bindLong(5, value.getCourse_show_type());
        stmt.bindLong(6, value.getVideo_show_type());
        stmt.bindLong(7, value.getLast_show_at());
      }
    };
    // This SQL matches the interface's update query and takes showType first and category second.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update video_show_type_digest set category_show_type = ? where category_key = ?";
        return _query;
      }
    };
  }

  /**
   * Binds and executes an insert for every digest passed. Because all of them run in one
   * transaction, an exception on any of them ends the transaction without marking it successful,
   * so none are committed. An empty array commits an empty transaction.
   */
  @Override
  public void insert(VideoShowTypeDigest... type) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoShowTypeDigest.insert(type);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the category show type on every row whose category_key equals the argument and reports
   * nothing about how many rows changed.
   */
  @Override
  public void update(int showType, String category) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, showType);
    _argIndex = 2;
    // A null category binds NULL, and because category_key = NULL is never true in SQL, the update
    // then changes no rows.
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    // The statement is bound before the transaction opens. The finally block ends the transaction
    // first and then hands the statement back so that the next caller can reuse it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Returns the newest row for a category, or null when none matches. For example, two rows under
   * the same key with last_show_at 1000 and 2000 yield the 2000 row.
   */
  @Override
  public VideoShowTypeDigest findByCategoryKey(String category_key) {
    final String _sql = "select * from video_show_type_digest where category_key = (?) order by last_show_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so the method then returns null.
    if (category_key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category_key);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread; the false flag asks for the cursor not
    // to be copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of select * does not matter; a
      // missing column throws instead of reading the wrong one.
      final int _cursorIndexOfSdkVideoVodid = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_video_vodid");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_key");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_code");
      final int _cursorIndexOfCategoryShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_show_type");
      final int _cursorIndexOfCourseShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_show_type");
      final int _cursorIndexOfVideoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_show_type");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final VideoShowTypeDigest _result;
      // Only the first row is read. With no rows, moveToFirst is false and the result stays null.
      if(_cursor.moveToFirst()) {
        _result = new VideoShowTypeDigest();
        final String _tmpSdk_video_vodid;
        if (_cursor.isNull(_cursorIndexOfSdkVideoVodid)) {
          _tmpSdk_video_vodid = null;
        } else {
          _tmpSdk_video_vodid = _cursor.getString(_cursorIndexOfSdkVideoVodid);
        }
        _result.setSdk_video_vodid(_tmpSdk_video_vodid);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        _result.setCategory_show_type(_cursor.getInt(_cursorIndexOfCategoryShowType));
        _result.setCourse_show_type(_cursor.getInt(_cursorIndexOfCourseShowType));
        _result.setVideo_show_type(_cursor.getInt(_cursorIndexOfVideoShowType));
        _result.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like the category lookup but filters on course_code: it returns the newest row by
   * last_show_at, or null when none matches or the code is null.
   */
  @Override
  public VideoShowTypeDigest findByCourseCode(String code) {
    final String _sql = "select * from video_show_type_digest where course_code = (?) order by last_show_at desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSdkVideoVodid = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_video_vodid");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_key");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_code");
      final int _cursorIndexOfCategoryShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_show_type");
      final int _cursorIndexOfCourseShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_show_type");
      final int _cursorIndexOfVideoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_show_type");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final VideoShowTypeDigest _result;
      if(_cursor.moveToFirst()) {
        _result = new VideoShowTypeDigest();
        final String _tmpSdk_video_vodid;
        if (_cursor.isNull(_cursorIndexOfSdkVideoVodid)) {
          _tmpSdk_video_vodid = null;
        } else {
          _tmpSdk_video_vodid = _cursor.getString(_cursorIndexOfSdkVideoVodid);
        }
        _result.setSdk_video_vodid(_tmpSdk_video_vodid);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        _result.setCategory_show_type(_cursor.getInt(_cursorIndexOfCategoryShowType));
        _result.setCourse_show_type(_cursor.getInt(_cursorIndexOfCourseShowType));
        _result.setVideo_show_type(_cursor.getInt(_cursorIndexOfVideoShowType));
        _result.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by primary key, so at most one row can match and no ordering or limit is needed; a
   * null id or no match returns null.
   */
  @Override
  public VideoShowTypeDigest findByVideoId(String video_id) {
    final String _sql = "select * from video_show_type_digest where sdk_video_vodid = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (video_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, video_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSdkVideoVodid = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_video_vodid");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "category_key");
      final int _cursorIndexOfCourseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "course_code");
      final int _cursorIndexOfCategoryShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_show_type");
      final int _cursorIndexOfCourseShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "course_show_type");
      final int _cursorIndexOfVideoShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_show_type");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final VideoShowTypeDigest _result;
      if(_cursor.moveToFirst()) {
        _result = new VideoShowTypeDigest();
        final String _tmpSdk_video_vodid;
        if (_cursor.isNull(_cursorIndexOfSdkVideoVodid)) {
          _tmpSdk_video_vodid = null;
        } else {
          _tmpSdk_video_vodid = _cursor.getString(_cursorIndexOfSdkVideoVodid);
        }
        _result.setSdk_video_vodid(_tmpSdk_video_vodid);
        final String _tmpCategory_key;
        if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
          _tmpCategory_key = null;
        } else {
          _tmpCategory_key = _cursor.getString(_cursorIndexOfCategoryKey);
        }
        _result.setCategory_key(_tmpCategory_key);
        final String _tmpCourse_code;
        if (_cursor.isNull(_cursorIndexOfCourseCode)) {
          _tmpCourse_code = null;
        } else {
          _tmpCourse_code = _cursor.getString(_cursorIndexOfCourseCode);
        }
        _result.setCourse_code(_tmpCourse_code);
        _result.setCategory_show_type(_cursor.getInt(_cursorIndexOfCategoryShowType));
        _result.setCourse_show_type(_cursor.getInt(_cursorIndexOfCourseShowType));
        _result.setVideo_show_type(_cursor.getInt(_cursorIndexOfVideoShowType));
        _result.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to String, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
