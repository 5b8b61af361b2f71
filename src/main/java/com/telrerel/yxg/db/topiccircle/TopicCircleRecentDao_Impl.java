/*
 * Implements the topicCircleRecent_digest DAO on a RoomDatabase. The constructor builds one
 * adapter or shared statement per write operation, each holding its SQL and the order in which a
 * TopicCircleRecentBean's fields are bound to positional parameters. The write methods run those
 * inside a transaction. The three read methods bind their arguments into a pooled RoomSQLiteQuery
 * and map each cursor row back into a bean. Reads and writes both map the bean's nested Params to
 * the single room_id column, so a null room_id and a null Params are the same stored state.
 */
package com.telrerel.yxg.db.topiccircle;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TopicCircleRecentDao_Impl implements TopicCircleRecentDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the transactions
   * and the guard checks each method runs first.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole beans with INSERT OR REPLACE; every call to insert uses this one adapter.
   */
  private final EntityInsertionAdapter<TopicCircleRecentBean> __insertionAdapterOfTopicCircleRecentBean;

  /**
   * Matches on topic_key alone, so the other fields of the bean passed to delete make no
   * difference.
   */
  private final EntityDeletionOrUpdateAdapter<TopicCircleRecentBean> __deletionAdapterOfTopicCircleRecentBean;

  /**
   * Rewrites every column of the row whose topic_key equals the bean's key.
   */
  private final EntityDeletionOrUpdateAdapter<TopicCircleRecentBean> __updateAdapterOfTopicCircleRecentBean;

  /**
   * acquire hands out a reusable compiled statement and release gives it back; deleteList pairs
   * the two in a finally block so the statement is returned even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TopicCircleRecentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicCircleRecentBean = new EntityInsertionAdapter<TopicCircleRecentBean>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a primary key of 0 as NULL instead of 0, leaving the key for the database
        // to assign. REPLACE means a bean whose key already exists overwrites that row. The column
        // order here fixes the parameter indexes used by bind below.
        return "INSERT OR REPLACE INTO `topicCircleRecent_digest` (`topic_key`,`code`,`name`,`icon_url`,`access_level`,`access_deny`,`last_show_at`,`xueguan_code`,`room_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicCircleRecentBean value) {
        // Index 1 is topic_key. It is bound as a plain long, so a key of 0 reaches the nullif in
        // the SQL.
        statement.bindLong(1, value.getPrimaryKey());
        // Each nullable string is bound as SQL NULL when absent, because bindString does not
        // accept null.
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getIcon_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon_url());
        }
        if (value.getAccess_level() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAccess_level());
        }
        // access_deny and last_show_at are bound without a null check and are read back without
        // one.
        statement.bindLong(6, value.getAccess_deny());
        statement.bindLong(7, value.getLast_show_at());
        if (value.getXueguan_code() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getXueguan_code());
        }
        // Params is flattened into room_id: a missing Params and a Params whose room_id is null
        // both store NULL.
        final TopicCircleRecentBean.Params _tmpParams = value.getParams();
        if (_tmpParams != null) {
          if (_tmpParams.getRoom_id() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpParams.getRoom_id());
          }
        } else {
          statement.bindNull(9);
        }
      }
    };
    this.__deletionAdapterOfTopicCircleRecentBean = new EntityDeletionOrUpdateAdapter<TopicCircleRecentBean>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so a bean with key 0 removes the row keyed 0, if one exists, or
        // nothing.
        return "DELETE FROM `topicCircleRecent_digest` WHERE `topic_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicCircleRecentBean value) {
        statement.bindLong(1, value.getPrimaryKey());
      }
    };
    this.__updateAdapterOfTopicCircleRecentBean = new EntityDeletionOrUpdateAdapter<TopicCircleRecentBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row on a unique constraint,
        // that other row is removed instead of the update failing. Indexes 1 to 9 follow the
        // insert binding, and index 10 is the WHERE key.
        return "UPDATE OR REPLACE `topicCircleRecent_digest` SET `topic_key` = ?,`code` = ?,`name` = ?,`icon_url` = ?,`access_level` = ?,`access_deny` = ?,`last_show_at` = ?,`xueguan_code` = ?,`room_id` = ? WHERE `topic_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TopicCircleRecentBean value) {
        statement.bindLong(1, value.getPrimaryKey());
        if (value.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getIcon_url() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon_url());
        }
        if (value.getAccess_level() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAccess_level());
        }
        statement.bindLong(6, value.getAccess_deny());
        statement.bindLong(7, value.getLast_show_at());
        if (value.getXueguan_code() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getXueguan_code());
        }
        final TopicCircleRecentBean.Params _tmpParams = value.getParams();
        if (_tmpParams != null) {
          if (_tmpParams.getRoom_id() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpParams.getRoom_id());
          }
        } else {
          statement.bindNull(9);
        }
        // The key is bound both as the new value and as the WHERE match, so update never changes
        // topic_key. A bean whose key matches no row changes nothing, and update returns 0.
        statement.bindLong(10, value.getPrimaryKey());
      }
    };
    this.__preparedStmtOfDeleteList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Index 1 is the xueguan_code and index 2 the cutoff time, matching the order in which
        // deleteList binds them.
        final String _query = "delete from topicCircleRecent_digest where topicCircleRecent_digest.xueguan_code = (?) and topicCircleRecent_digest.last_show_at < (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the rows of every xueguan_code, not only one.
        final String _query = "delete from topicCircleRecent_digest";
        return _query;
      }
    };
  }

  @Override
  public void insert(TopicCircleRecentBean... items) {
    // This guard runs before any work, so a call from a suspending transaction fails without
    // touching the table.
    __db.assertNotSuspendingTransaction();
    // All items go into one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and rolls every item back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopicCircleRecentBean.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(TopicCircleRecentBean toDelete) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has the bean's key.
      // Returning inside try still runs endTransaction after the success mark.
      _total +=__deletionAdapterOfTopicCircleRecentBean.handle(toDelete);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(TopicCircleRecentBean item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, using the same transaction pattern as delete.
      _total +=__updateAdapterOfTopicCircleRecentBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(long time, String stock_id) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts. The release in the finally block runs
    // after endTransaction, so the statement is handed back even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteList.acquire();
    int _argIndex = 1;
    // A null stock_id binds NULL, and because xueguan_code = NULL is never true in SQL, nothing is
    // deleted and the call returns 0.
    if (stock_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stock_id);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteList.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release order as deleteList, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public TopicCircleRecentBean queryByArticleId(String code, String stock_id) {
    final String _sql = "select *from topicCircleRecent_digest where topicCircleRecent_digest.code = (?) and topicCircleRecent_digest.xueguan_code = (?)";
    // Pooled query sized for two arguments. It is released in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    // As in deleteList, a null code or stock_id binds NULL and matches no row, so the method
    // returns null.
    if (stock_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stock_id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks one of these columns.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_key");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "access_level");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "access_deny");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "xueguan_code");
      final int _cursorIndexOfPRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final TopicCircleRecentBean _result;
      // Only the first matching row is read. The query sets no order, so if several rows share
      // code and xueguan_code, which one comes first is not fixed. No match yields null.
      if (_cursor.moveToFirst()) {
        final TopicCircleRecentBean.Params _tmpParams;
        // Params is created only when room_id is non-NULL, mirroring the write side: a bean saved
        // with a null Params or a null room_id reads back with a null Params.
        if ( ! (_cursor.isNull(_cursorIndexOfPRoomId)) ) {
          _tmpParams = new TopicCircleRecentBean.Params();
          final String _tmpRoom_id;
          if (_cursor.isNull(_cursorIndexOfPRoomId)) {
            _tmpRoom_id = null;
          } else {
            _tmpRoom_id = _cursor.getString(_cursorIndexOfPRoomId);
          }
          _tmpParams.setRoom_id(_tmpRoom_id);
        } else {
          _tmpParams = null;
        }
        _result = new TopicCircleRecentBean();
        // Columns are copied into the bean one by one. String columns keep NULL as null, while
        // access_deny and last_show_at are read as numbers without a null check.
        _result.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _result.setIcon_url(_tmpIcon_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _result.setAccess_level(_tmpAccess_level);
        _result.setAccess_deny(_cursor.getInt(_cursorIndexOfAccessDeny));
        _result.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _result.setXueguan_code(_tmpXueguan_code);
        _result.setParams(_tmpParams);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query goes back only
      // after its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TopicCircleRecentBean> queryAll(String stock_id) {
    // Returns the entries of one xueguan_code, newest last_show_at first. Rows with equal
    // last_show_at come back in no fixed order.
    final String _sql = "select *from topicCircleRecent_digest where topicCircleRecent_digest.xueguan_code = (?) order by topicCircleRecent_digest.last_show_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stock_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stock_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_key");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "access_level");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "access_deny");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "xueguan_code");
      final int _cursorIndexOfPRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      // getCount sizes the list up front. When nothing matches, including when stock_id is null,
      // the result is an empty list rather than null.
      final List<TopicCircleRecentBean> _result = new ArrayList<TopicCircleRecentBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicCircleRecentBean.Params _tmpParams;
        // Uses the same row-to-bean mapping as queryByArticleId, applied to each row in cursor
        // order, so the list keeps the descending last_show_at order.
        if ( ! (_cursor.isNull(_cursorIndexOfPRoomId)) ) {
          _tmpParams = new TopicCircleRecentBean.Params();
          final String _tmpRoom_id;
          if (_cursor.isNull(_cursorIndexOfPRoomId)) {
            _tmpRoom_id = null;
          } else {
            _tmpRoom_id = _cursor.getString(_cursorIndexOfPRoomId);
          }
          _tmpParams.setRoom_id(_tmpRoom_id);
        } else {
          _tmpParams = null;
        }
        final TopicCircleRecentBean _item;
        _item = new TopicCircleRecentBean();
        _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIcon_url(_tmpIcon_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        _item.setAccess_deny(_cursor.getInt(_cursorIndexOfAccessDeny));
        _item.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _item.setXueguan_code(_tmpXueguan_code);
        _item.setParams(_tmpParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TopicCircleRecentBean> queryPageList(int start, int pageSize, String stock_id) {
    // In SQLite, LIMIT a,b means skip a rows and return up to b. For example, start 20 with
    // pageSize 10 gives the 21st to 30th newest entries. A start past the end returns an empty
    // list, and a negative pageSize removes the upper bound.
    final String _sql = "select *from topicCircleRecent_digest where topicCircleRecent_digest.xueguan_code = (?) order by topicCircleRecent_digest.last_show_at desc limit (?),(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (stock_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stock_id);
    }
    _argIndex = 2;
    // start and pageSize are bound as numbers after stock_id, filling the three placeholders in
    // order.
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_key");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "access_level");
      final int _cursorIndexOfAccessDeny = CursorUtil.getColumnIndexOrThrow(_cursor, "access_deny");
      final int _cursorIndexOfLastShowAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_at");
      final int _cursorIndexOfXueguanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "xueguan_code");
      final int _cursorIndexOfPRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
      final List<TopicCircleRecentBean> _result = new ArrayList<TopicCircleRecentBean>(_cursor.getCount());
      // Each row is mapped exactly as in queryAll.
      while (_cursor.moveToNext()) {
        final TopicCircleRecentBean.Params _tmpParams;
        if ( ! (_cursor.isNull(_cursorIndexOfPRoomId)) ) {
          _tmpParams = new TopicCircleRecentBean.Params();
          final String _tmpRoom_id;
          if (_cursor.isNull(_cursorIndexOfPRoomId)) {
            _tmpRoom_id = null;
          } else {
            _tmpRoom_id = _cursor.getString(_cursorIndexOfPRoomId);
          }
          _tmpParams.setRoom_id(_tmpRoom_id);
        } else {
          _tmpParams = null;
        }
        final TopicCircleRecentBean _item;
        _item = new TopicCircleRecentBean();
        _item.setPrimaryKey(_cursor.getInt(_cursorIndexOfPrimaryKey));
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _item.setCode(_tmpCode);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon_url;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIcon_url = null;
        } else {
          _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
        }
        _item.setIcon_url(_tmpIcon_url);
        final String _tmpAccess_level;
        if (_cursor.isNull(_cursorIndexOfAccessLevel)) {
          _tmpAccess_level = null;
        } else {
          _tmpAccess_level = _cursor.getString(_cursorIndexOfAccessLevel);
        }
        _item.setAccess_level(_tmpAccess_level);
        _item.setAccess_deny(_cursor.getInt(_cursorIndexOfAccessDeny));
        _item.setLast_show_at(_cursor.getLong(_cursorIndexOfLastShowAt));
        final String _tmpXueguan_code;
        if (_cursor.isNull(_cursorIndexOfXueguanCode)) {
          _tmpXueguan_code = null;
        } else {
          _tmpXueguan_code = _cursor.getString(_cursorIndexOfXueguanCode);
        }
        _item.setXueguan_code(_tmpXueguan_code);
        _item.setParams(_tmpParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is stored as a plain string or number, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
