/*
 * Stores and reads two SQLite tables through Room: Kline_cache, whose rows carry an id, an update
 * time, a symbol, a period, a market id and a code, and kline_data, whose rows hold one bar of
 * text and numeric price, volume and derived figures keyed by a string primaryKey. Statements with
 * fixed SQL are set up once in the constructor as insertion, update and shared delete statements
 * over the one RoomDatabase. Queries and deletes whose IN lists vary in length build their SQL on
 * each call. Every public method opens a transaction, runs one statement or cursor, marks the
 * transaction successful and ends it in a finally block, so an exception rolls the work back. Read
 * methods map each cursor row onto a new entity, turning SQL NULL into null for string columns.
 */
package com.telrerel.yxg.db.kline;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KlineDao_Impl implements KlineDao {
  // Every transaction, compiled statement and cursor in this class goes through this database.
  // Each adapter and shared statement is bound to it at construction, so they all act on the same
  // connection pool and transaction state.
  private final RoomDatabase __db;

  // Writes one KlineCache row with INSERT OR REPLACE. It is reused by insertDayKlineCache, so its
  // SQL is compiled once and then rebound for each entity.
  private final EntityInsertionAdapter<KlineCache> __insertionAdapterOfKlineCache;

  // Writes kline_data rows with INSERT OR REPLACE, one execution per element of the list handed to
  // insertDayKlineData.
  private final EntityInsertionAdapter<KlineBean> __insertionAdapterOfKlineBean;

  // Rewrites an existing Kline_cache row chosen by kline_cache_id. It is used only by
  // updateKlineCache.
  private final EntityDeletionOrUpdateAdapter<KlineCache> __updateAdapterOfKlineCache;

  // Rewrites an existing kline_data row chosen by primaryKey. It is used only by updateKlineDatas.
  private final EntityDeletionOrUpdateAdapter<KlineBean> __updateAdapterOfKlineBean;

  // Reusable delete of Kline_cache rows that match one symbol and one period, used by the
  // two-string deleteKlineCache overload.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKlineCache;

  // Reusable delete of Kline_cache rows whose update_time is at or below a bound. The _1 suffix
  // separates it from the symbol-and-period delete above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKlineCache_1;

  // Reusable statement that empties Kline_cache, used by deleteTable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  // Reusable statement that empties kline_data, used by deleteKlineDataTable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteKlineDataTable;

  // Only builds the adapter and statement objects; none of them compiles SQL here. A
  // SharedSQLiteStatement, which the insertion and update adapters also are, calls createQuery
  // when a statement is first acquired, so a mistake in the SQL surfaces on first use rather than
  // at construction.
  public KlineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKlineCache = new EntityInsertionAdapter<KlineCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id was never set lets
        // the table's key rule pick the id. With an INTEGER PRIMARY KEY, SQLite then assigns the
        // next rowid. A nonzero id is stored as given, and OR REPLACE first removes any row that
        // already has that id.
        return "INSERT OR REPLACE INTO `Kline_cache` (`kline_cache_id`,`update_time`,`symbol`,`period`,`marketID`,`code`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KlineCache value) {
        // Parameter order must follow the column list in createQuery: id 1, update_time 2, symbol
        // 3, period 4, marketID 5, code 6. For example, an id of 0 binds 0 here, and nullif then
        // turns it into NULL.
        stmt.bindLong(1, value.getDayKlineCacheId());
        stmt.bindLong(2, value.getUpdateTime());
        // Android's bindString rejects a null value, so each nullable string gets an explicit
        // bindNull branch. A null symbol is stored as SQL NULL instead of throwing during the
        // bind.
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPeriod());
        }
        // The market id has no null branch and is always bound as an integer, unlike the three
        // string columns around it.
        stmt.bindLong(5, value.getMarketId());
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
      }
    };
    this.__insertionAdapterOfKlineBean = new EntityInsertionAdapter<KlineBean>(__db) {
      @Override
      public String createQuery() {
        // All 32 columns are bound by position. primaryKey is bound as supplied, with no nullif,
        // so the caller chooses the key. OR REPLACE means a second insert with the same primaryKey
        // removes the stored row and writes the new one, rather than failing.
        return "INSERT OR REPLACE INTO `kline_data` (`primaryKey`,`hms`,`md`,`day`,`time`,`open`,`high`,`low`,`close`,`volume`,`balance`,`tradeRate`,`campusType`,`openFloat`,`highFloat`,`lowFloat`,`closeFloat`,`tradeRateFloat`,`volLong`,`balanceLong`,`symbol`,`period`,`fq`,`tag`,`avgPre`,`avgRice`,`closeRa`,`volRa`,`avgRa`,`currentPrice`,`marketId`,`code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KlineBean value) {
        // A null primaryKey is bound as SQL NULL. Whether the table accepts such a row depends on
        // the table's definition, not on this code.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
        if (value.hms == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hms);
        }
        if (value.md == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.md);
        }
        if (value.day == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.day);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        // Price and volume fields in positions 6 to 12 are stored as text exactly as the entity
        // holds them, each with its own null branch, so no number formatting or parsing takes
        // place here.
        if (value.open == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.open);
        }
        if (value.high == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.high);
        }
        if (value.low == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.low);
        }
        if (value.close == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.close);
        }
        if (value.volume == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.volume);
        }
        if (value.balance == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.balance);
        }
        if (value.tradeRate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.tradeRate);
        }
        // Positions 13 to 20 are bound with bindLong and bindDouble and have no null branches.
        // Each is written as a number whatever value the entity holds, including 0 for an unset
        // field.
        stmt.bindLong(13, value.campusType);
        stmt.bindDouble(14, value.openFloat);
        stmt.bindDouble(15, value.highFloat);
        stmt.bindDouble(16, value.lowFloat);
        stmt.bindDouble(17, value.closeFloat);
        stmt.bindDouble(18, value.tradeRateFloat);
        stmt.bindLong(19, value.volLong);
        stmt.bindLong(20, value.balanceLong);
        // Symbol, period, fq and tag are read through getters, while the other columns read public
        // fields directly. Both routes land in the same positional slots, 21 to 24.
        if (value.getSymbol() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSymbol());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPeriod());
        }
        if (value.getFq() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFq());
        }
        if (value.getTag() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTag());
        }
        // Positions 25 to 30 are written with bindDouble. On the read path they come back through
        // getFloat, so a stored value is returned at float precision.
        stmt.bindDouble(25, value.avgPre);
        stmt.bindDouble(26, value.avgRice);
        stmt.bindDouble(27, value.closeRa);
        stmt.bindDouble(28, value.volRa);
        stmt.bindDouble(29, value.avgRa);
        stmt.bindDouble(30, value.currentPrice);
        // Market id and code close the list at 31 and 32. Adding a column means shifting these
        // indexes together with the column list in createQuery, or values land in the wrong
        // columns.
        stmt.bindLong(31, value.marketId);
        if (value.code == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.code);
        }
      }
    };
    this.__updateAdapterOfKlineCache = new EntityDeletionOrUpdateAdapter<KlineCache>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key is a seventh parameter, separate from the SET value. OR REPLACE lets the
        // update go ahead even when a new value clashes with a uniqueness rule, and SQLite deletes
        // the row it clashes with.
        return "UPDATE OR REPLACE `Kline_cache` SET `kline_cache_id` = ?,`update_time` = ?,`symbol` = ?,`period` = ?,`marketID` = ?,`code` = ? WHERE `kline_cache_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KlineCache value) {
        // The same six values in the same order as the insert adapter, so the SET list and the
        // column list stay aligned.
        stmt.bindLong(1, value.getDayKlineCacheId());
        stmt.bindLong(2, value.getUpdateTime());
        if (value.getSymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSymbol());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPeriod());
        }
        stmt.bindLong(5, value.getMarketId());
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        // The id is bound a second time as the WHERE target. For an entity with id 7, the
        // statement sets kline_cache_id = 7 where kline_cache_id = 7, so the key stays put and
        // only the other columns change. An id with no stored row updates nothing.
        stmt.bindLong(7, value.getDayKlineCacheId());
      }
    };
    this.__updateAdapterOfKlineBean = new EntityDeletionOrUpdateAdapter<KlineBean>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 32 mirror the insert adapter's column order, and position 33 is the WHERE
        // key. The SET list also rewrites primaryKey, with the same value it is matched on.
        return "UPDATE OR REPLACE `kline_data` SET `primaryKey` = ?,`hms` = ?,`md` = ?,`day` = ?,`time` = ?,`open` = ?,`high` = ?,`low` = ?,`close` = ?,`volume` = ?,`balance` = ?,`tradeRate` = ?,`campusType` = ?,`openFloat` = ?,`highFloat` = ?,`lowFloat` = ?,`closeFloat` = ?,`tradeRateFloat` = ?,`volLong` = ?,`balanceLong` = ?,`symbol` = ?,`period` = ?,`fq` = ?,`tag` = ?,`avgPre` = ?,`avgRice` = ?,`closeRa` = ?,`volRa` = ?,`avgRa` = ?,`currentPrice` = ?,`marketId` = ?,`code` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KlineBean value) {
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
        if (value.hms == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hms);
        }
        if (value.md == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.md);
        }
        if (value.day == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.day);
        }
        if (value.time == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.time);
        }
        if (value.open == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.open);
        }
        if (value.high == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.high);
        }
        if (value.low == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.low);
        }
        if (value.close == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.close);
        }
        if (value.volume == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.volume);
        }
        if (value.balance == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.balance);
        }
        if (value.tradeRate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.tradeRate);
        }
        stmt.bindLong(13, value.campusType);
        stmt.bindDouble(14, value.openFloat);
        stmt.bindDouble(15, value.highFloat);
        stmt.bindDouble(16, value.lowFloat);
        stmt.bindDouble(17, value.closeFloat);
        stmt.bindDouble(18, value.tradeRateFloat);
        stmt.bindLong(19, value.volLong);
        stmt.bindLong(20, value.balanceLong);
        if (value.getSymbol() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSymbol());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPeriod());
        }
        if (value.getFq() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFq());
        }
        if (value.getTag() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTag());
        }
        stmt.bindDouble(25, value.avgPre);
        stmt.bindDouble(26, value.avgRice);
        stmt.bindDouble(27, value.closeRa);
        stmt.bindDouble(28, value.volRa);
        stmt.bindDouble(29, value.avgRa);
        stmt.bindDouble(30, value.currentPrice);
        stmt.bindLong(31, value.marketId);
        if (value.code == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.code);
        }
        // The WHERE key is bound from the same primaryKey as position 1. A null key becomes WHERE
        // primaryKey = NULL, which SQL never treats as true, so an entity without a key updates no
        // rows.
        if (value.primaryKey == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.primaryKey);
        }
      }
    };
    this.__preparedStmtOfDeleteKlineCache = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each IN list holds a single placeholder, so it acts as an equality test. Binding null
        // for either argument makes the comparison NULL, and then no rows are deleted.
        final String _query = "delete from Kline_cache where `symbol` in (?) and `period` in (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKlineCache_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every cache row whose update_time is at or below the bound. A bound of 100
        // removes rows stamped 99 and 100 and keeps 101.
        final String _query = "delete from Kline_cache where update_time<=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Kline_cache row goes. kline_data is not touched.
        final String _query = "DELETE FROM Kline_cache";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteKlineDataTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all of kline_data and leaves Kline_cache as it is. Callers that want both tables
        // empty must also call deleteTable.
        final String _query = "DELETE FROM kline_data";
        return _query;
      }
    };
  }

  @Override
  public void insertDayKlineCache(KlineCache dayKlineCache) {
    // Room raises an error if this blocking method is called from a coroutine that inherited a
    // suspending transaction's context, instead of letting the call run on a different connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKlineCache.insert(dayKlineCache);
      // Marking success must come after the write and before endTransaction. Without it,
      // endTransaction would roll back even a write that worked.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDayKlineData(List<KlineBean> dayKlineData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKlineBean.insert(dayKlineData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateKlineCache(KlineCache... dayKlineCache) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple binds and executes the update once per entity and adds up the affected-row
      // counts. For three entities of which two exist in the table, _total ends at 2.
      _total += __updateAdapterOfKlineCache.handleMultiple(dayKlineCache);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateKlineDatas(List<KlineBean> klineBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The sum counts rows, not list elements. Entities whose key is missing or null contribute
      // nothing to it.
      _total += __updateAdapterOfKlineBean.handleMultiple(klineBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteKlineCache(String symbol, String period) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement when it is free, or compiles a new one. The
    // matching release in the finally block hands it back so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKlineCache.acquire();
    int _argIndex = 1;
    if (symbol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, symbol);
    }
    // Period always takes slot 2 because the SQL has exactly two placeholders, whether or not
    // symbol was null.
    _argIndex = 2;
    if (period == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, period);
    }
    // Binding happens before the transaction opens, and only execution runs inside it, so the
    // transaction covers just the delete.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed back to the next caller
      // while this delete's transaction is still open.
      __preparedStmtOfDeleteKlineCache.release(_stmt);
    }
  }

  @Override
  public int deleteKlineCache(long updateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKlineCache_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKlineCache_1.release(_stmt);
    }
  }

  @Override
  public void deleteTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public void deleteKlineDataTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKlineDataTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteKlineDataTable.release(_stmt);
    }
  }

  @Override
  public List<KlineCache> getAllKlineCache() {
    final String _sql = "SELECT * FROM Kline_cache";
    // Query objects come from a shared pool sized by argument count, here 0. release in the inner
    // finally returns this one to the pool, so it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so all rows come from one consistent state of the
    // database even if the cursor fills in several windows.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first, and null means no cancellation
      // signal. The cursor must therefore be closed before the transaction ends, which the nested
      // finally blocks ensure.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
        // throws if a column is missing, so a renamed column fails here instead of reading a wrong
        // slot.
        final int _cursorIndexOfDayKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // getCount forces the cursor to count its rows, so the list starts at exactly the row
        // count. For example, 50 rows give a list of capacity 50 with no growth while filling.
        final List<KlineCache> _result = new ArrayList<KlineCache>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineCache _item;
          _item = new KlineCache();
          final int _tmpDayKlineCacheId;
          // Numeric columns have no null check. On Android's SQLite cursor a NULL integer reads as
          // 0, so a row with no id produces an entity with id 0.
          _tmpDayKlineCacheId = _cursor.getInt(_cursorIndexOfDayKlineCacheId);
          _item.setDayKlineCacheId(_tmpDayKlineCacheId);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          _item.setUpdateTime(_tmpUpdateTime);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item.setPeriod(_tmpPeriod);
          final int _tmpMarketId;
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
          _item.setMarketId(_tmpMarketId);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _item.setCode(_tmpCode);
          _result.add(_item);
        }
        // Marking success after the whole cursor is read means an exception while mapping any row
        // skips it, and the transaction ends without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed before the pooled query is released. Both happen even when mapping
        // throws, and both before endTransaction in the outer finally.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KlineBean> getAllKlineDataBySymbol(List<String> symbol) {
    // The SQL is assembled per call because the number of placeholders follows the list size, so
    // it cannot be a shared statement compiled once.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM kline_data where `symbol`in (");
    final int _inputSize = symbol.size();
    // appendPlaceholders writes one question mark per element, separated by commas. For
    // ["A","B","C"] the SQL becomes SELECT * FROM kline_data where `symbol`in (?,?,?) and three
    // arguments are bound.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed parameters, so the argument count is just the list size; acquire
    // sizes its binding array to match.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound in list order starting at slot 1, and a null element is bound as NULL. A
    // NULL in an IN list never matches, so it adds no rows.
    for (String _item : symbol) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // All 32 column positions are resolved before the loop. A lookup that throws leaves the
        // list unbuilt, and the finally blocks still close the cursor and release the query.
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
        final int _cursorIndexOfHms = CursorUtil.getColumnIndexOrThrow(_cursor, "hms");
        final int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
        final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
        final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
        final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
        final int _cursorIndexOfCampusType = CursorUtil.getColumnIndexOrThrow(_cursor, "campusType");
        final int _cursorIndexOfOpenFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "openFloat");
        final int _cursorIndexOfHighFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "highFloat");
        final int _cursorIndexOfLowFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "lowFloat");
        final int _cursorIndexOfCloseFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "closeFloat");
        final int _cursorIndexOfTradeRateFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRateFloat");
        final int _cursorIndexOfVolLong = CursorUtil.getColumnIndexOrThrow(_cursor, "volLong");
        final int _cursorIndexOfBalanceLong = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLong");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfFq = CursorUtil.getColumnIndexOrThrow(_cursor, "fq");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfAvgPre = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPre");
        final int _cursorIndexOfAvgRice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRice");
        final int _cursorIndexOfCloseRa = CursorUtil.getColumnIndexOrThrow(_cursor, "closeRa");
        final int _cursorIndexOfVolRa = CursorUtil.getColumnIndexOrThrow(_cursor, "volRa");
        final int _cursorIndexOfAvgRa = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRa");
        final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // The list starts at the cursor's row count and is filled in cursor order, since the query
        // has no ORDER BY.
        final List<KlineBean> _result = new ArrayList<KlineBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineBean _item_1;
          final String _tmpTime;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
          }
          final String _tmpHigh;
          if (_cursor.isNull(_cursorIndexOfHigh)) {
            _tmpHigh = null;
          } else {
            _tmpHigh = _cursor.getString(_cursorIndexOfHigh);
          }
          final String _tmpLow;
          if (_cursor.isNull(_cursorIndexOfLow)) {
            _tmpLow = null;
          } else {
            _tmpLow = _cursor.getString(_cursorIndexOfLow);
          }
          final String _tmpClose;
          if (_cursor.isNull(_cursorIndexOfClose)) {
            _tmpClose = null;
          } else {
            _tmpClose = _cursor.getString(_cursorIndexOfClose);
          }
          final String _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
          }
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          // Seven text columns go through the KlineBean constructor. They are read into locals
          // first because the constructor needs them all at once.
          _item_1 = new KlineBean(_tmpTime,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpBalance);
          // Once the entity exists, the remaining columns are set directly on fields or through
          // setters. This order lets constructor arguments and later assignments share one read of
          // each row.
          if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _item_1.primaryKey = null;
          } else {
            _item_1.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
          }
          if (_cursor.isNull(_cursorIndexOfHms)) {
            _item_1.hms = null;
          } else {
            _item_1.hms = _cursor.getString(_cursorIndexOfHms);
          }
          if (_cursor.isNull(_cursorIndexOfMd)) {
            _item_1.md = null;
          } else {
            _item_1.md = _cursor.getString(_cursorIndexOfMd);
          }
          if (_cursor.isNull(_cursorIndexOfDay)) {
            _item_1.day = null;
          } else {
            _item_1.day = _cursor.getString(_cursorIndexOfDay);
          }
          if (_cursor.isNull(_cursorIndexOfTradeRate)) {
            _item_1.tradeRate = null;
          } else {
            _item_1.tradeRate = _cursor.getString(_cursorIndexOfTradeRate);
          }
          // campusType, the float group and the two long columns are read without null checks, so
          // a NULL in any of them becomes 0 on the entity.
          _item_1.campusType = _cursor.getInt(_cursorIndexOfCampusType);
          // Float columns were written with bindDouble but are read with getFloat, so values come
          // back at float precision.
          _item_1.openFloat = _cursor.getFloat(_cursorIndexOfOpenFloat);
          _item_1.highFloat = _cursor.getFloat(_cursorIndexOfHighFloat);
          _item_1.lowFloat = _cursor.getFloat(_cursorIndexOfLowFloat);
          _item_1.closeFloat = _cursor.getFloat(_cursorIndexOfCloseFloat);
          _item_1.tradeRateFloat = _cursor.getFloat(_cursorIndexOfTradeRateFloat);
          _item_1.volLong = _cursor.getLong(_cursorIndexOfVolLong);
          _item_1.balanceLong = _cursor.getLong(_cursorIndexOfBalanceLong);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          // Symbol, period, fq and tag go through setters, matching the getters the insert adapter
          // reads them with.
          _item_1.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item_1.setPeriod(_tmpPeriod);
          final String _tmpFq;
          if (_cursor.isNull(_cursorIndexOfFq)) {
            _tmpFq = null;
          } else {
            _tmpFq = _cursor.getString(_cursorIndexOfFq);
          }
          _item_1.setFq(_tmpFq);
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          _item_1.setTag(_tmpTag);
          // The second float group, read with getFloat like the first. A NULL stored here comes
          // back as 0.
          _item_1.avgPre = _cursor.getFloat(_cursorIndexOfAvgPre);
          _item_1.avgRice = _cursor.getFloat(_cursorIndexOfAvgRice);
          _item_1.closeRa = _cursor.getFloat(_cursorIndexOfCloseRa);
          _item_1.volRa = _cursor.getFloat(_cursorIndexOfVolRa);
          _item_1.avgRa = _cursor.getFloat(_cursorIndexOfAvgRa);
          _item_1.currentPrice = _cursor.getFloat(_cursorIndexOfCurrentPrice);
          _item_1.marketId = _cursor.getInt(_cursorIndexOfMarketId);
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _item_1.code = null;
          } else {
            _item_1.code = _cursor.getString(_cursorIndexOfCode);
          }
          // Each mapped entity is added to the result in cursor order.
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KlineCache queryDayKlineBySymbol(String symbol, String period) {
    // The missing space in select *from still parses in SQLite. A null symbol or period makes its
    // = test NULL, so the method then returns null.
    final String _sql = "select *from Kline_cache where `symbol`=(?) and `period`=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDayKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final KlineCache _result;
        // moveToFirst reads only the first matching row. If several rows share the pair, which one
        // comes first is not fixed, since there is no ORDER BY.
        if(_cursor.moveToFirst()) {
          _result = new KlineCache();
          final int _tmpDayKlineCacheId;
          _tmpDayKlineCacheId = _cursor.getInt(_cursorIndexOfDayKlineCacheId);
          _result.setDayKlineCacheId(_tmpDayKlineCacheId);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          _result.setUpdateTime(_tmpUpdateTime);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _result.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _result.setPeriod(_tmpPeriod);
          final int _tmpMarketId;
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
          _result.setMarketId(_tmpMarketId);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _result.setCode(_tmpCode);
        } else {
          // No matching row gives null. The transaction is still marked successful, since nothing
          // failed.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KlineBean> queryDayKlineDataByID(String symbol, String period, String fq,
      String time, int number) {
    // time is bound as a string, so the <= test and the descending sort compare text values unless
    // the column's type affinity converts them. With time "T" and a limit of 3, the result is the
    // three rows with the largest time not above "T", largest first.
    final String _sql = "SELECT * FROM kline_data WHERE kline_data.symbol=(?)and kline_data.period=(?)and kline_data.fq=(?) and kline_data.time<=(?) order by kline_data.time desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 3;
    if (fq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fq);
    }
    _argIndex = 4;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    _argIndex = 5;
    // number feeds LIMIT. A limit of 0 returns an empty list, and SQLite treats a negative limit
    // as no limit, so -1 returns every match.
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
        final int _cursorIndexOfHms = CursorUtil.getColumnIndexOrThrow(_cursor, "hms");
        final int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
        final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
        final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
        final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
        final int _cursorIndexOfCampusType = CursorUtil.getColumnIndexOrThrow(_cursor, "campusType");
        final int _cursorIndexOfOpenFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "openFloat");
        final int _cursorIndexOfHighFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "highFloat");
        final int _cursorIndexOfLowFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "lowFloat");
        final int _cursorIndexOfCloseFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "closeFloat");
        final int _cursorIndexOfTradeRateFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRateFloat");
        final int _cursorIndexOfVolLong = CursorUtil.getColumnIndexOrThrow(_cursor, "volLong");
        final int _cursorIndexOfBalanceLong = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLong");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfFq = CursorUtil.getColumnIndexOrThrow(_cursor, "fq");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfAvgPre = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPre");
        final int _cursorIndexOfAvgRice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRice");
        final int _cursorIndexOfCloseRa = CursorUtil.getColumnIndexOrThrow(_cursor, "closeRa");
        final int _cursorIndexOfVolRa = CursorUtil.getColumnIndexOrThrow(_cursor, "volRa");
        final int _cursorIndexOfAvgRa = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRa");
        final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // Any null among symbol, period, fq and time matches nothing and gives an empty list. The
        // result is an empty list, never null.
        final List<KlineBean> _result = new ArrayList<KlineBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineBean _item;
          final String _tmpTime;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
          }
          final String _tmpHigh;
          if (_cursor.isNull(_cursorIndexOfHigh)) {
            _tmpHigh = null;
          } else {
            _tmpHigh = _cursor.getString(_cursorIndexOfHigh);
          }
          final String _tmpLow;
          if (_cursor.isNull(_cursorIndexOfLow)) {
            _tmpLow = null;
          } else {
            _tmpLow = _cursor.getString(_cursorIndexOfLow);
          }
          final String _tmpClose;
          if (_cursor.isNull(_cursorIndexOfClose)) {
            _tmpClose = null;
          } else {
            _tmpClose = _cursor.getString(_cursorIndexOfClose);
          }
          final String _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
          }
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          // Bars are built the same way as in getAllKlineDataBySymbol: seven constructor columns
          // first, then the remaining fields and setters.
          _item = new KlineBean(_tmpTime,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpBalance);
          if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _item.primaryKey = null;
          } else {
            _item.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
          }
          if (_cursor.isNull(_cursorIndexOfHms)) {
            _item.hms = null;
          } else {
            _item.hms = _cursor.getString(_cursorIndexOfHms);
          }
          if (_cursor.isNull(_cursorIndexOfMd)) {
            _item.md = null;
          } else {
            _item.md = _cursor.getString(_cursorIndexOfMd);
          }
          if (_cursor.isNull(_cursorIndexOfDay)) {
            _item.day = null;
          } else {
            _item.day = _cursor.getString(_cursorIndexOfDay);
          }
          if (_cursor.isNull(_cursorIndexOfTradeRate)) {
            _item.tradeRate = null;
          } else {
            _item.tradeRate = _cursor.getString(_cursorIndexOfTradeRate);
          }
          _item.campusType = _cursor.getInt(_cursorIndexOfCampusType);
          _item.openFloat = _cursor.getFloat(_cursorIndexOfOpenFloat);
          _item.highFloat = _cursor.getFloat(_cursorIndexOfHighFloat);
          _item.lowFloat = _cursor.getFloat(_cursorIndexOfLowFloat);
          _item.closeFloat = _cursor.getFloat(_cursorIndexOfCloseFloat);
          _item.tradeRateFloat = _cursor.getFloat(_cursorIndexOfTradeRateFloat);
          _item.volLong = _cursor.getLong(_cursorIndexOfVolLong);
          _item.balanceLong = _cursor.getLong(_cursorIndexOfBalanceLong);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item.setPeriod(_tmpPeriod);
          final String _tmpFq;
          if (_cursor.isNull(_cursorIndexOfFq)) {
            _tmpFq = null;
          } else {
            _tmpFq = _cursor.getString(_cursorIndexOfFq);
          }
          _item.setFq(_tmpFq);
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          _item.setTag(_tmpTag);
          _item.avgPre = _cursor.getFloat(_cursorIndexOfAvgPre);
          _item.avgRice = _cursor.getFloat(_cursorIndexOfAvgRice);
          _item.closeRa = _cursor.getFloat(_cursorIndexOfCloseRa);
          _item.volRa = _cursor.getFloat(_cursorIndexOfVolRa);
          _item.avgRa = _cursor.getFloat(_cursorIndexOfAvgRa);
          _item.currentPrice = _cursor.getFloat(_cursorIndexOfCurrentPrice);
          _item.marketId = _cursor.getInt(_cursorIndexOfMarketId);
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _cursor.getString(_cursorIndexOfCode);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KlineBean> getDayKlineDataByID(String symbol, String period, String fq, String time,
      int number) {
    // Same filters, newest-first order and limit as the inclusive variant, with < in place of <=
    // on time.
    final String _sql = "SELECT * FROM kline_data WHERE kline_data.symbol=(?)and kline_data.period=(?)and kline_data.fq=(?) and kline_data.time<(?) order by kline_data.time desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 3;
    if (fq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fq);
    }
    _argIndex = 4;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    _argIndex = 5;
    // The fifth slot is the LIMIT, bound as a long from the int number.
    _statement.bindLong(_argIndex, number);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
        final int _cursorIndexOfHms = CursorUtil.getColumnIndexOrThrow(_cursor, "hms");
        final int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
        final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
        final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
        final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
        final int _cursorIndexOfCampusType = CursorUtil.getColumnIndexOrThrow(_cursor, "campusType");
        final int _cursorIndexOfOpenFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "openFloat");
        final int _cursorIndexOfHighFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "highFloat");
        final int _cursorIndexOfLowFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "lowFloat");
        final int _cursorIndexOfCloseFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "closeFloat");
        final int _cursorIndexOfTradeRateFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRateFloat");
        final int _cursorIndexOfVolLong = CursorUtil.getColumnIndexOrThrow(_cursor, "volLong");
        final int _cursorIndexOfBalanceLong = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLong");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfFq = CursorUtil.getColumnIndexOrThrow(_cursor, "fq");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfAvgPre = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPre");
        final int _cursorIndexOfAvgRice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRice");
        final int _cursorIndexOfCloseRa = CursorUtil.getColumnIndexOrThrow(_cursor, "closeRa");
        final int _cursorIndexOfVolRa = CursorUtil.getColumnIndexOrThrow(_cursor, "volRa");
        final int _cursorIndexOfAvgRa = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRa");
        final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // Rows arrive newest first, and the list keeps that order.
        final List<KlineBean> _result = new ArrayList<KlineBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineBean _item;
          final String _tmpTime;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
          }
          final String _tmpHigh;
          if (_cursor.isNull(_cursorIndexOfHigh)) {
            _tmpHigh = null;
          } else {
            _tmpHigh = _cursor.getString(_cursorIndexOfHigh);
          }
          final String _tmpLow;
          if (_cursor.isNull(_cursorIndexOfLow)) {
            _tmpLow = null;
          } else {
            _tmpLow = _cursor.getString(_cursorIndexOfLow);
          }
          final String _tmpClose;
          if (_cursor.isNull(_cursorIndexOfClose)) {
            _tmpClose = null;
          } else {
            _tmpClose = _cursor.getString(_cursorIndexOfClose);
          }
          final String _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
          }
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          _item = new KlineBean(_tmpTime,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpBalance);
          if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _item.primaryKey = null;
          } else {
            _item.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
          }
          if (_cursor.isNull(_cursorIndexOfHms)) {
            _item.hms = null;
          } else {
            _item.hms = _cursor.getString(_cursorIndexOfHms);
          }
          if (_cursor.isNull(_cursorIndexOfMd)) {
            _item.md = null;
          } else {
            _item.md = _cursor.getString(_cursorIndexOfMd);
          }
          if (_cursor.isNull(_cursorIndexOfDay)) {
            _item.day = null;
          } else {
            _item.day = _cursor.getString(_cursorIndexOfDay);
          }
          if (_cursor.isNull(_cursorIndexOfTradeRate)) {
            _item.tradeRate = null;
          } else {
            _item.tradeRate = _cursor.getString(_cursorIndexOfTradeRate);
          }
          _item.campusType = _cursor.getInt(_cursorIndexOfCampusType);
          _item.openFloat = _cursor.getFloat(_cursorIndexOfOpenFloat);
          _item.highFloat = _cursor.getFloat(_cursorIndexOfHighFloat);
          _item.lowFloat = _cursor.getFloat(_cursorIndexOfLowFloat);
          _item.closeFloat = _cursor.getFloat(_cursorIndexOfCloseFloat);
          _item.tradeRateFloat = _cursor.getFloat(_cursorIndexOfTradeRateFloat);
          _item.volLong = _cursor.getLong(_cursorIndexOfVolLong);
          _item.balanceLong = _cursor.getLong(_cursorIndexOfBalanceLong);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item.setPeriod(_tmpPeriod);
          final String _tmpFq;
          if (_cursor.isNull(_cursorIndexOfFq)) {
            _tmpFq = null;
          } else {
            _tmpFq = _cursor.getString(_cursorIndexOfFq);
          }
          _item.setFq(_tmpFq);
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          _item.setTag(_tmpTag);
          _item.avgPre = _cursor.getFloat(_cursorIndexOfAvgPre);
          _item.avgRice = _cursor.getFloat(_cursorIndexOfAvgRice);
          _item.closeRa = _cursor.getFloat(_cursorIndexOfCloseRa);
          _item.volRa = _cursor.getFloat(_cursorIndexOfVolRa);
          _item.avgRa = _cursor.getFloat(_cursorIndexOfAvgRa);
          _item.currentPrice = _cursor.getFloat(_cursorIndexOfCurrentPrice);
          _item.marketId = _cursor.getInt(_cursorIndexOfMarketId);
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _cursor.getString(_cursorIndexOfCode);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KlineBean> queryDayKlineDataBySymbol(String symbol, String period, String time) {
    // Ascending order on the text time column puts the earliest bar first. Rows of every fq value
    // for the pair are mixed in the result.
    final String _sql = "SELECT * FROM kline_data WHERE kline_data.symbol=(?)and kline_data.period=(?) and kline_data.time<=(?) order by kline_data.time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    _argIndex = 2;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    // Time takes slot 3, the last of the three placeholders.
    _argIndex = 3;
    if (time == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, time);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
        final int _cursorIndexOfHms = CursorUtil.getColumnIndexOrThrow(_cursor, "hms");
        final int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
        final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
        final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
        final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
        final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
        final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
        final int _cursorIndexOfCampusType = CursorUtil.getColumnIndexOrThrow(_cursor, "campusType");
        final int _cursorIndexOfOpenFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "openFloat");
        final int _cursorIndexOfHighFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "highFloat");
        final int _cursorIndexOfLowFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "lowFloat");
        final int _cursorIndexOfCloseFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "closeFloat");
        final int _cursorIndexOfTradeRateFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRateFloat");
        final int _cursorIndexOfVolLong = CursorUtil.getColumnIndexOrThrow(_cursor, "volLong");
        final int _cursorIndexOfBalanceLong = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceLong");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfFq = CursorUtil.getColumnIndexOrThrow(_cursor, "fq");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfAvgPre = CursorUtil.getColumnIndexOrThrow(_cursor, "avgPre");
        final int _cursorIndexOfAvgRice = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRice");
        final int _cursorIndexOfCloseRa = CursorUtil.getColumnIndexOrThrow(_cursor, "closeRa");
        final int _cursorIndexOfVolRa = CursorUtil.getColumnIndexOrThrow(_cursor, "volRa");
        final int _cursorIndexOfAvgRa = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRa");
        final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketId");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // The list is sized to all matches, since nothing limits the row count.
        final List<KlineBean> _result = new ArrayList<KlineBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineBean _item;
          final String _tmpTime;
          if (_cursor.isNull(_cursorIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
          }
          final String _tmpOpen;
          if (_cursor.isNull(_cursorIndexOfOpen)) {
            _tmpOpen = null;
          } else {
            _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
          }
          final String _tmpHigh;
          if (_cursor.isNull(_cursorIndexOfHigh)) {
            _tmpHigh = null;
          } else {
            _tmpHigh = _cursor.getString(_cursorIndexOfHigh);
          }
          final String _tmpLow;
          if (_cursor.isNull(_cursorIndexOfLow)) {
            _tmpLow = null;
          } else {
            _tmpLow = _cursor.getString(_cursorIndexOfLow);
          }
          final String _tmpClose;
          if (_cursor.isNull(_cursorIndexOfClose)) {
            _tmpClose = null;
          } else {
            _tmpClose = _cursor.getString(_cursorIndexOfClose);
          }
          final String _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
          }
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfBalance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
          }
          _item = new KlineBean(_tmpTime,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpBalance);
          if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
            _item.primaryKey = null;
          } else {
            _item.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
          }
          if (_cursor.isNull(_cursorIndexOfHms)) {
            _item.hms = null;
          } else {
            _item.hms = _cursor.getString(_cursorIndexOfHms);
          }
          if (_cursor.isNull(_cursorIndexOfMd)) {
            _item.md = null;
          } else {
            _item.md = _cursor.getString(_cursorIndexOfMd);
          }
          if (_cursor.isNull(_cursorIndexOfDay)) {
            _item.day = null;
          } else {
            _item.day = _cursor.getString(_cursorIndexOfDay);
          }
          if (_cursor.isNull(_cursorIndexOfTradeRate)) {
            _item.tradeRate = null;
          } else {
            _item.tradeRate = _cursor.getString(_cursorIndexOfTradeRate);
          }
          _item.campusType = _cursor.getInt(_cursorIndexOfCampusType);
          _item.openFloat = _cursor.getFloat(_cursorIndexOfOpenFloat);
          _item.highFloat = _cursor.getFloat(_cursorIndexOfHighFloat);
          _item.lowFloat = _cursor.getFloat(_cursorIndexOfLowFloat);
          _item.closeFloat = _cursor.getFloat(_cursorIndexOfCloseFloat);
          _item.tradeRateFloat = _cursor.getFloat(_cursorIndexOfTradeRateFloat);
          _item.volLong = _cursor.getLong(_cursorIndexOfVolLong);
          _item.balanceLong = _cursor.getLong(_cursorIndexOfBalanceLong);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item.setPeriod(_tmpPeriod);
          final String _tmpFq;
          if (_cursor.isNull(_cursorIndexOfFq)) {
            _tmpFq = null;
          } else {
            _tmpFq = _cursor.getString(_cursorIndexOfFq);
          }
          _item.setFq(_tmpFq);
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          _item.setTag(_tmpTag);
          _item.avgPre = _cursor.getFloat(_cursorIndexOfAvgPre);
          _item.avgRice = _cursor.getFloat(_cursorIndexOfAvgRice);
          _item.closeRa = _cursor.getFloat(_cursorIndexOfCloseRa);
          _item.volRa = _cursor.getFloat(_cursorIndexOfVolRa);
          _item.avgRa = _cursor.getFloat(_cursorIndexOfAvgRa);
          _item.currentPrice = _cursor.getFloat(_cursorIndexOfCurrentPrice);
          _item.marketId = _cursor.getInt(_cursorIndexOfMarketId);
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _item.code = null;
          } else {
            _item.code = _cursor.getString(_cursorIndexOfCode);
          }
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KlineCache> getKlineCache(long time) {
    // A single fixed placeholder, so the query is acquired with exactly one argument slot.
    final String _sql = "select *from Kline_cache where  update_time<=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDayKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // An empty result gives an empty list with capacity 0.
        final List<KlineCache> _result = new ArrayList<KlineCache>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineCache _item;
          _item = new KlineCache();
          final int _tmpDayKlineCacheId;
          _tmpDayKlineCacheId = _cursor.getInt(_cursorIndexOfDayKlineCacheId);
          _item.setDayKlineCacheId(_tmpDayKlineCacheId);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          _item.setUpdateTime(_tmpUpdateTime);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item.setPeriod(_tmpPeriod);
          final int _tmpMarketId;
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
          _item.setMarketId(_tmpMarketId);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _item.setCode(_tmpCode);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KlineCache> getKlineCache(long time, List<Integer> markId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select *from Kline_cache where  update_time<=(");
    // The time placeholder is appended by itself before the IN list, fixing time in slot 1
    // whatever the list size.
    _stringBuilder.append("?");
    _stringBuilder.append(") and marketID in (");
    final int _inputSize = markId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed time slot plus one per market id. For two ids the SQL ends marketID in (?,?) and
    // acquire reserves 3 slots.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Market ids start at slot 2 because slot 1 already holds time.
    _argIndex = 2;
    for (Integer _item : markId) {
      // A null Integer is bound as NULL, which never matches in the IN list. A non-null one is
      // unboxed and bound as a long.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDayKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        // Rows are mapped with the same field order as getAllKlineCache, into a list sized by the
        // cursor count.
        final List<KlineCache> _result = new ArrayList<KlineCache>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final KlineCache _item_1;
          _item_1 = new KlineCache();
          final int _tmpDayKlineCacheId;
          _tmpDayKlineCacheId = _cursor.getInt(_cursorIndexOfDayKlineCacheId);
          _item_1.setDayKlineCacheId(_tmpDayKlineCacheId);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          _item_1.setUpdateTime(_tmpUpdateTime);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _item_1.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _item_1.setPeriod(_tmpPeriod);
          final int _tmpMarketId;
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
          _item_1.setMarketId(_tmpMarketId);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _item_1.setCode(_tmpCode);
          _result.add(_item_1);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KlineCache getKlineCacheByStockCode(long time, int marketId, String code) {
    final String _sql = "select *from Kline_cache where update_time<=(?) and marketID=(?) and code =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    // marketId is an int widened to long for binding and takes slot 2, between time and code.
    _statement.bindLong(_argIndex, marketId);
    _argIndex = 3;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDayKlineCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "kline_cache_id");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "marketID");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final KlineCache _result;
        // Only the first matching row is returned. Without an ORDER BY, which row that is when
        // several match is not fixed.
        if(_cursor.moveToFirst()) {
          _result = new KlineCache();
          final int _tmpDayKlineCacheId;
          _tmpDayKlineCacheId = _cursor.getInt(_cursorIndexOfDayKlineCacheId);
          _result.setDayKlineCacheId(_tmpDayKlineCacheId);
          final long _tmpUpdateTime;
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
          _result.setUpdateTime(_tmpUpdateTime);
          final String _tmpSymbol;
          if (_cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
          }
          _result.setSymbol(_tmpSymbol);
          final String _tmpPeriod;
          if (_cursor.isNull(_cursorIndexOfPeriod)) {
            _tmpPeriod = null;
          } else {
            _tmpPeriod = _cursor.getString(_cursorIndexOfPeriod);
          }
          _result.setPeriod(_tmpPeriod);
          final int _tmpMarketId;
          _tmpMarketId = _cursor.getInt(_cursorIndexOfMarketId);
          _result.setMarketId(_tmpMarketId);
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          _result.setCode(_tmpCode);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteKlineCache(List<String> stockCodes, Long time) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from Kline_cache where update_time<=(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and symbol in (");
    final int _inputSize = stockCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than kept as a shared statement, because the SQL text changes
    // with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // time is a boxed Long. Null binds NULL, so the update_time <= NULL test fails for every row
    // and nothing is deleted.
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, time);
    }
    // Symbols start at slot 2 because time holds slot 1. For ["A","B"] they go to slots 2 and 3.
    _argIndex = 2;
    for (String _item : stockCodes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The delete runs in its own transaction and returns the number of removed rows, or 0 if
      // none matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteKlineData(List<String> stockCodes, String time) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from kline_data where symbol in (");
    final int _inputSize = stockCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and kline_data.time<=(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call because the number of symbol placeholders varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : stockCodes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // time follows the symbols, so its slot is 2 + size - 1, which equals size + 1. With three
    // symbols in slots 1 to 3, time goes to slot 4; with an empty list, time goes to slot 1 and
    // the empty IN matches nothing.
    _argIndex = 2 + _inputSize - 1;
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteKlineData(List<String> stockCodes, List<String> periods) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // SQLite table names are not case sensitive, so KLINE_DATA addresses the kline_data table used
    // elsewhere in this class.
    _stringBuilder.append("DELETE FROM KLINE_DATA  WHERE  `symbol` in (");
    final int _inputSize = stockCodes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and `period` in (");
    final int _inputSize_1 = periods.size();
    // A second placeholder run for periods follows the symbol run, so the two lists share one
    // numbering sequence.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : stockCodes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Periods start right after the last symbol. With 2 symbols in slots 1 and 2, periods start at
    // 1 + 2 = 3; three periods fill slots 3 to 5.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : periods) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Both IN filters apply together, so a row is deleted only when both its symbol and its
      // period are listed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no type converters. The list returned by Collections.emptyList is
  // immutable, so callers cannot add to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
