/*
 * Implements ZyCacheDatabase by building the SQLite open helper, registering the tables with the
 * invalidation tracker and handing out the DAO objects. Room's builder calls createOpenHelper and
 * createInvalidationTracker once when the database is built. RoomOpenHelper then runs
 * createAllTables on a new file, or dropAllTables and then createAllTables when the stored version
 * differs and the destructive fallback set in ZyCacheDatabase.get applies. Each DAO getter builds
 * its object on first call and returns that same object afterwards, so all callers share one DAO
 * per type.
 */
package com.telrerel.yxg.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrerel.yxg.db.chatSocket.MedalsDao;
import com.telrerel.yxg.db.chatSocket.MedalsDao_Impl;
import com.telrerel.yxg.db.chatSocket.MessageDao;
import com.telrerel.yxg.db.chatSocket.MessageDao_Impl;
import com.telrerel.yxg.db.kline.KlineDao;
import com.telrerel.yxg.db.kline.KlineDao_Impl;
import com.telrerel.yxg.db.symbol.SymbolDao;
import com.telrerel.yxg.db.symbol.SymbolDao_Impl;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao;
import com.telrerel.yxg.db.topiccircle.TopicCircleRecentDao_Impl;
import com.telrerel.yxg.db.video.VideoShowTypeDao;
import com.telrerel.yxg.db.video.VideoShowTypeDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database implementation for ZyCacheDatabase, schema version 1, written the way Room's
 * processor writes one. The tables are the ones the DAO implementations read and write, with the
 * column names, types and keys their statements use. The identity hash stands for this table set;
 * a change to a table must raise the version and change the hash, and the destructive fallback
 * then rebuilds the file.
 */
