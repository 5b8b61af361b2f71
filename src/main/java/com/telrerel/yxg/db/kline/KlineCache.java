/*
 * Room entity whose private fields map one-to-one onto the Kline_cache columns named in each
 * ColumnInfo; Room reads and writes it only through the getter and setter pairs, which hold no
 * logic of their own.
 */
package com.telrerel.yxg.db.kline;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * @description K线缓存记录: one row per symbol and period, saying when its bars in kline_data were
 * last fetched.
 */
@Entity(tableName = "Kline_cache")
public class KlineCache {

    /**
     * Left at 0, a new id is assigned on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "kline_cache_id")
    private int dayKlineCacheId;

    /**
     * 更新时间, milliseconds
     */
    @ColumnInfo(name = "update_time")
    private long updateTime;

    @ColumnInfo(name = "symbol")
    private String symbol;

    @ColumnInfo(name = "period")
    private String period;

    /**
     * The column is spelled marketID while the field and its accessors use marketId, so SQL
     * written against this table must use the column spelling.
     */
    @ColumnInfo(name = "marketID")
    private int marketId;

    @ColumnInfo(name = "code")
    private String code;

    /**
     * The accessors follow the field name dayKlineCacheId, but in SQL the same value lives in the
     * kline_cache_id column.
     */
    public int getDayKlineCacheId() {
        return dayKlineCacheId;
    }

    public void setDayKlineCacheId(int dayKlineCacheId) {
        this.dayKlineCacheId = dayKlineCacheId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
