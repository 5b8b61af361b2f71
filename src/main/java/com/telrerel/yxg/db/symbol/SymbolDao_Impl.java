/*
 * Maps SymbolData objects to and from rows of the symbol table, handling 114 columns through one
 * bind or one cursor read each. Every write goes through the single insertion adapter built in the
 * constructor, or through a compiled DELETE, and runs inside a transaction on the RoomDatabase
 * passed in. Every read acquires a pooled RoomSQLiteQuery, runs it through DBUtil.query, copies
 * each column of each row into a new SymbolData, then closes the cursor and releases the query.
 * The column order of the insert SQL, the bind indexes and the name lists in the readers must
 * change together.
 */
package com.telrerel.yxg.db.symbol;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SymbolDao over the symbol table, written the way Room's processor writes a DAO:
 * each query keeps the SQL of its annotation, and named arguments are bound in the order in
 * which they appear in that SQL. serverTime is not stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SymbolDao_Impl implements SymbolDao {
  // Shared by the insertion adapter and every method below. All transactions in this class begin
  // and end on it, and every query is run against it.
  private final RoomDatabase __db;

  // Created once per DAO. Each insert call hands its entity to the adapter's bind method and then
  // runs the INSERT OR REPLACE statement from createQuery.
  private final EntityInsertionAdapter<SymbolData> __insertionAdapterOfSymbolData;

  // Only stores the database and builds the adapter; no SQL runs here, since the adapter's query
  // is only used when an insert happens.
  public SymbolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSymbolData = new EntityInsertionAdapter<SymbolData>(__db) {
      @Override
      public String createQuery() {
        // On INSERT OR REPLACE, when the new row clashes with an existing one on the primary key
        // or a unique constraint, SQLite deletes the old row and inserts the new one. Saving a
        // symbol that is already stored therefore overwrites all of its columns instead of
        // failing. Position n in this column list is filled by bind index n below.
        return "INSERT OR REPLACE INTO `symbol` (`primaryKey`,`reqId`,`sortId`,`code`,`commodityCode`,`market`,`tradeCode`,`name`,`shortName`,`enName`,`ensName`,`twName`,`twsName`,`dec`,`systemFlag`,`lotSize`,`time`,`price`,`open`,`close`,`high`,`low`,`average`,`lastClose`,`lastSettle`,`settle`,`millisecond`,`currVolume`,`volume`,`amount`,`volumeRate`,`buyVolume`,`sellVolume`,`pe`,`tradeRate`,`moneyIn`,`riseRate`,`sellAmount`,`lastHold`,`curHold`,`hold`,`riseLimit`,`fallLimit`,`buyPrice0`,`buyPrice1`,`buyPrice2`,`buyPrice3`,`buyPrice4`,`buyPrice5`,`buyPrice6`,`buyPrice7`,`buyPrice8`,`buyPrice9`,`buyVolume0`,`buyVolume1`,`buyVolume2`,`buyVolume3`,`buyVolume4`,`buyVolume5`,`buyVolume6`,`buyVolume7`,`buyVolume8`,`buyVolume9`,`sellPrice0`,`sellPrice1`,`sellPrice2`,`sellPrice3`,`sellPrice4`,`sellPrice5`,`sellPrice6`,`sellPrice7`,`sellPrice8`,`sellPrice9`,`sellVolume0`,`sellVolume1`,`sellVolume2`,`sellVolume3`,`sellVolume4`,`sellVolume5`,`sellVolume6`,`sellVolume7`,`sellVolume8`,`sellVolume9`,`buyBroker0`,`buyBroker1`,`buyBroker2`,`buyBroker3`,`buyBroker4`,`buyBroker5`,`buyBroker6`,`buyBroker7`,`buyBroker8`,`buyBroker9`,`sellBroker0`,`sellBroker1`,`sellBroker2`,`sellBroker3`,`sellBroker4`,`sellBroker5`,`sellBroker6`,`sellBroker7`,`sellBroker8`,`sellBroker9`,`strikePrice`,`referencePrice`,`tradeTimeId`,`updateTime`,`endDate`,`referenceLowerPrice`,`referenceUpperPrice`,`orderImbDirection`,`orderImbQuantity`,`spreadTableCode`,`incomeSeason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 114 in the same order as the column list. Object fields that may
      // be null take a bindNull branch. Other fields are bound directly, whole numbers through
      // bindLong and decimals through bindDouble.
      @Override
      public void bind(SupportSQLiteStatement stmt, SymbolData value) {
        // Each String column follows this pattern: a null field is written as SQL NULL instead of
        // being passed to bindString, which cannot take null.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
        // reqId and sortId are bound as longs. The readers take them back with getInt, so they
        // round-trip as ints. sortId is the column that getSymbolListByMarketId and
        // getSymbolByStockCode order by.
        stmt.bindLong(2, value.reqId);
        stmt.bindLong(3, value.sortId);
        if (value.code == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.code);
        }
        if (value.commodityCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.commodityCode);
        }
        // market at index 6 is the column matched by getSymbolListByMarketId and
        // getSymbolByStockCode.
        stmt.bindLong(6, value.market);
        if (value.tradeCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.tradeCode);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.shortName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.shortName);
        }
        // The four name variants, enName, ensName, twName and twsName, take indexes 10 to 13 in a
        // row, each with its own null check.
        if (value.enName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.enName);
        }
        if (value.ensName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.ensName);
        }
        if (value.twName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.twName);
        }
        if (value.twsName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.twsName);
        }
        // dec at 14 is read back with getInt. systemFlag at 15 and lotSize at 16 are read back
        // with getLong.
        stmt.bindLong(14, value.dec);
        stmt.bindLong(15, value.systemFlag);
        stmt.bindLong(16, value.lotSize);
        // time is text, bound at 17 with a null check like the other strings. It is a separate
        // column from updateTime at 107 and millisecond at 27.
        if (value.time == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.time);
        }
        // Indexes 18 to 26 are decimal price columns, from price through settle, bound with
        // bindDouble and read back with getDouble.
        stmt.bindDouble(18, value.price);
        stmt.bindDouble(19, value.open);
        stmt.bindDouble(20, value.close);
        stmt.bindDouble(21, value.high);
        stmt.bindDouble(22, value.low);
        stmt.bindDouble(23, value.average);
        stmt.bindDouble(24, value.lastClose);
        stmt.bindDouble(25, value.lastSettle);
        stmt.bindDouble(26, value.settle);
        // millisecond is the only whole number between index 18 and 43; it is bound with bindLong
        // and read with getLong, while its neighbours are doubles.
        stmt.bindLong(27, value.millisecond);
        stmt.bindDouble(28, value.currVolume);
        stmt.bindDouble(29, value.volume);
        stmt.bindDouble(30, value.amount);
        stmt.bindDouble(31, value.volumeRate);
        stmt.bindDouble(32, value.buyVolume);
        stmt.bindDouble(33, value.sellVolume);
        stmt.bindDouble(34, value.pe);
        stmt.bindDouble(35, value.tradeRate);
        stmt.bindDouble(36, value.moneyIn);
        stmt.bindDouble(37, value.riseRate);
        stmt.bindDouble(38, value.sellAmount);
        // The hold columns at 39 to 41 and the rise and fall limits at 42 and 43 close the block
        // of single-value doubles that starts at 28.
        stmt.bindDouble(39, value.lastHold);
        stmt.bindDouble(40, value.curHold);
        stmt.bindDouble(41, value.hold);
        stmt.bindDouble(42, value.riseLimit);
        stmt.bindDouble(43, value.fallLimit);
        // Ten buy price levels, buyPrice0 to buyPrice9, take indexes 44 to 53, so level N binds at
        // 44 + N; buyPrice3, for example, binds at 47. The next three blocks of ten use the same
        // layout: buyVolume from 54, sellPrice from 64 and sellVolume from 74, so sellVolume9
        // binds at 83.
        stmt.bindDouble(44, value.buyPrice0);
        stmt.bindDouble(45, value.buyPrice1);
        stmt.bindDouble(46, value.buyPrice2);
        stmt.bindDouble(47, value.buyPrice3);
        stmt.bindDouble(48, value.buyPrice4);
        stmt.bindDouble(49, value.buyPrice5);
        stmt.bindDouble(50, value.buyPrice6);
        stmt.bindDouble(51, value.buyPrice7);
        stmt.bindDouble(52, value.buyPrice8);
        stmt.bindDouble(53, value.buyPrice9);
        stmt.bindDouble(54, value.buyVolume0);
        stmt.bindDouble(55, value.buyVolume1);
        stmt.bindDouble(56, value.buyVolume2);
        stmt.bindDouble(57, value.buyVolume3);
        stmt.bindDouble(58, value.buyVolume4);
        stmt.bindDouble(59, value.buyVolume5);
        stmt.bindDouble(60, value.buyVolume6);
        stmt.bindDouble(61, value.buyVolume7);
        stmt.bindDouble(62, value.buyVolume8);
        stmt.bindDouble(63, value.buyVolume9);
        stmt.bindDouble(64, value.sellPrice0);
        stmt.bindDouble(65, value.sellPrice1);
        stmt.bindDouble(66, value.sellPrice2);
        stmt.bindDouble(67, value.sellPrice3);
        stmt.bindDouble(68, value.sellPrice4);
        stmt.bindDouble(69, value.sellPrice5);
        stmt.bindDouble(70, value.sellPrice6);
        stmt.bindDouble(71, value.sellPrice7);
        stmt.bindDouble(72, value.sellPrice8);
        stmt.bindDouble(73, value.sellPrice9);
        stmt.bindDouble(74, value.sellVolume0);
        stmt.bindDouble(75, value.sellVolume1);
        stmt.bindDouble(76, value.sellVolume2);
        stmt.bindDouble(77, value.sellVolume3);
        stmt.bindDouble(78, value.sellVolume4);
        stmt.bindDouble(79, value.sellVolume5);
        stmt.bindDouble(80, value.sellVolume6);
        stmt.bindDouble(81, value.sellVolume7);
        stmt.bindDouble(82, value.sellVolume8);
        stmt.bindDouble(83, value.sellVolume9);
        // The broker blocks hold whole numbers: buyBrokerN binds at 84 + N and sellBrokerN at 94 +
        // N, so sellBroker9 binds at 103. The readers take them back with getLong.
        stmt.bindLong(84, value.buyBroker0);
        stmt.bindLong(85, value.buyBroker1);
        stmt.bindLong(86, value.buyBroker2);
        stmt.bindLong(87, value.buyBroker3);
        stmt.bindLong(88, value.buyBroker4);
        stmt.bindLong(89, value.buyBroker5);
        stmt.bindLong(90, value.buyBroker6);
        stmt.bindLong(91, value.buyBroker7);
        stmt.bindLong(92, value.buyBroker8);
        stmt.bindLong(93, value.buyBroker9);
        stmt.bindLong(94, value.sellBroker0);
        stmt.bindLong(95, value.sellBroker1);
        stmt.bindLong(96, value.sellBroker2);
        stmt.bindLong(97, value.sellBroker3);
        stmt.bindLong(98, value.sellBroker4);
        stmt.bindLong(99, value.sellBroker5);
        stmt.bindLong(100, value.sellBroker6);
        stmt.bindLong(101, value.sellBroker7);
        stmt.bindLong(102, value.sellBroker8);
        stmt.bindLong(103, value.sellBroker9);
        // strikePrice at 104 and referencePrice at 105 are doubles. tradeTimeId at 106 is bound as
        // a long and read back with getInt.
        stmt.bindDouble(104, value.strikePrice);
        stmt.bindDouble(105, value.referencePrice);
        stmt.bindLong(106, value.tradeTimeId);
        // updateTime is the only number with a null check, so the field is a boxed value. A null
        // stores SQL NULL, and such a row never satisfies the updateTime comparisons in
        // getSymbolList(long), getSymbolListByMarketId or getSymbolByStockCode, because comparing
        // NULL is never true.
        if (value.updateTime == null) {
          stmt.bindNull(107);
        } else {
          // The value is unboxed only in this branch, after the null test, so a missing time
          // cannot throw while binding.
          stmt.bindLong(107, value.updateTime);
        }
        // endDate is text with its own null check, so a missing date is kept as NULL rather than
        // an empty string.
        if (value.endDate == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindString(108, value.endDate);
        }
        // The two reference bounds at 109 and 110 are doubles with no null handling.
        stmt.bindDouble(109, value.referenceLowerPrice);
        stmt.bindDouble(110, value.referenceUpperPrice);
        // orderImbDirection is text and may be NULL; orderImbQuantity at 112, next to it, is a
        // double.
        if (value.orderImbDirection == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindString(111, value.orderImbDirection);
        }
        stmt.bindDouble(112, value.orderImbQuantity);
        // spreadTableCode is the last nullable column, at 113.
        if (value.spreadTableCode == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.spreadTableCode);
        }
        // incomeSeason fills the last placeholder, 114. Adding a column means extending the SQL
        // column list, this method and every reader's name list and row copy, all with the same
        // name.
        stmt.bindLong(114, value.incomeSeason);
      }
    };
  }

  // Writes one row inside its own transaction. If insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back, so nothing is stored; if insert returns, endTransaction
  // commits. Called inside an outer transaction, the final result rests with that outer
  // transaction.
  @Override
  public void insertSymbolData(final SymbolData symbolData) {
    // Room's check that this blocking call is not made from inside a suspending transaction on
    // another thread; it throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSymbolData.insert(symbolData);
      // Marked successful only after insert has returned. Any exception before this line leaves
      // the flag unset, so the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so that the transaction is always closed, whether insert succeeded or threw.
      __db.endTransaction();
    }
  }

  // Inserts every element in one transaction, so either the whole list is stored or, if any
  // element fails, none of it is. Two elements with the same key follow INSERT OR REPLACE: the
  // later one in list order is the one left in the table. An empty list runs an empty transaction
  // and changes nothing.
  @Override
  public void insertSymbolDataList(final List<SymbolData> symbolDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSymbolData.insert(symbolDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Empties the whole table with one DELETE that has no WHERE clause. The row count that
  // executeUpdateDelete returns is discarded, so callers learn nothing about how many rows were
  // removed.
  @Override
  public void deleteSymbolTable() {
    final String _sql = "DELETE FROM symbol";
    __db.assertNotSuspendingTransaction();
    // The statement is compiled before the transaction begins and has no placeholders to bind;
    // only the execution is wrapped in the transaction.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // The delete runs between beginTransaction and setTransactionSuccessful, so a failure here
      // rolls back and leaves the table as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one row by exact primaryKey and returns null when no row matches. A null key binds
  // SQL NULL, and `primaryKey` = NULL is never true, so a null key also yields null.
  @Override
  public SymbolData getSymbolData(final String primaryKey) {
    final String _sql = "SELECT * FROM symbol WHERE `primaryKey` = ?";
    // Takes a query object sized for one argument from Room's shared pool; it must be handed back
    // with release, which the finally block does on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (primaryKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and no CancellationSignal is passed, so the returned cursor is read
    // directly and is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read, because SELECT * gives
      // no fixed order. getColumnIndexOrThrow throws if a name is absent, so a table that drops or
      // renames one of these 114 columns fails here instead of filling wrong fields.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityCode");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfEnsName = CursorUtil.getColumnIndexOrThrow(_cursor, "ensName");
      final int _cursorIndexOfTwName = CursorUtil.getColumnIndexOrThrow(_cursor, "twName");
      final int _cursorIndexOfTwsName = CursorUtil.getColumnIndexOrThrow(_cursor, "twsName");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "dec");
      final int _cursorIndexOfSystemFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "systemFlag");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lotSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfLastClose = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClose");
      final int _cursorIndexOfLastSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSettle");
      final int _cursorIndexOfSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "settle");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfCurrVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "currVolume");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfVolumeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeRate");
      final int _cursorIndexOfBuyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume");
      final int _cursorIndexOfSellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfMoneyIn = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyIn");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfSellAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmount");
      final int _cursorIndexOfLastHold = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHold");
      final int _cursorIndexOfCurHold = CursorUtil.getColumnIndexOrThrow(_cursor, "curHold");
      final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
      final int _cursorIndexOfRiseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "riseLimit");
      final int _cursorIndexOfFallLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "fallLimit");
      final int _cursorIndexOfBuyPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice0");
      final int _cursorIndexOfBuyPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice1");
      final int _cursorIndexOfBuyPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice2");
      final int _cursorIndexOfBuyPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice3");
      final int _cursorIndexOfBuyPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice4");
      final int _cursorIndexOfBuyPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice5");
      final int _cursorIndexOfBuyPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice6");
      final int _cursorIndexOfBuyPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice7");
      final int _cursorIndexOfBuyPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice8");
      final int _cursorIndexOfBuyPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice9");
      final int _cursorIndexOfBuyVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume0");
      final int _cursorIndexOfBuyVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume1");
      final int _cursorIndexOfBuyVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume2");
      final int _cursorIndexOfBuyVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume3");
      final int _cursorIndexOfBuyVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume4");
      final int _cursorIndexOfBuyVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume5");
      final int _cursorIndexOfBuyVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume6");
      final int _cursorIndexOfBuyVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume7");
      final int _cursorIndexOfBuyVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume8");
      final int _cursorIndexOfBuyVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume9");
      final int _cursorIndexOfSellPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice0");
      final int _cursorIndexOfSellPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice1");
      final int _cursorIndexOfSellPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice2");
      final int _cursorIndexOfSellPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice3");
      final int _cursorIndexOfSellPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice4");
      final int _cursorIndexOfSellPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice5");
      final int _cursorIndexOfSellPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice6");
      final int _cursorIndexOfSellPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice7");
      final int _cursorIndexOfSellPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice8");
      final int _cursorIndexOfSellPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice9");
      final int _cursorIndexOfSellVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume0");
      final int _cursorIndexOfSellVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume1");
      final int _cursorIndexOfSellVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume2");
      final int _cursorIndexOfSellVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume3");
      final int _cursorIndexOfSellVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume4");
      final int _cursorIndexOfSellVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume5");
      final int _cursorIndexOfSellVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume6");
      final int _cursorIndexOfSellVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume7");
      final int _cursorIndexOfSellVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume8");
      final int _cursorIndexOfSellVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume9");
      final int _cursorIndexOfBuyBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker0");
      final int _cursorIndexOfBuyBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker1");
      final int _cursorIndexOfBuyBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker2");
      final int _cursorIndexOfBuyBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker3");
      final int _cursorIndexOfBuyBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker4");
      final int _cursorIndexOfBuyBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker5");
      final int _cursorIndexOfBuyBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker6");
      final int _cursorIndexOfBuyBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker7");
      final int _cursorIndexOfBuyBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker8");
      final int _cursorIndexOfBuyBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker9");
      final int _cursorIndexOfSellBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker0");
      final int _cursorIndexOfSellBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker1");
      final int _cursorIndexOfSellBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker2");
      final int _cursorIndexOfSellBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker3");
      final int _cursorIndexOfSellBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker4");
      final int _cursorIndexOfSellBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker5");
      final int _cursorIndexOfSellBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker6");
      final int _cursorIndexOfSellBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker7");
      final int _cursorIndexOfSellBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker8");
      final int _cursorIndexOfSellBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker9");
      final int _cursorIndexOfStrikePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikePrice");
      final int _cursorIndexOfReferencePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referencePrice");
      final int _cursorIndexOfTradeTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeTimeId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfReferenceLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceLowerPrice");
      final int _cursorIndexOfReferenceUpperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUpperPrice");
      final int _cursorIndexOfOrderImbDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbDirection");
      final int _cursorIndexOfOrderImbQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbQuantity");
      final int _cursorIndexOfSpreadTableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadTableCode");
      final int _cursorIndexOfIncomeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeSeason");
      // Declared final and assigned in both branches below, so every path returns either a filled
      // object or null.
      final SymbolData _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. Only the
      // first row is copied, even if more rows had matched.
      if (_cursor.moveToFirst()) {
        _result = new SymbolData();
        // isNull is tested before reading text, so a NULL column becomes a Java null explicitly.
        // The same test guards every nullable column in all the readers.
        _result.primaryKey = _cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey);
        // Whole-number columns bound with bindLong come back through getInt or getLong, as the
        // field types need: getInt here for reqId and sortId.
        _result.reqId = _cursor.getInt(_cursorIndexOfReqId);
        _result.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _result.code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        _result.commodityCode = _cursor.isNull(_cursorIndexOfCommodityCode) ? null : _cursor.getString(_cursorIndexOfCommodityCode);
        _result.market = _cursor.getInt(_cursorIndexOfMarket);
        _result.tradeCode = _cursor.isNull(_cursorIndexOfTradeCode) ? null : _cursor.getString(_cursorIndexOfTradeCode);
        _result.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        _result.enName = _cursor.isNull(_cursorIndexOfEnName) ? null : _cursor.getString(_cursorIndexOfEnName);
        _result.ensName = _cursor.isNull(_cursorIndexOfEnsName) ? null : _cursor.getString(_cursorIndexOfEnsName);
        _result.twName = _cursor.isNull(_cursorIndexOfTwName) ? null : _cursor.getString(_cursorIndexOfTwName);
        _result.twsName = _cursor.isNull(_cursorIndexOfTwsName) ? null : _cursor.getString(_cursorIndexOfTwsName);
        _result.dec = _cursor.getInt(_cursorIndexOfDec);
        // systemFlag and lotSize use getLong, matching the bindLong calls at indexes 15 and 16.
        _result.systemFlag = _cursor.getLong(_cursorIndexOfSystemFlag);
        _result.lotSize = _cursor.getLong(_cursorIndexOfLotSize);
        _result.time = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
        _result.price = _cursor.getDouble(_cursorIndexOfPrice);
        _result.open = _cursor.getDouble(_cursorIndexOfOpen);
        _result.close = _cursor.getDouble(_cursorIndexOfClose);
        _result.high = _cursor.getDouble(_cursorIndexOfHigh);
        _result.low = _cursor.getDouble(_cursorIndexOfLow);
        _result.average = _cursor.getDouble(_cursorIndexOfAverage);
        _result.lastClose = _cursor.getDouble(_cursorIndexOfLastClose);
        _result.lastSettle = _cursor.getDouble(_cursorIndexOfLastSettle);
        _result.settle = _cursor.getDouble(_cursorIndexOfSettle);
        // millisecond is read with getLong between the double blocks, mirroring its bind at index
        // 27.
        _result.millisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _result.currVolume = _cursor.getDouble(_cursorIndexOfCurrVolume);
        _result.volume = _cursor.getDouble(_cursorIndexOfVolume);
        _result.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.volumeRate = _cursor.getDouble(_cursorIndexOfVolumeRate);
        _result.buyVolume = _cursor.getDouble(_cursorIndexOfBuyVolume);
        _result.sellVolume = _cursor.getDouble(_cursorIndexOfSellVolume);
        _result.pe = _cursor.getDouble(_cursorIndexOfPe);
        _result.tradeRate = _cursor.getDouble(_cursorIndexOfTradeRate);
        _result.moneyIn = _cursor.getDouble(_cursorIndexOfMoneyIn);
        _result.riseRate = _cursor.getDouble(_cursorIndexOfRiseRate);
        _result.sellAmount = _cursor.getDouble(_cursorIndexOfSellAmount);
        _result.lastHold = _cursor.getDouble(_cursorIndexOfLastHold);
        _result.curHold = _cursor.getDouble(_cursorIndexOfCurHold);
        _result.hold = _cursor.getDouble(_cursorIndexOfHold);
        _result.riseLimit = _cursor.getDouble(_cursorIndexOfRiseLimit);
        _result.fallLimit = _cursor.getDouble(_cursorIndexOfFallLimit);
        // The depth blocks are read in the order they were bound: buyPrice0 to 9, buyVolume0 to 9,
        // sellPrice0 to 9 and sellVolume0 to 9 as doubles, then the broker blocks as longs.
        _result.buyPrice0 = _cursor.getDouble(_cursorIndexOfBuyPrice0);
        _result.buyPrice1 = _cursor.getDouble(_cursorIndexOfBuyPrice1);
        _result.buyPrice2 = _cursor.getDouble(_cursorIndexOfBuyPrice2);
        _result.buyPrice3 = _cursor.getDouble(_cursorIndexOfBuyPrice3);
        _result.buyPrice4 = _cursor.getDouble(_cursorIndexOfBuyPrice4);
        _result.buyPrice5 = _cursor.getDouble(_cursorIndexOfBuyPrice5);
        _result.buyPrice6 = _cursor.getDouble(_cursorIndexOfBuyPrice6);
        _result.buyPrice7 = _cursor.getDouble(_cursorIndexOfBuyPrice7);
        _result.buyPrice8 = _cursor.getDouble(_cursorIndexOfBuyPrice8);
        _result.buyPrice9 = _cursor.getDouble(_cursorIndexOfBuyPrice9);
        _result.buyVolume0 = _cursor.getDouble(_cursorIndexOfBuyVolume0);
        _result.buyVolume1 = _cursor.getDouble(_cursorIndexOfBuyVolume1);
        _result.buyVolume2 = _cursor.getDouble(_cursorIndexOfBuyVolume2);
        _result.buyVolume3 = _cursor.getDouble(_cursorIndexOfBuyVolume3);
        _result.buyVolume4 = _cursor.getDouble(_cursorIndexOfBuyVolume4);
        _result.buyVolume5 = _cursor.getDouble(_cursorIndexOfBuyVolume5);
        _result.buyVolume6 = _cursor.getDouble(_cursorIndexOfBuyVolume6);
        _result.buyVolume7 = _cursor.getDouble(_cursorIndexOfBuyVolume7);
        _result.buyVolume8 = _cursor.getDouble(_cursorIndexOfBuyVolume8);
        _result.buyVolume9 = _cursor.getDouble(_cursorIndexOfBuyVolume9);
        _result.sellPrice0 = _cursor.getDouble(_cursorIndexOfSellPrice0);
        _result.sellPrice1 = _cursor.getDouble(_cursorIndexOfSellPrice1);
        _result.sellPrice2 = _cursor.getDouble(_cursorIndexOfSellPrice2);
        _result.sellPrice3 = _cursor.getDouble(_cursorIndexOfSellPrice3);
        _result.sellPrice4 = _cursor.getDouble(_cursorIndexOfSellPrice4);
        _result.sellPrice5 = _cursor.getDouble(_cursorIndexOfSellPrice5);
        _result.sellPrice6 = _cursor.getDouble(_cursorIndexOfSellPrice6);
        _result.sellPrice7 = _cursor.getDouble(_cursorIndexOfSellPrice7);
        _result.sellPrice8 = _cursor.getDouble(_cursorIndexOfSellPrice8);
        _result.sellPrice9 = _cursor.getDouble(_cursorIndexOfSellPrice9);
        _result.sellVolume0 = _cursor.getDouble(_cursorIndexOfSellVolume0);
        _result.sellVolume1 = _cursor.getDouble(_cursorIndexOfSellVolume1);
        _result.sellVolume2 = _cursor.getDouble(_cursorIndexOfSellVolume2);
        _result.sellVolume3 = _cursor.getDouble(_cursorIndexOfSellVolume3);
        _result.sellVolume4 = _cursor.getDouble(_cursorIndexOfSellVolume4);
        _result.sellVolume5 = _cursor.getDouble(_cursorIndexOfSellVolume5);
        _result.sellVolume6 = _cursor.getDouble(_cursorIndexOfSellVolume6);
        _result.sellVolume7 = _cursor.getDouble(_cursorIndexOfSellVolume7);
        _result.sellVolume8 = _cursor.getDouble(_cursorIndexOfSellVolume8);
        _result.sellVolume9 = _cursor.getDouble(_cursorIndexOfSellVolume9);
        _result.buyBroker0 = _cursor.getLong(_cursorIndexOfBuyBroker0);
        _result.buyBroker1 = _cursor.getLong(_cursorIndexOfBuyBroker1);
        _result.buyBroker2 = _cursor.getLong(_cursorIndexOfBuyBroker2);
        _result.buyBroker3 = _cursor.getLong(_cursorIndexOfBuyBroker3);
        _result.buyBroker4 = _cursor.getLong(_cursorIndexOfBuyBroker4);
        _result.buyBroker5 = _cursor.getLong(_cursorIndexOfBuyBroker5);
        _result.buyBroker6 = _cursor.getLong(_cursorIndexOfBuyBroker6);
        _result.buyBroker7 = _cursor.getLong(_cursorIndexOfBuyBroker7);
        _result.buyBroker8 = _cursor.getLong(_cursorIndexOfBuyBroker8);
        _result.buyBroker9 = _cursor.getLong(_cursorIndexOfBuyBroker9);
        _result.sellBroker0 = _cursor.getLong(_cursorIndexOfSellBroker0);
        _result.sellBroker1 = _cursor.getLong(_cursorIndexOfSellBroker1);
        _result.sellBroker2 = _cursor.getLong(_cursorIndexOfSellBroker2);
        _result.sellBroker3 = _cursor.getLong(_cursorIndexOfSellBroker3);
        _result.sellBroker4 = _cursor.getLong(_cursorIndexOfSellBroker4);
        _result.sellBroker5 = _cursor.getLong(_cursorIndexOfSellBroker5);
        _result.sellBroker6 = _cursor.getLong(_cursorIndexOfSellBroker6);
        _result.sellBroker7 = _cursor.getLong(_cursorIndexOfSellBroker7);
        _result.sellBroker8 = _cursor.getLong(_cursorIndexOfSellBroker8);
        _result.sellBroker9 = _cursor.getLong(_cursorIndexOfSellBroker9);
        _result.strikePrice = _cursor.getDouble(_cursorIndexOfStrikePrice);
        _result.referencePrice = _cursor.getDouble(_cursorIndexOfReferencePrice);
        _result.tradeTimeId = _cursor.getInt(_cursorIndexOfTradeTimeId);
        // The boxed updateTime is set to null for a NULL column, which keeps the distinction the
        // bind side made; getLong is called only when a value is present.
        _result.updateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
        _result.referenceLowerPrice = _cursor.getDouble(_cursorIndexOfReferenceLowerPrice);
        _result.referenceUpperPrice = _cursor.getDouble(_cursorIndexOfReferenceUpperPrice);
        _result.orderImbDirection = _cursor.isNull(_cursorIndexOfOrderImbDirection) ? null : _cursor.getString(_cursorIndexOfOrderImbDirection);
        _result.orderImbQuantity = _cursor.getDouble(_cursorIndexOfOrderImbQuantity);
        _result.spreadTableCode = _cursor.isNull(_cursorIndexOfSpreadTableCode) ? null : _cursor.getString(_cursorIndexOfSpreadTableCode);
        // incomeSeason is the last of the 114 columns copied and matches bind index 114.
        _result.incomeSeason = _cursor.getInt(_cursorIndexOfIncomeSeason);
      } else {
        // No matching row: the method returns null, not an empty SymbolData.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether the copy succeeds or throws. The cursor is closed first, then release returns
      // the query object to Room's pool, after which it must not be used.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose primaryKey is in the list, in the order SQLite yields them rather than
  // in list order. Keys with no row are simply missing from the result, and a key repeated in the
  // list still yields its row once.
  @Override
  public List<SymbolData> getSymbolList(final List<String> primaryList) {
    // The SQL is built per call because its length depends on the list. With three keys k1, k2 and
    // k3 it becomes SELECT * FROM symbol WHERE `primaryKey` IN(?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM symbol WHERE `primaryKey` IN(");
    // An empty list appends no placeholders and yields IN(), which SQLite accepts and which
    // matches no row. A very long list can pass SQLite's limit on parameters per statement and
    // make the query fail.
    StringUtil.appendPlaceholders(_stringBuilder, primaryList.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders written above; both come from
    // primaryList.size(), so the list must not change between these calls.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, primaryList.size());
    int _argIndex = 1;
    // Keys are bound at 1, 2, 3 and onward in list order. A null element binds NULL and matches no
    // row.
    for (String _item_primaryList : primaryList) {
      if (_item_primaryList == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_primaryList);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name lookup of all 114 columns as in getSymbolData, done once per call and
      // outside the row loop.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityCode");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfEnsName = CursorUtil.getColumnIndexOrThrow(_cursor, "ensName");
      final int _cursorIndexOfTwName = CursorUtil.getColumnIndexOrThrow(_cursor, "twName");
      final int _cursorIndexOfTwsName = CursorUtil.getColumnIndexOrThrow(_cursor, "twsName");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "dec");
      final int _cursorIndexOfSystemFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "systemFlag");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lotSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfLastClose = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClose");
      final int _cursorIndexOfLastSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSettle");
      final int _cursorIndexOfSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "settle");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfCurrVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "currVolume");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfVolumeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeRate");
      final int _cursorIndexOfBuyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume");
      final int _cursorIndexOfSellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfMoneyIn = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyIn");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfSellAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmount");
      final int _cursorIndexOfLastHold = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHold");
      final int _cursorIndexOfCurHold = CursorUtil.getColumnIndexOrThrow(_cursor, "curHold");
      final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
      final int _cursorIndexOfRiseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "riseLimit");
      final int _cursorIndexOfFallLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "fallLimit");
      final int _cursorIndexOfBuyPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice0");
      final int _cursorIndexOfBuyPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice1");
      final int _cursorIndexOfBuyPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice2");
      final int _cursorIndexOfBuyPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice3");
      final int _cursorIndexOfBuyPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice4");
      final int _cursorIndexOfBuyPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice5");
      final int _cursorIndexOfBuyPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice6");
      final int _cursorIndexOfBuyPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice7");
      final int _cursorIndexOfBuyPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice8");
      final int _cursorIndexOfBuyPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice9");
      final int _cursorIndexOfBuyVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume0");
      final int _cursorIndexOfBuyVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume1");
      final int _cursorIndexOfBuyVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume2");
      final int _cursorIndexOfBuyVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume3");
      final int _cursorIndexOfBuyVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume4");
      final int _cursorIndexOfBuyVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume5");
      final int _cursorIndexOfBuyVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume6");
      final int _cursorIndexOfBuyVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume7");
      final int _cursorIndexOfBuyVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume8");
      final int _cursorIndexOfBuyVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume9");
      final int _cursorIndexOfSellPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice0");
      final int _cursorIndexOfSellPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice1");
      final int _cursorIndexOfSellPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice2");
      final int _cursorIndexOfSellPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice3");
      final int _cursorIndexOfSellPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice4");
      final int _cursorIndexOfSellPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice5");
      final int _cursorIndexOfSellPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice6");
      final int _cursorIndexOfSellPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice7");
      final int _cursorIndexOfSellPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice8");
      final int _cursorIndexOfSellPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice9");
      final int _cursorIndexOfSellVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume0");
      final int _cursorIndexOfSellVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume1");
      final int _cursorIndexOfSellVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume2");
      final int _cursorIndexOfSellVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume3");
      final int _cursorIndexOfSellVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume4");
      final int _cursorIndexOfSellVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume5");
      final int _cursorIndexOfSellVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume6");
      final int _cursorIndexOfSellVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume7");
      final int _cursorIndexOfSellVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume8");
      final int _cursorIndexOfSellVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume9");
      final int _cursorIndexOfBuyBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker0");
      final int _cursorIndexOfBuyBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker1");
      final int _cursorIndexOfBuyBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker2");
      final int _cursorIndexOfBuyBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker3");
      final int _cursorIndexOfBuyBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker4");
      final int _cursorIndexOfBuyBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker5");
      final int _cursorIndexOfBuyBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker6");
      final int _cursorIndexOfBuyBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker7");
      final int _cursorIndexOfBuyBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker8");
      final int _cursorIndexOfBuyBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker9");
      final int _cursorIndexOfSellBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker0");
      final int _cursorIndexOfSellBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker1");
      final int _cursorIndexOfSellBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker2");
      final int _cursorIndexOfSellBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker3");
      final int _cursorIndexOfSellBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker4");
      final int _cursorIndexOfSellBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker5");
      final int _cursorIndexOfSellBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker6");
      final int _cursorIndexOfSellBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker7");
      final int _cursorIndexOfSellBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker8");
      final int _cursorIndexOfSellBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker9");
      final int _cursorIndexOfStrikePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikePrice");
      final int _cursorIndexOfReferencePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referencePrice");
      final int _cursorIndexOfTradeTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeTimeId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfReferenceLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceLowerPrice");
      final int _cursorIndexOfReferenceUpperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUpperPrice");
      final int _cursorIndexOfOrderImbDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbDirection");
      final int _cursorIndexOfOrderImbQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbQuantity");
      final int _cursorIndexOfSpreadTableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadTableCode");
      final int _cursorIndexOfIncomeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeSeason");
      // Presized to the cursor's row count. An empty result returns an empty list, never null.
      final List<SymbolData> _result = new ArrayList<SymbolData>(_cursor.getCount());
      // moveToNext starts before the first row and visits each row once. Each pass builds a fresh
      // SymbolData, so list entries never share state.
      while (_cursor.moveToNext()) {
        final SymbolData _item = new SymbolData();
        // The copy per row is the same field by field mapping as in getSymbolData, with the same
        // isNull tests on text and on updateTime.
        _item.primaryKey = _cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey);
        _item.reqId = _cursor.getInt(_cursorIndexOfReqId);
        _item.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        _item.commodityCode = _cursor.isNull(_cursorIndexOfCommodityCode) ? null : _cursor.getString(_cursorIndexOfCommodityCode);
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        _item.tradeCode = _cursor.isNull(_cursorIndexOfTradeCode) ? null : _cursor.getString(_cursorIndexOfTradeCode);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        _item.enName = _cursor.isNull(_cursorIndexOfEnName) ? null : _cursor.getString(_cursorIndexOfEnName);
        _item.ensName = _cursor.isNull(_cursorIndexOfEnsName) ? null : _cursor.getString(_cursorIndexOfEnsName);
        _item.twName = _cursor.isNull(_cursorIndexOfTwName) ? null : _cursor.getString(_cursorIndexOfTwName);
        _item.twsName = _cursor.isNull(_cursorIndexOfTwsName) ? null : _cursor.getString(_cursorIndexOfTwsName);
        _item.dec = _cursor.getInt(_cursorIndexOfDec);
        _item.systemFlag = _cursor.getLong(_cursorIndexOfSystemFlag);
        _item.lotSize = _cursor.getLong(_cursorIndexOfLotSize);
        _item.time = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.open = _cursor.getDouble(_cursorIndexOfOpen);
        _item.close = _cursor.getDouble(_cursorIndexOfClose);
        _item.high = _cursor.getDouble(_cursorIndexOfHigh);
        _item.low = _cursor.getDouble(_cursorIndexOfLow);
        _item.average = _cursor.getDouble(_cursorIndexOfAverage);
        _item.lastClose = _cursor.getDouble(_cursorIndexOfLastClose);
        _item.lastSettle = _cursor.getDouble(_cursorIndexOfLastSettle);
        _item.settle = _cursor.getDouble(_cursorIndexOfSettle);
        _item.millisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _item.currVolume = _cursor.getDouble(_cursorIndexOfCurrVolume);
        _item.volume = _cursor.getDouble(_cursorIndexOfVolume);
        _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.volumeRate = _cursor.getDouble(_cursorIndexOfVolumeRate);
        _item.buyVolume = _cursor.getDouble(_cursorIndexOfBuyVolume);
        _item.sellVolume = _cursor.getDouble(_cursorIndexOfSellVolume);
        _item.pe = _cursor.getDouble(_cursorIndexOfPe);
        _item.tradeRate = _cursor.getDouble(_cursorIndexOfTradeRate);
        _item.moneyIn = _cursor.getDouble(_cursorIndexOfMoneyIn);
        _item.riseRate = _cursor.getDouble(_cursorIndexOfRiseRate);
        _item.sellAmount = _cursor.getDouble(_cursorIndexOfSellAmount);
        _item.lastHold = _cursor.getDouble(_cursorIndexOfLastHold);
        _item.curHold = _cursor.getDouble(_cursorIndexOfCurHold);
        _item.hold = _cursor.getDouble(_cursorIndexOfHold);
        _item.riseLimit = _cursor.getDouble(_cursorIndexOfRiseLimit);
        _item.fallLimit = _cursor.getDouble(_cursorIndexOfFallLimit);
        _item.buyPrice0 = _cursor.getDouble(_cursorIndexOfBuyPrice0);
        _item.buyPrice1 = _cursor.getDouble(_cursorIndexOfBuyPrice1);
        _item.buyPrice2 = _cursor.getDouble(_cursorIndexOfBuyPrice2);
        _item.buyPrice3 = _cursor.getDouble(_cursorIndexOfBuyPrice3);
        _item.buyPrice4 = _cursor.getDouble(_cursorIndexOfBuyPrice4);
        _item.buyPrice5 = _cursor.getDouble(_cursorIndexOfBuyPrice5);
        _item.buyPrice6 = _cursor.getDouble(_cursorIndexOfBuyPrice6);
        _item.buyPrice7 = _cursor.getDouble(_cursorIndexOfBuyPrice7);
        _item.buyPrice8 = _cursor.getDouble(_cursorIndexOfBuyPrice8);
        _item.buyPrice9 = _cursor.getDouble(_cursorIndexOfBuyPrice9);
        _item.buyVolume0 = _cursor.getDouble(_cursorIndexOfBuyVolume0);
        _item.buyVolume1 = _cursor.getDouble(_cursorIndexOfBuyVolume1);
        _item.buyVolume2 = _cursor.getDouble(_cursorIndexOfBuyVolume2);
        _item.buyVolume3 = _cursor.getDouble(_cursorIndexOfBuyVolume3);
        _item.buyVolume4 = _cursor.getDouble(_cursorIndexOfBuyVolume4);
        _item.buyVolume5 = _cursor.getDouble(_cursorIndexOfBuyVolume5);
        _item.buyVolume6 = _cursor.getDouble(_cursorIndexOfBuyVolume6);
        _item.buyVolume7 = _cursor.getDouble(_cursorIndexOfBuyVolume7);
        _item.buyVolume8 = _cursor.getDouble(_cursorIndexOfBuyVolume8);
        _item.buyVolume9 = _cursor.getDouble(_cursorIndexOfBuyVolume9);
        _item.sellPrice0 = _cursor.getDouble(_cursorIndexOfSellPrice0);
        _item.sellPrice1 = _cursor.getDouble(_cursorIndexOfSellPrice1);
        _item.sellPrice2 = _cursor.getDouble(_cursorIndexOfSellPrice2);
        _item.sellPrice3 = _cursor.getDouble(_cursorIndexOfSellPrice3);
        _item.sellPrice4 = _cursor.getDouble(_cursorIndexOfSellPrice4);
        _item.sellPrice5 = _cursor.getDouble(_cursorIndexOfSellPrice5);
        _item.sellPrice6 = _cursor.getDouble(_cursorIndexOfSellPrice6);
        _item.sellPrice7 = _cursor.getDouble(_cursorIndexOfSellPrice7);
        _item.sellPrice8 = _cursor.getDouble(_cursorIndexOfSellPrice8);
        _item.sellPrice9 = _cursor.getDouble(_cursorIndexOfSellPrice9);
        _item.sellVolume0 = _cursor.getDouble(_cursorIndexOfSellVolume0);
        _item.sellVolume1 = _cursor.getDouble(_cursorIndexOfSellVolume1);
        _item.sellVolume2 = _cursor.getDouble(_cursorIndexOfSellVolume2);
        _item.sellVolume3 = _cursor.getDouble(_cursorIndexOfSellVolume3);
        _item.sellVolume4 = _cursor.getDouble(_cursorIndexOfSellVolume4);
        _item.sellVolume5 = _cursor.getDouble(_cursorIndexOfSellVolume5);
        _item.sellVolume6 = _cursor.getDouble(_cursorIndexOfSellVolume6);
        _item.sellVolume7 = _cursor.getDouble(_cursorIndexOfSellVolume7);
        _item.sellVolume8 = _cursor.getDouble(_cursorIndexOfSellVolume8);
        _item.sellVolume9 = _cursor.getDouble(_cursorIndexOfSellVolume9);
        _item.buyBroker0 = _cursor.getLong(_cursorIndexOfBuyBroker0);
        _item.buyBroker1 = _cursor.getLong(_cursorIndexOfBuyBroker1);
        _item.buyBroker2 = _cursor.getLong(_cursorIndexOfBuyBroker2);
        _item.buyBroker3 = _cursor.getLong(_cursorIndexOfBuyBroker3);
        _item.buyBroker4 = _cursor.getLong(_cursorIndexOfBuyBroker4);
        _item.buyBroker5 = _cursor.getLong(_cursorIndexOfBuyBroker5);
        _item.buyBroker6 = _cursor.getLong(_cursorIndexOfBuyBroker6);
        _item.buyBroker7 = _cursor.getLong(_cursorIndexOfBuyBroker7);
        _item.buyBroker8 = _cursor.getLong(_cursorIndexOfBuyBroker8);
        _item.buyBroker9 = _cursor.getLong(_cursorIndexOfBuyBroker9);
        _item.sellBroker0 = _cursor.getLong(_cursorIndexOfSellBroker0);
        _item.sellBroker1 = _cursor.getLong(_cursorIndexOfSellBroker1);
        _item.sellBroker2 = _cursor.getLong(_cursorIndexOfSellBroker2);
        _item.sellBroker3 = _cursor.getLong(_cursorIndexOfSellBroker3);
        _item.sellBroker4 = _cursor.getLong(_cursorIndexOfSellBroker4);
        _item.sellBroker5 = _cursor.getLong(_cursorIndexOfSellBroker5);
        _item.sellBroker6 = _cursor.getLong(_cursorIndexOfSellBroker6);
        _item.sellBroker7 = _cursor.getLong(_cursorIndexOfSellBroker7);
        _item.sellBroker8 = _cursor.getLong(_cursorIndexOfSellBroker8);
        _item.sellBroker9 = _cursor.getLong(_cursorIndexOfSellBroker9);
        _item.strikePrice = _cursor.getDouble(_cursorIndexOfStrikePrice);
        _item.referencePrice = _cursor.getDouble(_cursorIndexOfReferencePrice);
        _item.tradeTimeId = _cursor.getInt(_cursorIndexOfTradeTimeId);
        // As in the other readers, a NULL updateTime stays null in the object.
        _item.updateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
        _item.referenceLowerPrice = _cursor.getDouble(_cursorIndexOfReferenceLowerPrice);
        _item.referenceUpperPrice = _cursor.getDouble(_cursorIndexOfReferenceUpperPrice);
        _item.orderImbDirection = _cursor.isNull(_cursorIndexOfOrderImbDirection) ? null : _cursor.getString(_cursorIndexOfOrderImbDirection);
        _item.orderImbQuantity = _cursor.getDouble(_cursorIndexOfOrderImbQuantity);
        _item.spreadTableCode = _cursor.isNull(_cursorIndexOfSpreadTableCode) ? null : _cursor.getString(_cursorIndexOfSpreadTableCode);
        _item.incomeSeason = _cursor.getInt(_cursorIndexOfIncomeSeason);
        _result.add(_item);
      }
      // The list holds one element per matched row, in cursor order.
      return _result;
    } finally {
      // Closed and released in finally even when a row copy throws, so neither the cursor nor the
      // pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose updateTime is strictly less than time: with time = 1000, a row at 999 is
  // included and one at 1000 is not. Rows with NULL updateTime are left out, and the order is
  // unspecified since the SQL has no ORDER BY.
  @Override
  public List<SymbolData> getSymbolList(final long time) {
    final String _sql = "SELECT * FROM symbol WHERE `updateTime` < ?";
    // One placeholder only, so the pooled query is acquired with a count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // time is bound as the only argument, at index 1, directly after the comparison in the SQL.
    _statement.bindLong(_argIndex, time);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Run the same way as the other readers: maybeCopy is false, no cancellation signal is passed,
    // and the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Resolved per method because each reader owns its own cursor; the names and their count,
      // 114, match the other readers.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityCode");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfEnsName = CursorUtil.getColumnIndexOrThrow(_cursor, "ensName");
      final int _cursorIndexOfTwName = CursorUtil.getColumnIndexOrThrow(_cursor, "twName");
      final int _cursorIndexOfTwsName = CursorUtil.getColumnIndexOrThrow(_cursor, "twsName");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "dec");
      final int _cursorIndexOfSystemFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "systemFlag");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lotSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfLastClose = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClose");
      final int _cursorIndexOfLastSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSettle");
      final int _cursorIndexOfSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "settle");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfCurrVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "currVolume");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfVolumeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeRate");
      final int _cursorIndexOfBuyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume");
      final int _cursorIndexOfSellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfMoneyIn = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyIn");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfSellAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmount");
      final int _cursorIndexOfLastHold = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHold");
      final int _cursorIndexOfCurHold = CursorUtil.getColumnIndexOrThrow(_cursor, "curHold");
      final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
      final int _cursorIndexOfRiseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "riseLimit");
      final int _cursorIndexOfFallLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "fallLimit");
      final int _cursorIndexOfBuyPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice0");
      final int _cursorIndexOfBuyPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice1");
      final int _cursorIndexOfBuyPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice2");
      final int _cursorIndexOfBuyPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice3");
      final int _cursorIndexOfBuyPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice4");
      final int _cursorIndexOfBuyPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice5");
      final int _cursorIndexOfBuyPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice6");
      final int _cursorIndexOfBuyPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice7");
      final int _cursorIndexOfBuyPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice8");
      final int _cursorIndexOfBuyPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice9");
      final int _cursorIndexOfBuyVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume0");
      final int _cursorIndexOfBuyVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume1");
      final int _cursorIndexOfBuyVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume2");
      final int _cursorIndexOfBuyVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume3");
      final int _cursorIndexOfBuyVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume4");
      final int _cursorIndexOfBuyVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume5");
      final int _cursorIndexOfBuyVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume6");
      final int _cursorIndexOfBuyVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume7");
      final int _cursorIndexOfBuyVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume8");
      final int _cursorIndexOfBuyVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume9");
      final int _cursorIndexOfSellPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice0");
      final int _cursorIndexOfSellPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice1");
      final int _cursorIndexOfSellPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice2");
      final int _cursorIndexOfSellPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice3");
      final int _cursorIndexOfSellPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice4");
      final int _cursorIndexOfSellPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice5");
      final int _cursorIndexOfSellPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice6");
      final int _cursorIndexOfSellPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice7");
      final int _cursorIndexOfSellPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice8");
      final int _cursorIndexOfSellPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice9");
      final int _cursorIndexOfSellVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume0");
      final int _cursorIndexOfSellVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume1");
      final int _cursorIndexOfSellVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume2");
      final int _cursorIndexOfSellVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume3");
      final int _cursorIndexOfSellVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume4");
      final int _cursorIndexOfSellVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume5");
      final int _cursorIndexOfSellVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume6");
      final int _cursorIndexOfSellVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume7");
      final int _cursorIndexOfSellVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume8");
      final int _cursorIndexOfSellVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume9");
      final int _cursorIndexOfBuyBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker0");
      final int _cursorIndexOfBuyBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker1");
      final int _cursorIndexOfBuyBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker2");
      final int _cursorIndexOfBuyBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker3");
      final int _cursorIndexOfBuyBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker4");
      final int _cursorIndexOfBuyBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker5");
      final int _cursorIndexOfBuyBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker6");
      final int _cursorIndexOfBuyBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker7");
      final int _cursorIndexOfBuyBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker8");
      final int _cursorIndexOfBuyBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker9");
      final int _cursorIndexOfSellBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker0");
      final int _cursorIndexOfSellBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker1");
      final int _cursorIndexOfSellBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker2");
      final int _cursorIndexOfSellBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker3");
      final int _cursorIndexOfSellBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker4");
      final int _cursorIndexOfSellBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker5");
      final int _cursorIndexOfSellBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker6");
      final int _cursorIndexOfSellBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker7");
      final int _cursorIndexOfSellBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker8");
      final int _cursorIndexOfSellBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker9");
      final int _cursorIndexOfStrikePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikePrice");
      final int _cursorIndexOfReferencePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referencePrice");
      final int _cursorIndexOfTradeTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeTimeId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfReferenceLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceLowerPrice");
      final int _cursorIndexOfReferenceUpperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUpperPrice");
      final int _cursorIndexOfOrderImbDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbDirection");
      final int _cursorIndexOfOrderImbQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbQuantity");
      final int _cursorIndexOfSpreadTableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadTableCode");
      final int _cursorIndexOfIncomeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeSeason");
      // Presized to the number of matched rows; no match gives an empty list.
      final List<SymbolData> _result = new ArrayList<SymbolData>(_cursor.getCount());
      // Every row that passed the updateTime filter becomes one new SymbolData in the result.
      while (_cursor.moveToNext()) {
        final SymbolData _item = new SymbolData();
        _item.primaryKey = _cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey);
        _item.reqId = _cursor.getInt(_cursorIndexOfReqId);
        _item.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        _item.commodityCode = _cursor.isNull(_cursorIndexOfCommodityCode) ? null : _cursor.getString(_cursorIndexOfCommodityCode);
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        _item.tradeCode = _cursor.isNull(_cursorIndexOfTradeCode) ? null : _cursor.getString(_cursorIndexOfTradeCode);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        _item.enName = _cursor.isNull(_cursorIndexOfEnName) ? null : _cursor.getString(_cursorIndexOfEnName);
        _item.ensName = _cursor.isNull(_cursorIndexOfEnsName) ? null : _cursor.getString(_cursorIndexOfEnsName);
        _item.twName = _cursor.isNull(_cursorIndexOfTwName) ? null : _cursor.getString(_cursorIndexOfTwName);
        _item.twsName = _cursor.isNull(_cursorIndexOfTwsName) ? null : _cursor.getString(_cursorIndexOfTwsName);
        _item.dec = _cursor.getInt(_cursorIndexOfDec);
        _item.systemFlag = _cursor.getLong(_cursorIndexOfSystemFlag);
        _item.lotSize = _cursor.getLong(_cursorIndexOfLotSize);
        _item.time = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.open = _cursor.getDouble(_cursorIndexOfOpen);
        _item.close = _cursor.getDouble(_cursorIndexOfClose);
        _item.high = _cursor.getDouble(_cursorIndexOfHigh);
        _item.low = _cursor.getDouble(_cursorIndexOfLow);
        _item.average = _cursor.getDouble(_cursorIndexOfAverage);
        _item.lastClose = _cursor.getDouble(_cursorIndexOfLastClose);
        _item.lastSettle = _cursor.getDouble(_cursorIndexOfLastSettle);
        _item.settle = _cursor.getDouble(_cursorIndexOfSettle);
        _item.millisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _item.currVolume = _cursor.getDouble(_cursorIndexOfCurrVolume);
        _item.volume = _cursor.getDouble(_cursorIndexOfVolume);
        _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.volumeRate = _cursor.getDouble(_cursorIndexOfVolumeRate);
        _item.buyVolume = _cursor.getDouble(_cursorIndexOfBuyVolume);
        _item.sellVolume = _cursor.getDouble(_cursorIndexOfSellVolume);
        _item.pe = _cursor.getDouble(_cursorIndexOfPe);
        _item.tradeRate = _cursor.getDouble(_cursorIndexOfTradeRate);
        _item.moneyIn = _cursor.getDouble(_cursorIndexOfMoneyIn);
        _item.riseRate = _cursor.getDouble(_cursorIndexOfRiseRate);
        _item.sellAmount = _cursor.getDouble(_cursorIndexOfSellAmount);
        _item.lastHold = _cursor.getDouble(_cursorIndexOfLastHold);
        _item.curHold = _cursor.getDouble(_cursorIndexOfCurHold);
        _item.hold = _cursor.getDouble(_cursorIndexOfHold);
        _item.riseLimit = _cursor.getDouble(_cursorIndexOfRiseLimit);
        _item.fallLimit = _cursor.getDouble(_cursorIndexOfFallLimit);
        _item.buyPrice0 = _cursor.getDouble(_cursorIndexOfBuyPrice0);
        _item.buyPrice1 = _cursor.getDouble(_cursorIndexOfBuyPrice1);
        _item.buyPrice2 = _cursor.getDouble(_cursorIndexOfBuyPrice2);
        _item.buyPrice3 = _cursor.getDouble(_cursorIndexOfBuyPrice3);
        _item.buyPrice4 = _cursor.getDouble(_cursorIndexOfBuyPrice4);
        _item.buyPrice5 = _cursor.getDouble(_cursorIndexOfBuyPrice5);
        _item.buyPrice6 = _cursor.getDouble(_cursorIndexOfBuyPrice6);
        _item.buyPrice7 = _cursor.getDouble(_cursorIndexOfBuyPrice7);
        _item.buyPrice8 = _cursor.getDouble(_cursorIndexOfBuyPrice8);
        _item.buyPrice9 = _cursor.getDouble(_cursorIndexOfBuyPrice9);
        _item.buyVolume0 = _cursor.getDouble(_cursorIndexOfBuyVolume0);
        _item.buyVolume1 = _cursor.getDouble(_cursorIndexOfBuyVolume1);
        _item.buyVolume2 = _cursor.getDouble(_cursorIndexOfBuyVolume2);
        _item.buyVolume3 = _cursor.getDouble(_cursorIndexOfBuyVolume3);
        _item.buyVolume4 = _cursor.getDouble(_cursorIndexOfBuyVolume4);
        _item.buyVolume5 = _cursor.getDouble(_cursorIndexOfBuyVolume5);
        _item.buyVolume6 = _cursor.getDouble(_cursorIndexOfBuyVolume6);
        _item.buyVolume7 = _cursor.getDouble(_cursorIndexOfBuyVolume7);
        _item.buyVolume8 = _cursor.getDouble(_cursorIndexOfBuyVolume8);
        _item.buyVolume9 = _cursor.getDouble(_cursorIndexOfBuyVolume9);
        _item.sellPrice0 = _cursor.getDouble(_cursorIndexOfSellPrice0);
        _item.sellPrice1 = _cursor.getDouble(_cursorIndexOfSellPrice1);
        _item.sellPrice2 = _cursor.getDouble(_cursorIndexOfSellPrice2);
        _item.sellPrice3 = _cursor.getDouble(_cursorIndexOfSellPrice3);
        _item.sellPrice4 = _cursor.getDouble(_cursorIndexOfSellPrice4);
        _item.sellPrice5 = _cursor.getDouble(_cursorIndexOfSellPrice5);
        _item.sellPrice6 = _cursor.getDouble(_cursorIndexOfSellPrice6);
        _item.sellPrice7 = _cursor.getDouble(_cursorIndexOfSellPrice7);
        _item.sellPrice8 = _cursor.getDouble(_cursorIndexOfSellPrice8);
        _item.sellPrice9 = _cursor.getDouble(_cursorIndexOfSellPrice9);
        _item.sellVolume0 = _cursor.getDouble(_cursorIndexOfSellVolume0);
        _item.sellVolume1 = _cursor.getDouble(_cursorIndexOfSellVolume1);
        _item.sellVolume2 = _cursor.getDouble(_cursorIndexOfSellVolume2);
        _item.sellVolume3 = _cursor.getDouble(_cursorIndexOfSellVolume3);
        _item.sellVolume4 = _cursor.getDouble(_cursorIndexOfSellVolume4);
        _item.sellVolume5 = _cursor.getDouble(_cursorIndexOfSellVolume5);
        _item.sellVolume6 = _cursor.getDouble(_cursorIndexOfSellVolume6);
        _item.sellVolume7 = _cursor.getDouble(_cursorIndexOfSellVolume7);
        _item.sellVolume8 = _cursor.getDouble(_cursorIndexOfSellVolume8);
        _item.sellVolume9 = _cursor.getDouble(_cursorIndexOfSellVolume9);
        _item.buyBroker0 = _cursor.getLong(_cursorIndexOfBuyBroker0);
        _item.buyBroker1 = _cursor.getLong(_cursorIndexOfBuyBroker1);
        _item.buyBroker2 = _cursor.getLong(_cursorIndexOfBuyBroker2);
        _item.buyBroker3 = _cursor.getLong(_cursorIndexOfBuyBroker3);
        _item.buyBroker4 = _cursor.getLong(_cursorIndexOfBuyBroker4);
        _item.buyBroker5 = _cursor.getLong(_cursorIndexOfBuyBroker5);
        _item.buyBroker6 = _cursor.getLong(_cursorIndexOfBuyBroker6);
        _item.buyBroker7 = _cursor.getLong(_cursorIndexOfBuyBroker7);
        _item.buyBroker8 = _cursor.getLong(_cursorIndexOfBuyBroker8);
        _item.buyBroker9 = _cursor.getLong(_cursorIndexOfBuyBroker9);
        _item.sellBroker0 = _cursor.getLong(_cursorIndexOfSellBroker0);
        _item.sellBroker1 = _cursor.getLong(_cursorIndexOfSellBroker1);
        _item.sellBroker2 = _cursor.getLong(_cursorIndexOfSellBroker2);
        _item.sellBroker3 = _cursor.getLong(_cursorIndexOfSellBroker3);
        _item.sellBroker4 = _cursor.getLong(_cursorIndexOfSellBroker4);
        _item.sellBroker5 = _cursor.getLong(_cursorIndexOfSellBroker5);
        _item.sellBroker6 = _cursor.getLong(_cursorIndexOfSellBroker6);
        _item.sellBroker7 = _cursor.getLong(_cursorIndexOfSellBroker7);
        _item.sellBroker8 = _cursor.getLong(_cursorIndexOfSellBroker8);
        _item.sellBroker9 = _cursor.getLong(_cursorIndexOfSellBroker9);
        _item.strikePrice = _cursor.getDouble(_cursorIndexOfStrikePrice);
        _item.referencePrice = _cursor.getDouble(_cursorIndexOfReferencePrice);
        _item.tradeTimeId = _cursor.getInt(_cursorIndexOfTradeTimeId);
        _item.updateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
        _item.referenceLowerPrice = _cursor.getDouble(_cursorIndexOfReferenceLowerPrice);
        _item.referenceUpperPrice = _cursor.getDouble(_cursorIndexOfReferenceUpperPrice);
        _item.orderImbDirection = _cursor.isNull(_cursorIndexOfOrderImbDirection) ? null : _cursor.getString(_cursorIndexOfOrderImbDirection);
        _item.orderImbQuantity = _cursor.getDouble(_cursorIndexOfOrderImbQuantity);
        _item.spreadTableCode = _cursor.isNull(_cursorIndexOfSpreadTableCode) ? null : _cursor.getString(_cursorIndexOfSpreadTableCode);
        _item.incomeSeason = _cursor.getInt(_cursorIndexOfIncomeSeason);
        _result.add(_item);
      }
      // The list is returned with the cursor still open; the finally block closes it only after
      // the list is built.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the rows whose primaryKey is in the list and returns how many were removed, as
  // executeUpdateDelete reports. Keys with no row add nothing: for [k1, k1, k9] with only k1
  // stored, the result is 1.
  @Override
  public int deleteSymbolData(final List<String> primaryList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This SQL names primaryKey without backquotes, unlike the SELECT statements; both refer to
    // the same column. As in the lookup by key list, an empty list yields IN() and deletes
    // nothing.
    _stringBuilder.append("DELETE FROM symbol WHERE primaryKey IN(");
    StringUtil.appendPlaceholders(_stringBuilder, primaryList.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    // The statement is compiled and bound outside the transaction; only its execution is wrapped.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys are bound at 1, 2, 3 and onward in list order. A null element binds NULL, which matches
    // no row and so removes nothing.
    for (String _item_primaryList : primaryList) {
      if (_item_primaryList == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_primaryList);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // The count is captured inside try, so setTransactionSuccessful runs before return and the
      // finally block commits. If the delete throws, the flag stays unset and the delete is rolled
      // back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns rows whose market is in markList and whose updateTime is strictly greater than the
  // given time, ordered by sortId ascending; rows with equal sortId come back in no fixed order.
  // With markList [1, 2] and updateTime 500, the SQL ends IN(?,?) AND symbol.`updateTime` > ?
  // ORDER BY symbol.`sortId` ASC.
  @Override
  public List<SymbolData> getSymbolListByMarketId(final List<Integer> markList, final long updateTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT symbol.* FROM symbol WHERE symbol.`market` IN(");
    // As with the key lists, an empty markList yields IN(), so the query matches no row whatever
    // the time.
    StringUtil.appendPlaceholders(_stringBuilder, markList.size());
    // The updateTime placeholder is appended after the market list, so its position depends on the
    // list size: markList.size() + 1.
    _stringBuilder.append(") AND symbol.`updateTime` > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY symbol.`sortId` ASC");
    final String _sql = _stringBuilder.toString();
    // The + 1 counts the updateTime placeholder that follows the market list, giving 3 arguments
    // for two markets.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, markList.size() + 1);
    int _argIndex = 1;
    // Market ids are bound as longs at 1 to markList.size() in list order. A null element binds
    // NULL and matches no row.
    for (Integer _item_markList : markList) {
      if (_item_markList == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_markList);
      }
      _argIndex++;
    }
    // At this point _argIndex equals markList.size() + 1, the position of the updateTime
    // placeholder: 3 for two markets. The loop above must run first so that this index is right.
    _statement.bindLong(_argIndex, updateTime);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same lookup of all 114 column names as the other readers; selecting symbol.* still
      // returns the plain column names.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityCode");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfEnsName = CursorUtil.getColumnIndexOrThrow(_cursor, "ensName");
      final int _cursorIndexOfTwName = CursorUtil.getColumnIndexOrThrow(_cursor, "twName");
      final int _cursorIndexOfTwsName = CursorUtil.getColumnIndexOrThrow(_cursor, "twsName");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "dec");
      final int _cursorIndexOfSystemFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "systemFlag");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lotSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfLastClose = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClose");
      final int _cursorIndexOfLastSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSettle");
      final int _cursorIndexOfSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "settle");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfCurrVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "currVolume");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfVolumeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeRate");
      final int _cursorIndexOfBuyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume");
      final int _cursorIndexOfSellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfMoneyIn = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyIn");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfSellAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmount");
      final int _cursorIndexOfLastHold = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHold");
      final int _cursorIndexOfCurHold = CursorUtil.getColumnIndexOrThrow(_cursor, "curHold");
      final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
      final int _cursorIndexOfRiseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "riseLimit");
      final int _cursorIndexOfFallLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "fallLimit");
      final int _cursorIndexOfBuyPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice0");
      final int _cursorIndexOfBuyPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice1");
      final int _cursorIndexOfBuyPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice2");
      final int _cursorIndexOfBuyPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice3");
      final int _cursorIndexOfBuyPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice4");
      final int _cursorIndexOfBuyPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice5");
      final int _cursorIndexOfBuyPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice6");
      final int _cursorIndexOfBuyPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice7");
      final int _cursorIndexOfBuyPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice8");
      final int _cursorIndexOfBuyPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice9");
      final int _cursorIndexOfBuyVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume0");
      final int _cursorIndexOfBuyVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume1");
      final int _cursorIndexOfBuyVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume2");
      final int _cursorIndexOfBuyVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume3");
      final int _cursorIndexOfBuyVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume4");
      final int _cursorIndexOfBuyVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume5");
      final int _cursorIndexOfBuyVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume6");
      final int _cursorIndexOfBuyVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume7");
      final int _cursorIndexOfBuyVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume8");
      final int _cursorIndexOfBuyVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume9");
      final int _cursorIndexOfSellPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice0");
      final int _cursorIndexOfSellPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice1");
      final int _cursorIndexOfSellPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice2");
      final int _cursorIndexOfSellPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice3");
      final int _cursorIndexOfSellPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice4");
      final int _cursorIndexOfSellPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice5");
      final int _cursorIndexOfSellPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice6");
      final int _cursorIndexOfSellPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice7");
      final int _cursorIndexOfSellPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice8");
      final int _cursorIndexOfSellPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice9");
      final int _cursorIndexOfSellVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume0");
      final int _cursorIndexOfSellVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume1");
      final int _cursorIndexOfSellVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume2");
      final int _cursorIndexOfSellVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume3");
      final int _cursorIndexOfSellVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume4");
      final int _cursorIndexOfSellVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume5");
      final int _cursorIndexOfSellVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume6");
      final int _cursorIndexOfSellVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume7");
      final int _cursorIndexOfSellVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume8");
      final int _cursorIndexOfSellVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume9");
      final int _cursorIndexOfBuyBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker0");
      final int _cursorIndexOfBuyBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker1");
      final int _cursorIndexOfBuyBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker2");
      final int _cursorIndexOfBuyBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker3");
      final int _cursorIndexOfBuyBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker4");
      final int _cursorIndexOfBuyBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker5");
      final int _cursorIndexOfBuyBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker6");
      final int _cursorIndexOfBuyBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker7");
      final int _cursorIndexOfBuyBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker8");
      final int _cursorIndexOfBuyBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker9");
      final int _cursorIndexOfSellBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker0");
      final int _cursorIndexOfSellBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker1");
      final int _cursorIndexOfSellBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker2");
      final int _cursorIndexOfSellBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker3");
      final int _cursorIndexOfSellBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker4");
      final int _cursorIndexOfSellBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker5");
      final int _cursorIndexOfSellBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker6");
      final int _cursorIndexOfSellBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker7");
      final int _cursorIndexOfSellBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker8");
      final int _cursorIndexOfSellBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker9");
      final int _cursorIndexOfStrikePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikePrice");
      final int _cursorIndexOfReferencePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referencePrice");
      final int _cursorIndexOfTradeTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeTimeId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfReferenceLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceLowerPrice");
      final int _cursorIndexOfReferenceUpperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUpperPrice");
      final int _cursorIndexOfOrderImbDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbDirection");
      final int _cursorIndexOfOrderImbQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbQuantity");
      final int _cursorIndexOfSpreadTableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadTableCode");
      final int _cursorIndexOfIncomeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeSeason");
      // Sized to the matched rows; the cursor already returns them in sortId order, and adding in
      // loop order keeps that order in the list.
      final List<SymbolData> _result = new ArrayList<SymbolData>(_cursor.getCount());
      // Each visited row is copied into its own SymbolData with the same field mapping as
      // getSymbolData.
      while (_cursor.moveToNext()) {
        final SymbolData _item = new SymbolData();
        _item.primaryKey = _cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey);
        _item.reqId = _cursor.getInt(_cursorIndexOfReqId);
        _item.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _item.code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        _item.commodityCode = _cursor.isNull(_cursorIndexOfCommodityCode) ? null : _cursor.getString(_cursorIndexOfCommodityCode);
        _item.market = _cursor.getInt(_cursorIndexOfMarket);
        _item.tradeCode = _cursor.isNull(_cursorIndexOfTradeCode) ? null : _cursor.getString(_cursorIndexOfTradeCode);
        _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _item.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        _item.enName = _cursor.isNull(_cursorIndexOfEnName) ? null : _cursor.getString(_cursorIndexOfEnName);
        _item.ensName = _cursor.isNull(_cursorIndexOfEnsName) ? null : _cursor.getString(_cursorIndexOfEnsName);
        _item.twName = _cursor.isNull(_cursorIndexOfTwName) ? null : _cursor.getString(_cursorIndexOfTwName);
        _item.twsName = _cursor.isNull(_cursorIndexOfTwsName) ? null : _cursor.getString(_cursorIndexOfTwsName);
        _item.dec = _cursor.getInt(_cursorIndexOfDec);
        _item.systemFlag = _cursor.getLong(_cursorIndexOfSystemFlag);
        _item.lotSize = _cursor.getLong(_cursorIndexOfLotSize);
        _item.time = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.open = _cursor.getDouble(_cursorIndexOfOpen);
        _item.close = _cursor.getDouble(_cursorIndexOfClose);
        _item.high = _cursor.getDouble(_cursorIndexOfHigh);
        _item.low = _cursor.getDouble(_cursorIndexOfLow);
        _item.average = _cursor.getDouble(_cursorIndexOfAverage);
        _item.lastClose = _cursor.getDouble(_cursorIndexOfLastClose);
        _item.lastSettle = _cursor.getDouble(_cursorIndexOfLastSettle);
        _item.settle = _cursor.getDouble(_cursorIndexOfSettle);
        _item.millisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _item.currVolume = _cursor.getDouble(_cursorIndexOfCurrVolume);
        _item.volume = _cursor.getDouble(_cursorIndexOfVolume);
        _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.volumeRate = _cursor.getDouble(_cursorIndexOfVolumeRate);
        _item.buyVolume = _cursor.getDouble(_cursorIndexOfBuyVolume);
        _item.sellVolume = _cursor.getDouble(_cursorIndexOfSellVolume);
        _item.pe = _cursor.getDouble(_cursorIndexOfPe);
        _item.tradeRate = _cursor.getDouble(_cursorIndexOfTradeRate);
        _item.moneyIn = _cursor.getDouble(_cursorIndexOfMoneyIn);
        _item.riseRate = _cursor.getDouble(_cursorIndexOfRiseRate);
        _item.sellAmount = _cursor.getDouble(_cursorIndexOfSellAmount);
        _item.lastHold = _cursor.getDouble(_cursorIndexOfLastHold);
        _item.curHold = _cursor.getDouble(_cursorIndexOfCurHold);
        _item.hold = _cursor.getDouble(_cursorIndexOfHold);
        _item.riseLimit = _cursor.getDouble(_cursorIndexOfRiseLimit);
        _item.fallLimit = _cursor.getDouble(_cursorIndexOfFallLimit);
        _item.buyPrice0 = _cursor.getDouble(_cursorIndexOfBuyPrice0);
        _item.buyPrice1 = _cursor.getDouble(_cursorIndexOfBuyPrice1);
        _item.buyPrice2 = _cursor.getDouble(_cursorIndexOfBuyPrice2);
        _item.buyPrice3 = _cursor.getDouble(_cursorIndexOfBuyPrice3);
        _item.buyPrice4 = _cursor.getDouble(_cursorIndexOfBuyPrice4);
        _item.buyPrice5 = _cursor.getDouble(_cursorIndexOfBuyPrice5);
        _item.buyPrice6 = _cursor.getDouble(_cursorIndexOfBuyPrice6);
        _item.buyPrice7 = _cursor.getDouble(_cursorIndexOfBuyPrice7);
        _item.buyPrice8 = _cursor.getDouble(_cursorIndexOfBuyPrice8);
        _item.buyPrice9 = _cursor.getDouble(_cursorIndexOfBuyPrice9);
        _item.buyVolume0 = _cursor.getDouble(_cursorIndexOfBuyVolume0);
        _item.buyVolume1 = _cursor.getDouble(_cursorIndexOfBuyVolume1);
        _item.buyVolume2 = _cursor.getDouble(_cursorIndexOfBuyVolume2);
        _item.buyVolume3 = _cursor.getDouble(_cursorIndexOfBuyVolume3);
        _item.buyVolume4 = _cursor.getDouble(_cursorIndexOfBuyVolume4);
        _item.buyVolume5 = _cursor.getDouble(_cursorIndexOfBuyVolume5);
        _item.buyVolume6 = _cursor.getDouble(_cursorIndexOfBuyVolume6);
        _item.buyVolume7 = _cursor.getDouble(_cursorIndexOfBuyVolume7);
        _item.buyVolume8 = _cursor.getDouble(_cursorIndexOfBuyVolume8);
        _item.buyVolume9 = _cursor.getDouble(_cursorIndexOfBuyVolume9);
        _item.sellPrice0 = _cursor.getDouble(_cursorIndexOfSellPrice0);
        _item.sellPrice1 = _cursor.getDouble(_cursorIndexOfSellPrice1);
        _item.sellPrice2 = _cursor.getDouble(_cursorIndexOfSellPrice2);
        _item.sellPrice3 = _cursor.getDouble(_cursorIndexOfSellPrice3);
        _item.sellPrice4 = _cursor.getDouble(_cursorIndexOfSellPrice4);
        _item.sellPrice5 = _cursor.getDouble(_cursorIndexOfSellPrice5);
        _item.sellPrice6 = _cursor.getDouble(_cursorIndexOfSellPrice6);
        _item.sellPrice7 = _cursor.getDouble(_cursorIndexOfSellPrice7);
        _item.sellPrice8 = _cursor.getDouble(_cursorIndexOfSellPrice8);
        _item.sellPrice9 = _cursor.getDouble(_cursorIndexOfSellPrice9);
        _item.sellVolume0 = _cursor.getDouble(_cursorIndexOfSellVolume0);
        _item.sellVolume1 = _cursor.getDouble(_cursorIndexOfSellVolume1);
        _item.sellVolume2 = _cursor.getDouble(_cursorIndexOfSellVolume2);
        _item.sellVolume3 = _cursor.getDouble(_cursorIndexOfSellVolume3);
        _item.sellVolume4 = _cursor.getDouble(_cursorIndexOfSellVolume4);
        _item.sellVolume5 = _cursor.getDouble(_cursorIndexOfSellVolume5);
        _item.sellVolume6 = _cursor.getDouble(_cursorIndexOfSellVolume6);
        _item.sellVolume7 = _cursor.getDouble(_cursorIndexOfSellVolume7);
        _item.sellVolume8 = _cursor.getDouble(_cursorIndexOfSellVolume8);
        _item.sellVolume9 = _cursor.getDouble(_cursorIndexOfSellVolume9);
        _item.buyBroker0 = _cursor.getLong(_cursorIndexOfBuyBroker0);
        _item.buyBroker1 = _cursor.getLong(_cursorIndexOfBuyBroker1);
        _item.buyBroker2 = _cursor.getLong(_cursorIndexOfBuyBroker2);
        _item.buyBroker3 = _cursor.getLong(_cursorIndexOfBuyBroker3);
        _item.buyBroker4 = _cursor.getLong(_cursorIndexOfBuyBroker4);
        _item.buyBroker5 = _cursor.getLong(_cursorIndexOfBuyBroker5);
        _item.buyBroker6 = _cursor.getLong(_cursorIndexOfBuyBroker6);
        _item.buyBroker7 = _cursor.getLong(_cursorIndexOfBuyBroker7);
        _item.buyBroker8 = _cursor.getLong(_cursorIndexOfBuyBroker8);
        _item.buyBroker9 = _cursor.getLong(_cursorIndexOfBuyBroker9);
        _item.sellBroker0 = _cursor.getLong(_cursorIndexOfSellBroker0);
        _item.sellBroker1 = _cursor.getLong(_cursorIndexOfSellBroker1);
        _item.sellBroker2 = _cursor.getLong(_cursorIndexOfSellBroker2);
        _item.sellBroker3 = _cursor.getLong(_cursorIndexOfSellBroker3);
        _item.sellBroker4 = _cursor.getLong(_cursorIndexOfSellBroker4);
        _item.sellBroker5 = _cursor.getLong(_cursorIndexOfSellBroker5);
        _item.sellBroker6 = _cursor.getLong(_cursorIndexOfSellBroker6);
        _item.sellBroker7 = _cursor.getLong(_cursorIndexOfSellBroker7);
        _item.sellBroker8 = _cursor.getLong(_cursorIndexOfSellBroker8);
        _item.sellBroker9 = _cursor.getLong(_cursorIndexOfSellBroker9);
        _item.strikePrice = _cursor.getDouble(_cursorIndexOfStrikePrice);
        _item.referencePrice = _cursor.getDouble(_cursorIndexOfReferencePrice);
        _item.tradeTimeId = _cursor.getInt(_cursorIndexOfTradeTimeId);
        _item.updateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
        _item.referenceLowerPrice = _cursor.getDouble(_cursorIndexOfReferenceLowerPrice);
        _item.referenceUpperPrice = _cursor.getDouble(_cursorIndexOfReferenceUpperPrice);
        _item.orderImbDirection = _cursor.isNull(_cursorIndexOfOrderImbDirection) ? null : _cursor.getString(_cursorIndexOfOrderImbDirection);
        _item.orderImbQuantity = _cursor.getDouble(_cursorIndexOfOrderImbQuantity);
        _item.spreadTableCode = _cursor.isNull(_cursorIndexOfSpreadTableCode) ? null : _cursor.getString(_cursorIndexOfSpreadTableCode);
        _item.incomeSeason = _cursor.getInt(_cursorIndexOfIncomeSeason);
        _result.add(_item);
      }
      // The order of the returned list is the sortId order from the SQL.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the row with the lowest sortId among those whose updateTime is strictly after the given
  // time, whose market equals id and whose code equals code; it returns null if there is none. The
  // three placeholders are filled in SQL order: updateTime at 1, id at 2 and code at 3.
  @Override
  public SymbolData getSymbolByStockCode(final long updateTime, final int id, final String code) {
    // LIMIT 1 applies after ORDER BY, so the cursor holds at most one row, the one with the
    // smallest sortId.
    final String _sql = "SELECT symbol.* FROM symbol WHERE symbol.`updateTime` > ? AND symbol.`market` = ? AND symbol.`code` = ? ORDER BY symbol.sortId ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, updateTime);
    _argIndex++;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    // A null code binds NULL, and `code` = NULL is never true, so a null code always gives a null
    // result.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 114 lookups by name as in getSymbolData; the single-row read below relies on
      // them.
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfReqId = CursorUtil.getColumnIndexOrThrow(_cursor, "reqId");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCommodityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityCode");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfTradeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
      final int _cursorIndexOfEnsName = CursorUtil.getColumnIndexOrThrow(_cursor, "ensName");
      final int _cursorIndexOfTwName = CursorUtil.getColumnIndexOrThrow(_cursor, "twName");
      final int _cursorIndexOfTwsName = CursorUtil.getColumnIndexOrThrow(_cursor, "twsName");
      final int _cursorIndexOfDec = CursorUtil.getColumnIndexOrThrow(_cursor, "dec");
      final int _cursorIndexOfSystemFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "systemFlag");
      final int _cursorIndexOfLotSize = CursorUtil.getColumnIndexOrThrow(_cursor, "lotSize");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
      final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
      final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
      final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
      final int _cursorIndexOfLastClose = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClose");
      final int _cursorIndexOfLastSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSettle");
      final int _cursorIndexOfSettle = CursorUtil.getColumnIndexOrThrow(_cursor, "settle");
      final int _cursorIndexOfMillisecond = CursorUtil.getColumnIndexOrThrow(_cursor, "millisecond");
      final int _cursorIndexOfCurrVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "currVolume");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfVolumeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeRate");
      final int _cursorIndexOfBuyVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume");
      final int _cursorIndexOfSellVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume");
      final int _cursorIndexOfPe = CursorUtil.getColumnIndexOrThrow(_cursor, "pe");
      final int _cursorIndexOfTradeRate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeRate");
      final int _cursorIndexOfMoneyIn = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyIn");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfSellAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmount");
      final int _cursorIndexOfLastHold = CursorUtil.getColumnIndexOrThrow(_cursor, "lastHold");
      final int _cursorIndexOfCurHold = CursorUtil.getColumnIndexOrThrow(_cursor, "curHold");
      final int _cursorIndexOfHold = CursorUtil.getColumnIndexOrThrow(_cursor, "hold");
      final int _cursorIndexOfRiseLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "riseLimit");
      final int _cursorIndexOfFallLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "fallLimit");
      final int _cursorIndexOfBuyPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice0");
      final int _cursorIndexOfBuyPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice1");
      final int _cursorIndexOfBuyPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice2");
      final int _cursorIndexOfBuyPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice3");
      final int _cursorIndexOfBuyPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice4");
      final int _cursorIndexOfBuyPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice5");
      final int _cursorIndexOfBuyPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice6");
      final int _cursorIndexOfBuyPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice7");
      final int _cursorIndexOfBuyPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice8");
      final int _cursorIndexOfBuyPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice9");
      final int _cursorIndexOfBuyVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume0");
      final int _cursorIndexOfBuyVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume1");
      final int _cursorIndexOfBuyVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume2");
      final int _cursorIndexOfBuyVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume3");
      final int _cursorIndexOfBuyVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume4");
      final int _cursorIndexOfBuyVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume5");
      final int _cursorIndexOfBuyVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume6");
      final int _cursorIndexOfBuyVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume7");
      final int _cursorIndexOfBuyVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume8");
      final int _cursorIndexOfBuyVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyVolume9");
      final int _cursorIndexOfSellPrice0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice0");
      final int _cursorIndexOfSellPrice1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice1");
      final int _cursorIndexOfSellPrice2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice2");
      final int _cursorIndexOfSellPrice3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice3");
      final int _cursorIndexOfSellPrice4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice4");
      final int _cursorIndexOfSellPrice5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice5");
      final int _cursorIndexOfSellPrice6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice6");
      final int _cursorIndexOfSellPrice7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice7");
      final int _cursorIndexOfSellPrice8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice8");
      final int _cursorIndexOfSellPrice9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellPrice9");
      final int _cursorIndexOfSellVolume0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume0");
      final int _cursorIndexOfSellVolume1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume1");
      final int _cursorIndexOfSellVolume2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume2");
      final int _cursorIndexOfSellVolume3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume3");
      final int _cursorIndexOfSellVolume4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume4");
      final int _cursorIndexOfSellVolume5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume5");
      final int _cursorIndexOfSellVolume6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume6");
      final int _cursorIndexOfSellVolume7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume7");
      final int _cursorIndexOfSellVolume8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume8");
      final int _cursorIndexOfSellVolume9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellVolume9");
      final int _cursorIndexOfBuyBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker0");
      final int _cursorIndexOfBuyBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker1");
      final int _cursorIndexOfBuyBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker2");
      final int _cursorIndexOfBuyBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker3");
      final int _cursorIndexOfBuyBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker4");
      final int _cursorIndexOfBuyBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker5");
      final int _cursorIndexOfBuyBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker6");
      final int _cursorIndexOfBuyBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker7");
      final int _cursorIndexOfBuyBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker8");
      final int _cursorIndexOfBuyBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "buyBroker9");
      final int _cursorIndexOfSellBroker0 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker0");
      final int _cursorIndexOfSellBroker1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker1");
      final int _cursorIndexOfSellBroker2 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker2");
      final int _cursorIndexOfSellBroker3 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker3");
      final int _cursorIndexOfSellBroker4 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker4");
      final int _cursorIndexOfSellBroker5 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker5");
      final int _cursorIndexOfSellBroker6 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker6");
      final int _cursorIndexOfSellBroker7 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker7");
      final int _cursorIndexOfSellBroker8 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker8");
      final int _cursorIndexOfSellBroker9 = CursorUtil.getColumnIndexOrThrow(_cursor, "sellBroker9");
      final int _cursorIndexOfStrikePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "strikePrice");
      final int _cursorIndexOfReferencePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referencePrice");
      final int _cursorIndexOfTradeTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeTimeId");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfReferenceLowerPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceLowerPrice");
      final int _cursorIndexOfReferenceUpperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceUpperPrice");
      final int _cursorIndexOfOrderImbDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbDirection");
      final int _cursorIndexOfOrderImbQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "orderImbQuantity");
      final int _cursorIndexOfSpreadTableCode = CursorUtil.getColumnIndexOrThrow(_cursor, "spreadTableCode");
      final int _cursorIndexOfIncomeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "incomeSeason");
      final SymbolData _result;
      // Because of LIMIT 1, moveToFirst either lands on the only row or reports an empty result.
      if (_cursor.moveToFirst()) {
        _result = new SymbolData();
        _result.primaryKey = _cursor.isNull(_cursorIndexOfPrimaryKey) ? null : _cursor.getString(_cursorIndexOfPrimaryKey);
        _result.reqId = _cursor.getInt(_cursorIndexOfReqId);
        _result.sortId = _cursor.getInt(_cursorIndexOfSortId);
        _result.code = _cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode);
        _result.commodityCode = _cursor.isNull(_cursorIndexOfCommodityCode) ? null : _cursor.getString(_cursorIndexOfCommodityCode);
        _result.market = _cursor.getInt(_cursorIndexOfMarket);
        _result.tradeCode = _cursor.isNull(_cursorIndexOfTradeCode) ? null : _cursor.getString(_cursorIndexOfTradeCode);
        _result.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        _result.shortName = _cursor.isNull(_cursorIndexOfShortName) ? null : _cursor.getString(_cursorIndexOfShortName);
        _result.enName = _cursor.isNull(_cursorIndexOfEnName) ? null : _cursor.getString(_cursorIndexOfEnName);
        _result.ensName = _cursor.isNull(_cursorIndexOfEnsName) ? null : _cursor.getString(_cursorIndexOfEnsName);
        _result.twName = _cursor.isNull(_cursorIndexOfTwName) ? null : _cursor.getString(_cursorIndexOfTwName);
        _result.twsName = _cursor.isNull(_cursorIndexOfTwsName) ? null : _cursor.getString(_cursorIndexOfTwsName);
        _result.dec = _cursor.getInt(_cursorIndexOfDec);
        _result.systemFlag = _cursor.getLong(_cursorIndexOfSystemFlag);
        _result.lotSize = _cursor.getLong(_cursorIndexOfLotSize);
        _result.time = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
        _result.price = _cursor.getDouble(_cursorIndexOfPrice);
        _result.open = _cursor.getDouble(_cursorIndexOfOpen);
        _result.close = _cursor.getDouble(_cursorIndexOfClose);
        _result.high = _cursor.getDouble(_cursorIndexOfHigh);
        _result.low = _cursor.getDouble(_cursorIndexOfLow);
        _result.average = _cursor.getDouble(_cursorIndexOfAverage);
        _result.lastClose = _cursor.getDouble(_cursorIndexOfLastClose);
        _result.lastSettle = _cursor.getDouble(_cursorIndexOfLastSettle);
        _result.settle = _cursor.getDouble(_cursorIndexOfSettle);
        _result.millisecond = _cursor.getLong(_cursorIndexOfMillisecond);
        _result.currVolume = _cursor.getDouble(_cursorIndexOfCurrVolume);
        _result.volume = _cursor.getDouble(_cursorIndexOfVolume);
        _result.amount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.volumeRate = _cursor.getDouble(_cursorIndexOfVolumeRate);
        _result.buyVolume = _cursor.getDouble(_cursorIndexOfBuyVolume);
        _result.sellVolume = _cursor.getDouble(_cursorIndexOfSellVolume);
        _result.pe = _cursor.getDouble(_cursorIndexOfPe);
        _result.tradeRate = _cursor.getDouble(_cursorIndexOfTradeRate);
        _result.moneyIn = _cursor.getDouble(_cursorIndexOfMoneyIn);
        _result.riseRate = _cursor.getDouble(_cursorIndexOfRiseRate);
        _result.sellAmount = _cursor.getDouble(_cursorIndexOfSellAmount);
        _result.lastHold = _cursor.getDouble(_cursorIndexOfLastHold);
        _result.curHold = _cursor.getDouble(_cursorIndexOfCurHold);
        _result.hold = _cursor.getDouble(_cursorIndexOfHold);
        _result.riseLimit = _cursor.getDouble(_cursorIndexOfRiseLimit);
        _result.fallLimit = _cursor.getDouble(_cursorIndexOfFallLimit);
        _result.buyPrice0 = _cursor.getDouble(_cursorIndexOfBuyPrice0);
        _result.buyPrice1 = _cursor.getDouble(_cursorIndexOfBuyPrice1);
        _result.buyPrice2 = _cursor.getDouble(_cursorIndexOfBuyPrice2);
        _result.buyPrice3 = _cursor.getDouble(_cursorIndexOfBuyPrice3);
        _result.buyPrice4 = _cursor.getDouble(_cursorIndexOfBuyPrice4);
        _result.buyPrice5 = _cursor.getDouble(_cursorIndexOfBuyPrice5);
        _result.buyPrice6 = _cursor.getDouble(_cursorIndexOfBuyPrice6);
        _result.buyPrice7 = _cursor.getDouble(_cursorIndexOfBuyPrice7);
        _result.buyPrice8 = _cursor.getDouble(_cursorIndexOfBuyPrice8);
        _result.buyPrice9 = _cursor.getDouble(_cursorIndexOfBuyPrice9);
        _result.buyVolume0 = _cursor.getDouble(_cursorIndexOfBuyVolume0);
        _result.buyVolume1 = _cursor.getDouble(_cursorIndexOfBuyVolume1);
        _result.buyVolume2 = _cursor.getDouble(_cursorIndexOfBuyVolume2);
        _result.buyVolume3 = _cursor.getDouble(_cursorIndexOfBuyVolume3);
        _result.buyVolume4 = _cursor.getDouble(_cursorIndexOfBuyVolume4);
        _result.buyVolume5 = _cursor.getDouble(_cursorIndexOfBuyVolume5);
        _result.buyVolume6 = _cursor.getDouble(_cursorIndexOfBuyVolume6);
        _result.buyVolume7 = _cursor.getDouble(_cursorIndexOfBuyVolume7);
        _result.buyVolume8 = _cursor.getDouble(_cursorIndexOfBuyVolume8);
        _result.buyVolume9 = _cursor.getDouble(_cursorIndexOfBuyVolume9);
        _result.sellPrice0 = _cursor.getDouble(_cursorIndexOfSellPrice0);
        _result.sellPrice1 = _cursor.getDouble(_cursorIndexOfSellPrice1);
        _result.sellPrice2 = _cursor.getDouble(_cursorIndexOfSellPrice2);
        _result.sellPrice3 = _cursor.getDouble(_cursorIndexOfSellPrice3);
        _result.sellPrice4 = _cursor.getDouble(_cursorIndexOfSellPrice4);
        _result.sellPrice5 = _cursor.getDouble(_cursorIndexOfSellPrice5);
        _result.sellPrice6 = _cursor.getDouble(_cursorIndexOfSellPrice6);
        _result.sellPrice7 = _cursor.getDouble(_cursorIndexOfSellPrice7);
        _result.sellPrice8 = _cursor.getDouble(_cursorIndexOfSellPrice8);
        _result.sellPrice9 = _cursor.getDouble(_cursorIndexOfSellPrice9);
        _result.sellVolume0 = _cursor.getDouble(_cursorIndexOfSellVolume0);
        _result.sellVolume1 = _cursor.getDouble(_cursorIndexOfSellVolume1);
        _result.sellVolume2 = _cursor.getDouble(_cursorIndexOfSellVolume2);
        _result.sellVolume3 = _cursor.getDouble(_cursorIndexOfSellVolume3);
        _result.sellVolume4 = _cursor.getDouble(_cursorIndexOfSellVolume4);
        _result.sellVolume5 = _cursor.getDouble(_cursorIndexOfSellVolume5);
        _result.sellVolume6 = _cursor.getDouble(_cursorIndexOfSellVolume6);
        _result.sellVolume7 = _cursor.getDouble(_cursorIndexOfSellVolume7);
        _result.sellVolume8 = _cursor.getDouble(_cursorIndexOfSellVolume8);
        _result.sellVolume9 = _cursor.getDouble(_cursorIndexOfSellVolume9);
        _result.buyBroker0 = _cursor.getLong(_cursorIndexOfBuyBroker0);
        _result.buyBroker1 = _cursor.getLong(_cursorIndexOfBuyBroker1);
        _result.buyBroker2 = _cursor.getLong(_cursorIndexOfBuyBroker2);
        _result.buyBroker3 = _cursor.getLong(_cursorIndexOfBuyBroker3);
        _result.buyBroker4 = _cursor.getLong(_cursorIndexOfBuyBroker4);
        _result.buyBroker5 = _cursor.getLong(_cursorIndexOfBuyBroker5);
        _result.buyBroker6 = _cursor.getLong(_cursorIndexOfBuyBroker6);
        _result.buyBroker7 = _cursor.getLong(_cursorIndexOfBuyBroker7);
        _result.buyBroker8 = _cursor.getLong(_cursorIndexOfBuyBroker8);
        _result.buyBroker9 = _cursor.getLong(_cursorIndexOfBuyBroker9);
        _result.sellBroker0 = _cursor.getLong(_cursorIndexOfSellBroker0);
        _result.sellBroker1 = _cursor.getLong(_cursorIndexOfSellBroker1);
        _result.sellBroker2 = _cursor.getLong(_cursorIndexOfSellBroker2);
        _result.sellBroker3 = _cursor.getLong(_cursorIndexOfSellBroker3);
        _result.sellBroker4 = _cursor.getLong(_cursorIndexOfSellBroker4);
        _result.sellBroker5 = _cursor.getLong(_cursorIndexOfSellBroker5);
        _result.sellBroker6 = _cursor.getLong(_cursorIndexOfSellBroker6);
        _result.sellBroker7 = _cursor.getLong(_cursorIndexOfSellBroker7);
        _result.sellBroker8 = _cursor.getLong(_cursorIndexOfSellBroker8);
        _result.sellBroker9 = _cursor.getLong(_cursorIndexOfSellBroker9);
        _result.strikePrice = _cursor.getDouble(_cursorIndexOfStrikePrice);
        _result.referencePrice = _cursor.getDouble(_cursorIndexOfReferencePrice);
        _result.tradeTimeId = _cursor.getInt(_cursorIndexOfTradeTimeId);
        _result.updateTime = _cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.endDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
        _result.referenceLowerPrice = _cursor.getDouble(_cursorIndexOfReferenceLowerPrice);
        _result.referenceUpperPrice = _cursor.getDouble(_cursorIndexOfReferenceUpperPrice);
        _result.orderImbDirection = _cursor.isNull(_cursorIndexOfOrderImbDirection) ? null : _cursor.getString(_cursorIndexOfOrderImbDirection);
        _result.orderImbQuantity = _cursor.getDouble(_cursorIndexOfOrderImbQuantity);
        _result.spreadTableCode = _cursor.isNull(_cursorIndexOfSpreadTableCode) ? null : _cursor.getString(_cursorIndexOfSpreadTableCode);
        _result.incomeSeason = _cursor.getInt(_cursorIndexOfIncomeSeason);
      } else {
        // No row passed all three filters: null is returned, as in getSymbolData.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally on both the found and not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty, immutable list: the binds and reads above use only built-in string, long and
  // double conversions and no TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
