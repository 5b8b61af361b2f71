/*
 * Declares the Room operations for two tables: tb_kline_cache holds KlineCache rows filtered by
 * code, market_id and last_update_time, and tb_kline_data holds KlineBean bars. Inserts and
 * updates use REPLACE, so a row whose primary key already exists overwrites the stored one. Reads
 * filter bars by code, market_id and the text column time, and KlineDbManager wraps these calls
 * for the rest of the app.
 */
package com.telrerel.yxg.db.kline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room generates the implementation; every comparison against time is on a text column, so
 * ordering is lexical and matches time order only while all stored times share one fixed-width
 * layout.
 */
@Dao
public interface KlineDao {
    /**
     * 插入日线缓存数据
     *
     * @param dayKlineCache
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDayKlineCache(KlineCache dayKlineCache);

    /**
     * 批量更新
     *
     * @param dayKlineCache
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateKlineCache(KlineCache... dayKlineCache);

    /**
     * 批量更新
     *
     * @param klineDatas
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateKlineDatas(List<KlineBean> klineDatas);

    /**
     * 插入日线K线要数据
     *
     * @param klineDatas
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDayKlineData(List<KlineBean> klineDatas);

    /**
     * Clears only tb_kline_cache; the bars in tb_kline_data are removed by deleteKlineDataTable.
     */
    @Query("DELETE FROM tb_kline_cache")
    void deleteTable();

    /**
     * 批量删除股票
     */
    @Query("delete from tb_kline_data where code in (:codes) and time<=:time")
    int deleteKlineData(List<String> codes, String time);


    /**
     * 批量删除股票
     */
    @Query("delete from tb_kline_data where code in (:codes) and market_id in (:marketId)")
    int deleteKlineData(List<String> codes, List<String> marketId);

    /**
     * 批量删除股票
     */
    @Query("delete from tb_kline_cache where last_update_time<:lastUpdateTime ")
    int deleteKlineCache(long lastUpdateTime);

    /**
     * 批量删除股票
     */
    @Query("delete from tb_kline_cache where code in (:codes) and last_update_time<:lastUpdateTime")
    int deleteKlineCache(List<String> codes, Long lastUpdateTime);

    /**
     * Removes the cache row for one code and market_id; KlineDbManager pairs it with
     * deleteKlineData on the same code and market_id to drop that stock's bars.
     */
    @Query("DELETE FROM tb_kline_cache where code=:code and market_id=:mid")
    int deleteKlineCache(String code, String mid);

    /**
     * Matches code only, so bars from every market_id come back, in no stated order.
     */
    @Query("select * from tb_kline_data where code in (:symbol)")
    List<KlineBean> getAllKlineDataBySymbol(List<String> symbol);

    /**
     * 查询缓存日K数据
     *
     * @param symbol
     * @param period
     * @param fq
     * @param from
     * @param size
     * @return
     */
    @Query("SELECT * FROM tb_kline_data WHERE code = :symbol AND market_id = :period AND time > :from")
    List<KlineBean> queryDayKlineDataByID(String symbol, String period, String fq, String from, int size);


    /**
     * Newest first by time, at most size rows, up to and including from.
     */
    @Query("SELECT * FROM tb_kline_data WHERE code = :symbol AND market_id = :period AND time <= :from ORDER BY time DESC limit :size")
    List<KlineBean> getDayKlineDataByID(String symbol, String period, String fq, String from, int size);

    /**
     * Like getDayKlineDataByID but with no ORDER BY or limit, so every bar up to from is returned
     * in whatever order SQLite yields.
     */
    @Query("SELECT * FROM tb_kline_data WHERE code = :symbol AND market_id = :period AND time <= :from")
    List<KlineBean> queryDayKlineDataBySymbol(String symbol, String period, String from);

    /**
     * 查询缓存日K数据
     */
    @Query("SELECT * FROM tb_kline_cache WHERE code = :symbol AND market_id = :period")
    KlineCache queryDayKlineBySymbol(String symbol, String period);

    /**
     * 获取日线缓存数据
     */
    @Query("select * from tb_kline_cache where last_update_time > :last_update_time")
    List<KlineCache> getKlineCache(long last_update_time);

    /**
     * Narrows the fresh cache rows to the listed market_id values; an empty list matches nothing.
     */
    @Query("select * from tb_kline_cache where last_update_time > :last_update_time and market_id in (:marketType)")
    List<KlineCache> getKlineCache(long last_update_time, List<Integer> marketType);

    /**
     * Returns null when no cache row for that code and market_id is newer than last_update_time.
     */
    @Query("SELECT * FROM tb_kline_cache WHERE last_update_time > :last_update_time and code = :symbol AND market_id =:period")
    KlineCache getKlineCacheByStockCode(long last_update_time, int period, String symbol);

    /**
     * 删除日K数据表
     */
    @Query("DELETE FROM tb_kline_data")
    void deleteKlineDataTable();

    /**
     * 获取日线缓存数据
     */
    @Query("select * from tb_kline_cache")
    List<KlineCache> getAllKlineCache();
}
