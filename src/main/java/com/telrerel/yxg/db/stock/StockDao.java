package com.telrerel.yxg.db.stock;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * 股票
 */
@Dao
public interface StockDao {
    /**
     * 插入数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(StockDigest... stock);

    /**
     * 删除
     */
    @Delete
    int delete(StockDigest stock);

    /**
     * 更新某项
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(StockDigest stock);

    /**
     * 查询股
     */
    @Query("select *from stock_digest " +
            "where `stock_code` in(:codes) " +
            "and `kind`=:kind")
    List<StockDigest> queryByCode(String kind, String... codes);

    /**
     * 查询单个
     */
    @Query("select *from stock_digest where stock_symbol = (:stockSymbol)")
    StockDigest queryBySymbol(String stockSymbol);

    /**
     * 查询全部
     */
    @Query("select *from stock_digest")
    List<StockDigest> queryAll();

    /**
     * 获取最大的同步时间
     */
    @Query("select max(`sync_time`) from stock_digest")
    long queryMaxSyncTime();
}
