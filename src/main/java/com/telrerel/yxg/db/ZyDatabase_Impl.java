/*
 * Backs the abstract ZyDatabase with a SQLite store of seven tables holding stock summaries,
 * cached K-line data, per-thread download ranges, video positions, cached H5 data, recently viewed
 * items and study history. createOpenHelper gives Room a delegate at schema version 7:
 * createAllTables builds the tables and stores an identity hash, onValidateSchema compares each
 * live table with the expected columns, and onOpen records the connection and starts change
 * tracking. createInvalidationTracker registers the same seven table names so observers hear about
 * writes, and clearAllTables empties all of them in one transaction. Each of the six DAO getters
 * lazily builds one implementation bound to this database and hands back that same instance
 * afterwards.
 */
package com.telrerel.yxg.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrerel.yxg.db.download.DownloadDao;
import com.telrerel.yxg.db.download.DownloadDao_Impl;
import com.telrerel.yxg.db.h5.H5Dao;
import com.telrerel.yxg.db.h5.H5Dao_Impl;
import com.telrerel.yxg.db.recently.RecentlyViewedDao;
import com.telrerel.yxg.db.recently.RecentlyViewedDao_Impl;
import com.telrerel.yxg.db.stock.StockDao;
import com.telrerel.yxg.db.stock.StockDao_Impl;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDao;
import com.telrerel.yxg.db.studyHistory.StudyHistoryDao_Impl;
import com.telrerel.yxg.db.video.VideoDao;
import com.telrerel.yxg.db.video.VideoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every table name used below appears in four places: createAllTables, dropAllTables,
 * onValidateSchema and the tracker list. clearAllTables repeats them too, so a new or renamed
 * table has to be changed in all five to stay consistent.
 */
public final class ZyDatabase_Impl extends ZyDatabase {
  /**
   * Each DAO field starts null and is assigned at most once by its getter. Because it is volatile,
   * a thread that reads it without taking the lock still sees a fully constructed instance set by
   * another thread.
   */
  private volatile StockDao _stockDao;

  private volatile DownloadDao _downloadDao;

  private volatile H5Dao _h5Dao;

  private volatile RecentlyViewedDao _recentlyViewedDao;

  private volatile StudyHistoryDao _studyHistoryDao;

