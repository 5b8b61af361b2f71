/*
 * Room implementation of StockDao over the stock_digest table. The constructor builds three
 * statement adapters, one each for insert, delete and update, which hold their SQL and bind a
 * StockDigest's fields to its parameters; the write methods run these adapters inside a
 * transaction. The read methods bind arguments to a pooled RoomSQLiteQuery, run it, and copy each
 * cursor row into a new StockDigest. Booleans are stored as the integers 1 or 0, and null strings
 * are bound with bindNull. The column order in each SQL string must match the parameter indexes in
 * its paired bind method.
 */
package com.telrerel.yxg.db.stock;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StockDao_Impl implements StockDao {
  /**
   * Every write opens its transaction on this database, and every query runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all nine columns with INSERT OR REPLACE, so when a row conflicts on the key, the old
   * row is deleted and the new values take its place.
   */
  private final EntityInsertionAdapter<StockDigest> __insertionAdapterOfStockDigest;

  /**
   * Matches on stock_symbol alone, so only the symbol of the passed object decides which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<StockDigest> __deletionAdapterOfStockDigest;

  /**
   * Rewrites every column of the row whose stock_symbol equals the object's symbol.
   */
  private final EntityDeletionOrUpdateAdapter<StockDigest> __updateAdapterOfStockDigest;

  public StockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStockDigest = new EntityInsertionAdapter<StockDigest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `stock_digest` (`stock_symbol`,`stock_code`,`stock_market`,`sync_time`,`trade_code`,`kind`,`sector_kind`,`is_sh_2_hk`,`is_sz_2_hk`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDigest value) {
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.dzCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dzCode);
        }
        if (value.dzMarket == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dzMarket);
        }
        // The sync time is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(4, value.dzSyncTime);
        if (value.dzTradeCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dzTradeCode);
        }
        if (value.kind == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.kind);
        }
        if (value.sectorKind == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sectorKind);
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers turn any
        // nonzero value back into true.
        _tmp = value.sh2hk ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.sz2hk ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfStockDigest = new EntityDeletionOrUpdateAdapter<StockDigest>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stock_digest` WHERE `stock_symbol` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDigest value) {
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
      }
    };
    this.__updateAdapterOfStockDigest = new EntityDeletionOrUpdateAdapter<StockDigest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `stock_digest` SET `stock_symbol` = ?,`stock_code` = ?,`stock_market` = ?,`sync_time` = ?,`trade_code` = ?,`kind` = ?,`sector_kind` = ?,`is_sh_2_hk` = ?,`is_sz_2_hk` = ? WHERE `stock_symbol` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDigest value) {
        if (value.symbol == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.symbol);
        }
        if (value.dzCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dzCode);
        }
        if (value.dzMarket == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dzMarket);
        }
        stmt.bindLong(4, value.dzSyncTime);
        if (value.dzTradeCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dzTradeCode);
        }
        if (value.kind == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.kind);
        }
        if (value.sectorKind == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sectorKind);
        }
        final int _tmp;
        _tmp = value.sh2hk ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.sz2hk ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Parameter 10 fills the WHERE clause with the same symbol that is written to column 1, so
        // the row keeps its key. An object whose symbol is not stored updates nothing, and a null
        // symbol gives stock_symbol = NULL, which never matches.
        if (value.symbol == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.symbol);
        }
      }
    };
  }

  @Override
  public void insert(StockDigest... stock) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The steps run in a fixed order: begin, insert, mark successful, end. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back, so a varargs batch is
    // written completely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockDigest.insert(stock);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(StockDigest stock) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has this symbol. The
      // return inside try still runs the finally block, which commits.
      _total +=__deletionAdapterOfStockDigest.handle(stock);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(StockDigest stock) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when the symbol is not stored.
      _total +=__updateAdapterOfStockDigest.handle(stock);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StockDigest> queryByCode(String kind, String... codes) {
    // The SQL is built on each call because the IN list needs one placeholder per code. For three
    // codes it reads in(?,?,?) and `kind`=?, with the codes bound at indexes 1 to 3 and kind at
    // index 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append("from stock_digest where `stock_code` in(");
    // codes must not be null, because its length is read first. With zero codes no placeholders
    // are appended, and kind alone is bound at index 1.
    final int _inputSize = codes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and `kind`=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // The statement comes from Room's statement pool; the release in the finally block returns it,
    // so every path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : codes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Points at the slot after the last code, regardless of where the loop's counter ended.
    _argIndex = 1 + _inputSize;
    if (kind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kind);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction with no cancellation signal; the finally block closes the cursor
    // before it releases the statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; if a column is missing, the
      // lookup throws rather than reading the wrong field.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfDzSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfDzTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfSh2hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfSz2hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      // The list is sized to the row count; when nothing matches, the method returns an empty
      // list, never null.
      final List<StockDigest> _result = new ArrayList<StockDigest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StockDigest _item_1;
        _item_1 = new StockDigest();
        _item_1.symbol = _cursor.getString(_cursorIndexOfSymbol);
        _item_1.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        _item_1.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        _item_1.dzSyncTime = _cursor.getLong(_cursorIndexOfDzSyncTime);
        _item_1.dzTradeCode = _cursor.getString(_cursorIndexOfDzTradeCode);
        _item_1.kind = _cursor.getString(_cursorIndexOfKind);
        _item_1.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSh2hk);
        _item_1.sh2hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSz2hk);
        _item_1.sz2hk = _tmp_1 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StockDigest queryBySymbol(String stockSymbol) {
    // The parentheses hold one plain value. A null symbol gives stock_symbol = NULL, which SQL
    // never treats as true, so the method then returns null.
    final String _sql = "select *from stock_digest where stock_symbol = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stockSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stockSymbol);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfDzSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfDzTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfSh2hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfSz2hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      final StockDigest _result;
      // Only the first row is read; with no matching row the method returns null, so callers must
      // check the result.
      if(_cursor.moveToFirst()) {
        _result = new StockDigest();
        _result.symbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        _result.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        _result.dzSyncTime = _cursor.getLong(_cursorIndexOfDzSyncTime);
        _result.dzTradeCode = _cursor.getString(_cursorIndexOfDzTradeCode);
        _result.kind = _cursor.getString(_cursorIndexOfKind);
        _result.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSh2hk);
        _result.sh2hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSz2hk);
        _result.sz2hk = _tmp_1 != 0;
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
  public List<StockDigest> queryAll() {
    final String _sql = "select *from stock_digest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_symbol");
      final int _cursorIndexOfDzCode = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_code");
      final int _cursorIndexOfDzMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_market");
      final int _cursorIndexOfDzSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_time");
      final int _cursorIndexOfDzTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "trade_code");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfSectorKind = CursorUtil.getColumnIndexOrThrow(_cursor, "sector_kind");
      final int _cursorIndexOfSh2hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sh_2_hk");
      final int _cursorIndexOfSz2hk = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sz_2_hk");
      final List<StockDigest> _result = new ArrayList<StockDigest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StockDigest _item;
        _item = new StockDigest();
        _item.symbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.dzCode = _cursor.getString(_cursorIndexOfDzCode);
        _item.dzMarket = _cursor.getString(_cursorIndexOfDzMarket);
        _item.dzSyncTime = _cursor.getLong(_cursorIndexOfDzSyncTime);
        _item.dzTradeCode = _cursor.getString(_cursorIndexOfDzTradeCode);
        _item.kind = _cursor.getString(_cursorIndexOfKind);
        _item.sectorKind = _cursor.getString(_cursorIndexOfSectorKind);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSh2hk);
        _item.sh2hk = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSz2hk);
        _item.sz2hk = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryMaxSyncTime() {
    // An aggregate query returns one row even for an empty table. In that case MAX is NULL and
    // getLong reads it as 0, so an empty table reports 0 as the latest sync time.
    final String _sql = "select max(`sync_time`) from stock_digest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