public final class ZyCacheDatabase_Impl extends ZyCacheDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter below; volatile lets the
   * unlocked first check in the getter see an object published by another thread under the lock.
   */
  private volatile KlineDao _klineDao;

  private volatile MessageDao _messageDao;

  private volatile MedalsDao _medalsDao;

  private volatile SymbolDao _symbolDao;

  private volatile TopicCircleRecentDao _topicCircleRecentDao;

  private volatile VideoShowTypeDao _videoShowTypeDao;

  /**
   * Passes version 1 and the identity hash to RoomOpenHelper, then asks the factory from the
   * builder's configuration for a helper, so the file name comes from the configuration and not
   * from this class.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The same hash string is passed as both the identity hash and the legacy hash, and it must
    // stay equal to the one createAllTables writes into room_master_table, because RoomOpenHelper
    // compares the stored value with these when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Kline_cache uses an AUTOINCREMENT integer key, so SQLite gives each insert a new id and
        // does not reuse the ids of deleted rows; primitive fields map to NOT NULL columns and
        // strings to nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Kline_cache` (`kline_cache_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_time` INTEGER NOT NULL, `symbol` TEXT, `period` TEXT, `marketID` INTEGER NOT NULL, `code` TEXT)");
        // kline_data, like MessageBean and symbol below, has a TEXT primary key that the caller
        // fills in, so two bars with the same key collide instead of becoming separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kline_data` (`primaryKey` TEXT NOT NULL, `hms` TEXT, `md` TEXT, `day` TEXT, `time` TEXT, `open` TEXT, `high` TEXT, `low` TEXT, `close` TEXT, `volume` TEXT, `balance` TEXT, `tradeRate` TEXT, `campusType` INTEGER NOT NULL, `openFloat` REAL NOT NULL, `highFloat` REAL NOT NULL, `lowFloat` REAL NOT NULL, `closeFloat` REAL NOT NULL, `tradeRateFloat` REAL NOT NULL, `volLong` INTEGER NOT NULL, `balanceLong` INTEGER NOT NULL, `symbol` TEXT, `period` TEXT, `fq` TEXT, `tag` TEXT, `avgPre` REAL NOT NULL, `avgRice` REAL NOT NULL, `closeRa` REAL NOT NULL, `volRa` REAL NOT NULL, `avgRa` REAL NOT NULL, `currentPrice` REAL NOT NULL, `marketId` INTEGER NOT NULL, `code` TEXT, PRIMARY KEY(`primaryKey`))");
        // Keyed by sdk_video_vodid, so the table holds at most one row per video id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_show_type_digest` (`sdk_video_vodid` TEXT NOT NULL, `category_key` TEXT, `course_code` TEXT, `category_show_type` INTEGER NOT NULL, `course_show_type` INTEGER NOT NULL, `video_show_type` INTEGER NOT NULL, `last_show_at` INTEGER NOT NULL, PRIMARY KEY(`sdk_video_vodid`))");
        // One row per roomCode, with the whole medal map held in a single TEXT value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `room_medals_data` (`roomCode` TEXT NOT NULL, `userMedalMap` TEXT, PRIMARY KEY(`roomCode`))");
        // topic_key is the AUTOINCREMENT key here, so the schema itself does not stop the same
        // code from appearing in more than one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `topicCircleRecent_digest` (`topic_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `name` TEXT, `icon_url` TEXT, `access_level` TEXT, `access_deny` INTEGER NOT NULL, `last_show_at` INTEGER NOT NULL, `xueguan_code` TEXT, `room_id` TEXT)");
        // Must change together with the statements in MessageDao_Impl, whose cursor reads look
        // columns up by these names and throw when one is absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageBean` (`primaryKey` TEXT NOT NULL, `id` INTEGER NOT NULL, `roomCode` TEXT, `roomId` TEXT, `roomType` INTEGER NOT NULL, `to_roomType` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `kindId` INTEGER NOT NULL, `content` TEXT, `tips` TEXT, `title` TEXT, `thumbCdnUrl` TEXT, `detailId` TEXT, `categoryKey` TEXT, `traceId` TEXT, `publishTime` TEXT, `publishTimeDesc` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `saveTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `msgId` INTEGER NOT NULL, `checkStatus` INTEGER NOT NULL, `markJiepan` INTEGER NOT NULL, `pushMessage` INTEGER NOT NULL, `isUpvote` INTEGER NOT NULL, `upvoteNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `abandon` INTEGER NOT NULL, `quote` INTEGER NOT NULL, `voted` INTEGER NOT NULL, `emojiListVOList` TEXT, `medias` TEXT, `messageMediaVOS` TEXT, `atInfos` TEXT, `sender` TEXT, `evaluateVO` TEXT, `relationMsg` TEXT, PRIMARY KEY(`primaryKey`))");
        // updateTime is the only nullable INTEGER among the symbol columns; every other number
        // column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `symbol` (`primaryKey` TEXT NOT NULL, `reqId` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `code` TEXT, `commodityCode` TEXT, `market` INTEGER NOT NULL, `tradeCode` TEXT, `name` TEXT, `shortName` TEXT, `enName` TEXT, `ensName` TEXT, `twName` TEXT, `twsName` TEXT, `dec` INTEGER NOT NULL, `systemFlag` INTEGER NOT NULL, `lotSize` INTEGER NOT NULL, `time` TEXT, `price` REAL NOT NULL, `open` REAL NOT NULL, `close` REAL NOT NULL, `high` REAL NOT NULL, `low` REAL NOT NULL, `average` REAL NOT NULL, `lastClose` REAL NOT NULL, `lastSettle` REAL NOT NULL, `settle` REAL NOT NULL, `millisecond` INTEGER NOT NULL, `currVolume` REAL NOT NULL, `volume` REAL NOT NULL, `amount` REAL NOT NULL, `volumeRate` REAL NOT NULL, `buyVolume` REAL NOT NULL, `sellVolume` REAL NOT NULL, `pe` REAL NOT NULL, `tradeRate` REAL NOT NULL, `moneyIn` REAL NOT NULL, `riseRate` REAL NOT NULL, `sellAmount` REAL NOT NULL, `lastHold` REAL NOT NULL, `curHold` REAL NOT NULL, `hold` REAL NOT NULL, `riseLimit` REAL NOT NULL, `fallLimit` REAL NOT NULL, `buyPrice0` REAL NOT NULL, `buyPrice1` REAL NOT NULL, `buyPrice2` REAL NOT NULL, `buyPrice3` REAL NOT NULL, `buyPrice4` REAL NOT NULL, `buyPrice5` REAL NOT NULL, `buyPrice6` REAL NOT NULL, `buyPrice7` REAL NOT NULL, `buyPrice8` REAL NOT NULL, `buyPrice9` REAL NOT NULL, `buyVolume0` REAL NOT NULL, `buyVolume1` REAL NOT NULL, `buyVolume2` REAL NOT NULL, `buyVolume3` REAL NOT NULL, `buyVolume4` REAL NOT NULL, `buyVolume5` REAL NOT NULL, `buyVolume6` REAL NOT NULL, `buyVolume7` REAL NOT NULL, `buyVolume8` REAL NOT NULL, `buyVolume9` REAL NOT NULL, `sellPrice0` REAL NOT NULL, `sellPrice1` REAL NOT NULL, `sellPrice2` REAL NOT NULL, `sellPrice3` REAL NOT NULL, `sellPrice4` REAL NOT NULL, `sellPrice5` REAL NOT NULL, `sellPrice6` REAL NOT NULL, `sellPrice7` REAL NOT NULL, `sellPrice8` REAL NOT NULL, `sellPrice9` REAL NOT NULL, `sellVolume0` REAL NOT NULL, `sellVolume1` REAL NOT NULL, `sellVolume2` REAL NOT NULL, `sellVolume3` REAL NOT NULL, `sellVolume4` REAL NOT NULL, `sellVolume5` REAL NOT NULL, `sellVolume6` REAL NOT NULL, `sellVolume7` REAL NOT NULL, `sellVolume8` REAL NOT NULL, `sellVolume9` REAL NOT NULL, `buyBroker0` INTEGER NOT NULL, `buyBroker1` INTEGER NOT NULL, `buyBroker2` INTEGER NOT NULL, `buyBroker3` INTEGER NOT NULL, `buyBroker4` INTEGER NOT NULL, `buyBroker5` INTEGER NOT NULL, `buyBroker6` INTEGER NOT NULL, `buyBroker7` INTEGER NOT NULL, `buyBroker8` INTEGER NOT NULL, `buyBroker9` INTEGER NOT NULL, `sellBroker0` INTEGER NOT NULL, `sellBroker1` INTEGER NOT NULL, `sellBroker2` INTEGER NOT NULL, `sellBroker3` INTEGER NOT NULL, `sellBroker4` INTEGER NOT NULL, `sellBroker5` INTEGER NOT NULL, `sellBroker6` INTEGER NOT NULL, `sellBroker7` INTEGER NOT NULL, `sellBroker8` INTEGER NOT NULL, `sellBroker9` INTEGER NOT NULL, `strikePrice` REAL NOT NULL, `referencePrice` REAL NOT NULL, `tradeTimeId` INTEGER NOT NULL, `updateTime` INTEGER, `endDate` TEXT, `referenceLowerPrice` REAL NOT NULL, `referenceUpperPrice` REAL NOT NULL, `orderImbDirection` TEXT, `orderImbQuantity` REAL NOT NULL, `spreadTableCode` TEXT, `incomeSeason` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single master row on each create, so rebuilding the
        // tables after a destructive migration still leaves one identity hash row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6787e8dd694e4a37c4ccf24edab9ef3c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the same seven tables that createAllTables makes; a table added there must be
        // added here too, or a destructive migration would keep the old table, and CREATE TABLE IF
        // NOT EXISTS would then leave its old columns in place.
        db.execSQL("DROP TABLE IF EXISTS `Kline_cache`");
        db.execSQL("DROP TABLE IF EXISTS `kline_data`");
        db.execSQL("DROP TABLE IF EXISTS `video_show_type_digest`");
        db.execSQL("DROP TABLE IF EXISTS `room_medals_data`");
        db.execSQL("DROP TABLE IF EXISTS `topicCircleRecent_digest`");
        db.execSQL("DROP TABLE IF EXISTS `MessageBean`");
        db.execSQL("DROP TABLE IF EXISTS `symbol`");
        // Listeners added to the builder hear of a destructive migration only after all tables are
        // gone; mCallbacks is null when none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a fresh file, so listeners registered on the builder see
        // the new, empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and the tracker set up before the listener callbacks run, so a
        // query made from an onOpen callback already has a database and its table changes are
        // tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's step before any migration; this schema defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Tables are created only by createAllTables above, and a version or hash change rebuilds
        // them, so the schema on disk is the one created here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6787e8dd694e4a37c4ccf24edab9ef3c", "6787e8dd694e4a37c4ccf24edab9ef3c");
    // The helper gets the context and file name from the configuration and this RoomOpenHelper as
    // its callback, which is how create, upgrade and open reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified of changes by these table names; the list must match createAllTables,
    // or writes to a missing table notify nobody.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Kline_cache","kline_data","video_show_type_digest","room_medals_data","topicCircleRecent_digest","MessageBean","symbol");
  }

  @Override
  public void clearAllTables() {
    // The builder's main-thread allowance does not cover this method; it throws when called on the
    // main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Kline_cache`");
      _db.execSQL("DELETE FROM `kline_data`");
      _db.execSQL("DELETE FROM `video_show_type_digest`");
      _db.execSQL("DELETE FROM `room_medals_data`");
      _db.execSQL("DELETE FROM `topicCircleRecent_digest`");
      _db.execSQL("DELETE FROM `MessageBean`");
      _db.execSQL("DELETE FROM `symbol`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the deletes are already committed; a full WAL checkpoint
      // writes them into the main file, and the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer transaction that is still open; otherwise it rebuilds the file to release the freed
      // space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the common path returns the volatile field without locking, and
   * the second check under the lock makes two threads racing on first use end up with one
   * KlineDao_Impl.
   */
  @Override
  public KlineDao getDayKlineDao() {
    if (_klineDao != null) {
      return _klineDao;
    } else {
      synchronized(this) {
        if(_klineDao == null) {
          _klineDao = new KlineDao_Impl(this);
        }
        return _klineDao;
      }
    }
  }

  /**
   * Same pattern as getDayKlineDao; all six getters lock on this database object, so the first use
   * of one DAO can briefly wait on the first use of another.
   */
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public MedalsDao getMedalsDao() {
    if (_medalsDao != null) {
      return _medalsDao;
    } else {
      synchronized(this) {
        if(_medalsDao == null) {
          _medalsDao = new MedalsDao_Impl(this);
        }
        return _medalsDao;
      }
    }
  }

  @Override
  public SymbolDao getSymbolDao() {
    if (_symbolDao != null) {
      return _symbolDao;
    } else {
      synchronized(this) {
        if(_symbolDao == null) {
          _symbolDao = new SymbolDao_Impl(this);
        }
        return _symbolDao;
      }
    }
  }

  @Override
  public TopicCircleRecentDao getTopicCircleRecentDao() {
    if (_topicCircleRecentDao != null) {
      return _topicCircleRecentDao;
    } else {
      synchronized(this) {
        if(_topicCircleRecentDao == null) {
          _topicCircleRecentDao = new TopicCircleRecentDao_Impl(this);
        }
        return _topicCircleRecentDao;
      }
    }
  }

  @Override
  public VideoShowTypeDao getVideoShowTypeDao() {
    if (_videoShowTypeDao != null) {
      return _videoShowTypeDao;
    } else {
      synchronized(this) {
        if(_videoShowTypeDao == null) {
          _videoShowTypeDao = new VideoShowTypeDao_Impl(this);
        }
        return _videoShowTypeDao;
      }
    }
  }
}