  private volatile VideoDao _videoDao;

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 7 passed to the delegate is the schema version. RoomOpenHelper compares it with the
    // file's stored version to choose between creating, migrating or only validating. The first
    // string after the delegate must equal the hash written by createAllTables, and the second is
    // an alternate hash that is also accepted when the stored identity is checked.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Runs for a new database file and again after dropAllTables during a destructive migration.
      // IF NOT EXISTS on every statement means a table that already exists is left untouched
      // instead of raising an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // stock_symbol is the text primary key, so each symbol has at most one row. sync_time and
        // the two is_*_hk flags are NOT NULL integers. These column types and nullabilities must
        // match the map built in onValidateSchema, or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stock_digest` (`stock_symbol` TEXT NOT NULL, `stock_code` TEXT, `stock_market` TEXT, `sync_time` INTEGER NOT NULL, `trade_code` TEXT, `kind` TEXT, `sector_kind` TEXT, `is_sh_2_hk` INTEGER NOT NULL, `is_sz_2_hk` INTEGER NOT NULL, PRIMARY KEY(`stock_symbol`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `kline_cache` (`param_digest` TEXT NOT NULL, `stock_symbol` TEXT NOT NULL, `kline_data` TEXT NOT NULL, `overdue_time` INTEGER NOT NULL, PRIMARY KEY(`param_digest`))");
        // The primary key `_id` is declared last. No constraint ties rows to download_url, so
        // several rows may share the same URL and differ by thread_id and their start, end and
        // progress positions. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_cache` (`start_position` INTEGER NOT NULL, `end_position` INTEGER NOT NULL, `progress_position` INTEGER NOT NULL, `download_url` TEXT, `thread_id` INTEGER NOT NULL, `_total` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // user_id is NOT NULL, but video_time and video_time_all are plain INTEGER, so they may
        // hold NULL. The validation map below mirrors this with notNull false for those two
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_digest` (`video_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `video_code` TEXT, `video_time` INTEGER, `video_time_all` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `h5_cache` (`h5_key` TEXT NOT NULL, `h5_data` TEXT, `h5_time` INTEGER NOT NULL, `h5_expiration_time` INTEGER NOT NULL, PRIMARY KEY(`h5_key`))");
        // recently_p_id is an autoincrement key of its own, while recently_id is an ordinary NOT
        // NULL column. Nothing in the schema stops two rows from carrying the same recently_id or
        // recently_article_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recently_digest` (`recently_p_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recently_id` INTEGER NOT NULL, `recently_article_id` TEXT, `recently_owner_name` TEXT, `recently_owner_avatar` TEXT, `recently_category_code` TEXT, `recently_category_name` TEXT, `recently_category_key` TEXT, `recently_title` TEXT, `recently_summary` TEXT, `recently_media_type` TEXT, `recently_source_url` TEXT, `recently_thumb_cdn_url` TEXT, `recently_access_level` TEXT, `recently_add_time` TEXT, `recently_access_deny` INTEGER NOT NULL, `recently_exist_demo_url` INTEGER NOT NULL, `recently_owner_id` TEXT, `recently_is_vote` INTEGER NOT NULL, `recently_file_url` TEXT, `recently_file_size` TEXT, `recently_file_name` TEXT, `recently_is_invalid` INTEGER NOT NULL, `recently_collected_at` TEXT, `recently_last_show_time` TEXT, `recently_last_show_at` INTEGER NOT NULL, `recently_type` TEXT, `recently_show_title` TEXT, `recently_open_id` TEXT, `recently_isPressed` INTEGER NOT NULL, `recently_xueguan_code` TEXT, `ref_category_code` TEXT, `ref_id` TEXT, `ref_thumb` TEXT, `ref_title` TEXT, `ref_summary` TEXT, `ref_type` TEXT)");
        // Like recently_digest, this table uses a surrogate autoincrement key, study_p_id. It puts
        // no uniqueness rule on study_article_id or study_course_code. The counters and progress
        // columns are NOT NULL integers, but the durations are stored as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_digest` (`study_p_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `study_type` TEXT, `study_category_code` TEXT, `study_article_id` TEXT, `study_title` TEXT, `study_summary` TEXT, `study_thumb_cdn_url` TEXT, `study_add_time` TEXT, `study_exist_demo_url` INTEGER NOT NULL, `study_is_invalid` INTEGER NOT NULL, `study_access_deny` INTEGER NOT NULL, `study_access_level` TEXT, `study_owner_name` TEXT, `study_owner_avatar` TEXT, `study_category_key` TEXT, `study_category_name` TEXT, `study_file_size` TEXT, `study_file_name` TEXT, `study_file_url` TEXT, `study_show_title` TEXT, `study_media_type` TEXT, `study_source_url` TEXT, `study_last_show_time` TEXT, `study_video_duration` TEXT, `study_played_duration` TEXT, `study_played_progress` INTEGER NOT NULL, `study_course_video_cnt` INTEGER NOT NULL, `study_played_cnt` INTEGER NOT NULL, `study_course_code` TEXT, `study_course_name` TEXT, `study_last_show_at` INTEGER NOT NULL, `study_course_completed` TEXT, `study_xueguan_code` TEXT)");
        // room_master_table sits outside the entity tables. dropAllTables does not remove it, and
        // the tracker does not list it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. After a destructive
        // recreate, the stored hash is overwritten with the same constant passed to
        // RoomOpenHelper, so the identity check on the next open passes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81ddc15cc4dabb7af253eb5a42e77ab1')");
      }

      // Removes the seven entity tables and leaves room_master_table in place. createAllTables
      // later overwrites its hash row. Registered callbacks are told about the destructive
      // migration only after the drops have run on the same connection.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `stock_digest`");
        db.execSQL("DROP TABLE IF EXISTS `kline_cache`");
        db.execSQL("DROP TABLE IF EXISTS `download_cache`");
        db.execSQL("DROP TABLE IF EXISTS `video_digest`");
        db.execSQL("DROP TABLE IF EXISTS `h5_cache`");
        db.execSQL("DROP TABLE IF EXISTS `recently_digest`");
        db.execSQL("DROP TABLE IF EXISTS `study_digest`");
        // mCallbacks holds the callbacks registered when the database was built and is null when
        // none were added, hence the guard. The loop reads the size once and calls each callback
        // in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards to registered callbacks. RoomOpenHelper has already run createAllTables, so
      // callbacks see the full schema and can seed rows into it.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before internalInitInvalidationTracker, which prepares change
        // tracking on this connection. Callbacks run last, so they see an open database that is
        // already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Clears any FTS sync triggers before migrations alter tables. This schema defines no FTS
      // tables, which is why onPostMigrate has nothing to rebuild.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables in a fixed order and returns at the first mismatch, so a failure message
      // names only the first bad table. The result is true only when all seven tables match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes the name, declared type, not-null flag, position in the
        // primary key (1 for the first key column, 0 for none) and a default value (null here).
        // For example, stock_symbol gives "TEXT", true, 1, matching TEXT NOT NULL and PRIMARY
        // KEY(`stock_symbol`). The map's initial capacity equals the column count, nine.
        final HashMap<String, TableInfo.Column> _columnsStockDigest = new HashMap<String, TableInfo.Column>(9);
        _columnsStockDigest.put("stock_symbol", new TableInfo.Column("stock_symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("stock_code", new TableInfo.Column("stock_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("stock_market", new TableInfo.Column("stock_market", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("sync_time", new TableInfo.Column("sync_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("trade_code", new TableInfo.Column("trade_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("sector_kind", new TableInfo.Column("sector_kind", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("is_sh_2_hk", new TableInfo.Column("is_sh_2_hk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStockDigest.put("is_sz_2_hk", new TableInfo.Column("is_sz_2_hk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets state that the table is expected to have no foreign keys and no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockDigest = new TableInfo("stock_digest", _columnsStockDigest, _foreignKeysStockDigest, _indicesStockDigest);
        // TableInfo.read builds the same description from the live database file. If the table is
        // missing, it comes back with no columns and fails the comparison below.
        final TableInfo _existingStockDigest = TableInfo.read(db, "stock_digest");
        // Columns are compared through a map keyed by name, so their order in the file does not
        // matter, but type, nullability and key position all do. On a mismatch, the message shows
        // the table, the entity class, and the expected and found descriptions.
        if (!_infoStockDigest.equals(_existingStockDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "stock_digest(com.telrerel.yxg.db.stock.StockDigest).\n"
                  + " Expected:\n" + _infoStockDigest + "\n"
                  + " Found:\n" + _existingStockDigest);
        }
        // All four kline_cache columns are not null, and param_digest alone forms the key. If the
        // file allowed NULL in kline_data, the found column would carry notNull false and this
        // table would fail.
        final HashMap<String, TableInfo.Column> _columnsKlineCache = new HashMap<String, TableInfo.Column>(4);
        _columnsKlineCache.put("param_digest", new TableInfo.Column("param_digest", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("stock_symbol", new TableInfo.Column("stock_symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("kline_data", new TableInfo.Column("kline_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKlineCache.put("overdue_time", new TableInfo.Column("overdue_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKlineCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKlineCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKlineCache = new TableInfo("kline_cache", _columnsKlineCache, _foreignKeysKlineCache, _indicesKlineCache);
        final TableInfo _existingKlineCache = TableInfo.read(db, "kline_cache");
        if (!_infoKlineCache.equals(_existingKlineCache)) {
          return new RoomOpenHelper.ValidationResult(false, "kline_cache(com.telrerel.yxg.db.kline.KlineCache).\n"
                  + " Expected:\n" + _infoKlineCache + "\n"
                  + " Found:\n" + _existingKlineCache);
        }
        // `_id` is last in the CREATE statement but keyed by name here, with primary key position
        // 1. A column description has no AUTOINCREMENT flag, so the comparison does not check that
        // keyword.
        final HashMap<String, TableInfo.Column> _columnsDownloadCache = new HashMap<String, TableInfo.Column>(7);
        _columnsDownloadCache.put("start_position", new TableInfo.Column("start_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("end_position", new TableInfo.Column("end_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("progress_position", new TableInfo.Column("progress_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("thread_id", new TableInfo.Column("thread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("_total", new TableInfo.Column("_total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadCache.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadCache = new TableInfo("download_cache", _columnsDownloadCache, _foreignKeysDownloadCache, _indicesDownloadCache);
        final TableInfo _existingDownloadCache = TableInfo.read(db, "download_cache");
        if (!_infoDownloadCache.equals(_existingDownloadCache)) {
          return new RoomOpenHelper.ValidationResult(false, "download_cache(com.telrerel.yxg.db.download.DownloadCache).\n"
                  + " Expected:\n" + _infoDownloadCache + "\n"
                  + " Found:\n" + _existingDownloadCache);
        }
        // video_time and video_time_all use notNull false to mirror their nullable INTEGER
        // declarations. A file that declared either of them NOT NULL would fail here.
        final HashMap<String, TableInfo.Column> _columnsVideoDigest = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoDigest.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("video_code", new TableInfo.Column("video_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("video_time", new TableInfo.Column("video_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDigest.put("video_time_all", new TableInfo.Column("video_time_all", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoDigest = new TableInfo("video_digest", _columnsVideoDigest, _foreignKeysVideoDigest, _indicesVideoDigest);
        final TableInfo _existingVideoDigest = TableInfo.read(db, "video_digest");
        if (!_infoVideoDigest.equals(_existingVideoDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "video_digest(com.telrerel.yxg.db.video.VideoDigest).\n"
                  + " Expected:\n" + _infoVideoDigest + "\n"
                  + " Found:\n" + _existingVideoDigest);
        }
        // h5_key is the only key column, and h5_data is the only nullable one. Both time columns
        // are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsH5Cache = new HashMap<String, TableInfo.Column>(4);
        _columnsH5Cache.put("h5_key", new TableInfo.Column("h5_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsH5Cache.put("h5_data", new TableInfo.Column("h5_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsH5Cache.put("h5_time", new TableInfo.Column("h5_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsH5Cache.put("h5_expiration_time", new TableInfo.Column("h5_expiration_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysH5Cache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesH5Cache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoH5Cache = new TableInfo("h5_cache", _columnsH5Cache, _foreignKeysH5Cache, _indicesH5Cache);
        final TableInfo _existingH5Cache = TableInfo.read(db, "h5_cache");
        if (!_infoH5Cache.equals(_existingH5Cache)) {
          return new RoomOpenHelper.ValidationResult(false, "h5_cache(com.telrerel.yxg.db.h5.H5Cache).\n"
                  + " Expected:\n" + _infoH5Cache + "\n"
                  + " Found:\n" + _existingH5Cache);
        }
        // The capacity of 37 equals this table's column count. Only recently_p_id has key position
        // 1, and recently_id is a plain NOT NULL column with position 0.
        final HashMap<String, TableInfo.Column> _columnsRecentlyDigest = new HashMap<String, TableInfo.Column>(37);
        _columnsRecentlyDigest.put("recently_p_id", new TableInfo.Column("recently_p_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_id", new TableInfo.Column("recently_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_article_id", new TableInfo.Column("recently_article_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_owner_name", new TableInfo.Column("recently_owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_owner_avatar", new TableInfo.Column("recently_owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_category_code", new TableInfo.Column("recently_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_category_name", new TableInfo.Column("recently_category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_category_key", new TableInfo.Column("recently_category_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_title", new TableInfo.Column("recently_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_summary", new TableInfo.Column("recently_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_media_type", new TableInfo.Column("recently_media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_source_url", new TableInfo.Column("recently_source_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_thumb_cdn_url", new TableInfo.Column("recently_thumb_cdn_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_access_level", new TableInfo.Column("recently_access_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_add_time", new TableInfo.Column("recently_add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_access_deny", new TableInfo.Column("recently_access_deny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_exist_demo_url", new TableInfo.Column("recently_exist_demo_url", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_owner_id", new TableInfo.Column("recently_owner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_is_vote", new TableInfo.Column("recently_is_vote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_file_url", new TableInfo.Column("recently_file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_file_size", new TableInfo.Column("recently_file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_file_name", new TableInfo.Column("recently_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_is_invalid", new TableInfo.Column("recently_is_invalid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_collected_at", new TableInfo.Column("recently_collected_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_last_show_time", new TableInfo.Column("recently_last_show_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_last_show_at", new TableInfo.Column("recently_last_show_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_type", new TableInfo.Column("recently_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_show_title", new TableInfo.Column("recently_show_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_open_id", new TableInfo.Column("recently_open_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_isPressed", new TableInfo.Column("recently_isPressed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("recently_xueguan_code", new TableInfo.Column("recently_xueguan_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_category_code", new TableInfo.Column("ref_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_id", new TableInfo.Column("ref_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_thumb", new TableInfo.Column("ref_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_title", new TableInfo.Column("ref_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_summary", new TableInfo.Column("ref_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentlyDigest.put("ref_type", new TableInfo.Column("ref_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlyDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentlyDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentlyDigest = new TableInfo("recently_digest", _columnsRecentlyDigest, _foreignKeysRecentlyDigest, _indicesRecentlyDigest);
        final TableInfo _existingRecentlyDigest = TableInfo.read(db, "recently_digest");
        if (!_infoRecentlyDigest.equals(_existingRecentlyDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_digest(com.telrerel.yxg.db.recently.RecentlyViewedDigest).\n"
                  + " Expected:\n" + _infoRecentlyDigest + "\n"
                  + " Found:\n" + _existingRecentlyDigest);
        }
        // The capacity of 33 equals the column count of study_digest. study_p_id is the single key
        // column.
        final HashMap<String, TableInfo.Column> _columnsStudyDigest = new HashMap<String, TableInfo.Column>(33);
        _columnsStudyDigest.put("study_p_id", new TableInfo.Column("study_p_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_type", new TableInfo.Column("study_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_category_code", new TableInfo.Column("study_category_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_article_id", new TableInfo.Column("study_article_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_title", new TableInfo.Column("study_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_summary", new TableInfo.Column("study_summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_thumb_cdn_url", new TableInfo.Column("study_thumb_cdn_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_add_time", new TableInfo.Column("study_add_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_exist_demo_url", new TableInfo.Column("study_exist_demo_url", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_is_invalid", new TableInfo.Column("study_is_invalid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_access_deny", new TableInfo.Column("study_access_deny", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_access_level", new TableInfo.Column("study_access_level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_owner_name", new TableInfo.Column("study_owner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_owner_avatar", new TableInfo.Column("study_owner_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_category_key", new TableInfo.Column("study_category_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_category_name", new TableInfo.Column("study_category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_file_size", new TableInfo.Column("study_file_size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_file_name", new TableInfo.Column("study_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_file_url", new TableInfo.Column("study_file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_show_title", new TableInfo.Column("study_show_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_media_type", new TableInfo.Column("study_media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_source_url", new TableInfo.Column("study_source_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_last_show_time", new TableInfo.Column("study_last_show_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_video_duration", new TableInfo.Column("study_video_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_played_duration", new TableInfo.Column("study_played_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_played_progress", new TableInfo.Column("study_played_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_video_cnt", new TableInfo.Column("study_course_video_cnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_played_cnt", new TableInfo.Column("study_played_cnt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_code", new TableInfo.Column("study_course_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_name", new TableInfo.Column("study_course_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_last_show_at", new TableInfo.Column("study_last_show_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_course_completed", new TableInfo.Column("study_course_completed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDigest.put("study_xueguan_code", new TableInfo.Column("study_xueguan_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyDigest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyDigest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyDigest = new TableInfo("study_digest", _columnsStudyDigest, _foreignKeysStudyDigest, _indicesStudyDigest);
        final TableInfo _existingStudyDigest = TableInfo.read(db, "study_digest");
        if (!_infoStudyDigest.equals(_existingStudyDigest)) {
          return new RoomOpenHelper.ValidationResult(false, "study_digest(com.telrerel.yxg.db.studyHistory.StudyHistoryDigest).\n"
                  + " Expected:\n" + _infoStudyDigest + "\n"
                  + " Found:\n" + _existingStudyDigest);
        }
        // Reached only after every one of the seven tables matched, so there is no message to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "81ddc15cc4dabb7af253eb5a42e77ab1", "68b86bcaa7ebe419e0ed661f93370bc9");
    // The file name comes from the configuration, and the callback is the RoomOpenHelper built
    // above. Any open through this helper therefore runs the create, migrate or validate path
    // defined by the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the configuration picks the concrete SQLite helper. It is returned
    // unopened, and the file is opened on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views whose reads
    // depend on other tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names set which tables the tracker watches. A table missing from this list would
    // change without notifying observers of queries on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stock_digest","kline_cache","download_cache","video_digest","h5_cache","recently_digest","study_digest");
  }

  /**
   * Deletes every row but keeps the tables and room_master_table. The schema and its identity hash
   * therefore stay valid for the next open.
   */
  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Takes the writable connection before the transaction starts, because the deletes and the
    // VACUUM afterwards all run on it.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through the database rather than the raw connection lets Room's
      // own bookkeeping apply. All seven deletes then commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `stock_digest`");
      _db.execSQL("DELETE FROM `kline_cache`");
      _db.execSQL("DELETE FROM `download_cache`");
      _db.execSQL("DELETE FROM `video_digest`");
      _db.execSQL("DELETE FROM `h5_cache`");
      _db.execSQL("DELETE FROM `recently_digest`");
      _db.execSQL("DELETE FROM `study_digest`");
      // Without this mark, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction closes even when a DELETE throws. If nothing was marked
      // successful, the deletes are undone.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies committed pages into the main file, so the VACUUM
      // that follows can reclaim the space freed by the deletes. The returned cursor is closed at
      // once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller was already in an enclosing
      // transaction, the connection is still in one here and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked locking. The unlocked read serves every call after the first, and the
   * locked second check handles the race. For example, if two threads both see null, the first to
   * take the lock builds StockDao_Impl, and the second finds it set and returns that same
   * instance.
   */
  @Override
  @NonNull
  public final StockDao getStockDao() {
    if (_stockDao != null) {
      return _stockDao;
    } else {
      // Locks on the database object itself, which all six getters share. Concurrent first calls
      // to different getters therefore wait on one another.
      synchronized(this) {
        if(_stockDao == null) {
          _stockDao = new StockDao_Impl(this);
        }
        return _stockDao;
      }
    }
  }

  /**
   * Same lazy pattern as getStockDao. One DownloadDao_Impl is built on first use and shared by
   * every later caller.
   */
  @Override
  @NonNull
  public final DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  /**
   * Same lazy pattern. The H5Dao_Impl is built once with this database and cached in _h5Dao.
   */
  @Override
  @NonNull
  public final H5Dao getH5Dao() {
    if (_h5Dao != null) {
      return _h5Dao;
    } else {
      synchronized(this) {
        if(_h5Dao == null) {
          _h5Dao = new H5Dao_Impl(this);
        }
        return _h5Dao;
      }
    }
  }

  /**
   * Same lazy pattern. A single RecentlyViewedDao_Impl is created under the lock and reused
   * afterwards.
   */
  @Override
  @NonNull
  public final RecentlyViewedDao getRecentlyViewedDao() {
    if (_recentlyViewedDao != null) {
      return _recentlyViewedDao;
    } else {
      synchronized(this) {
        if(_recentlyViewedDao == null) {
          _recentlyViewedDao = new RecentlyViewedDao_Impl(this);
        }
        return _recentlyViewedDao;
      }
    }
  }

  /**
   * Same lazy pattern. The StudyHistoryDao_Impl is built on the first call and returned unchanged
   * after that.
   */
  @Override
  @NonNull
  public final StudyHistoryDao getStudyHistoryDao() {
    if (_studyHistoryDao != null) {
      return _studyHistoryDao;
    } else {
      synchronized(this) {
        if(_studyHistoryDao == null) {
          _studyHistoryDao = new StudyHistoryDao_Impl(this);
        }
        return _studyHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern. The VideoDao_Impl is constructed once and every later call reads it from
   * the volatile field without locking.
   */
  @Override
  @NonNull
  public final VideoDao getVideoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }
}
