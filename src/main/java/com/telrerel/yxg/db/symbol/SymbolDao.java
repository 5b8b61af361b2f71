/*
 * Declares the Room queries for the symbol table. Inserts of one row or a list replace any row
 * that has the same primaryKey. Deletes remove rows by a key list or clear the whole table. Reads
 * fetch rows by one key, by a key list, by an updateTime cutoff, or by market id with an
 * updateTime lower bound ordered by sortId.
 */
package com.telrerel.yxg.db.symbol;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SymbolDao {

    /**
     * REPLACE overwrites every column of an existing row with the same key, so a partly filled
     * SymbolData wipes the older cached values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSymbolData(SymbolData symbolData);

    @Query("DELETE FROM symbol")
    public void deleteSymbolTable();

    @Query("SELECT * FROM symbol WHERE `primaryKey` = :primaryKey")
    public SymbolData getSymbolData(String primaryKey);

    @Query("SELECT * FROM symbol WHERE `primaryKey` IN(:primaryList)")
    public List<SymbolData> getSymbolList(List<String> primaryList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSymbolDataList(List<SymbolData> symbolDataList);

    /**
     * Only rows strictly older than time match. A NULL updateTime compares as unknown in SQL, so
     * such rows never match.
     */
    @Query("SELECT * FROM symbol WHERE `updateTime` < :time")
    public List<SymbolData> getSymbolList(long time);

    /**
     * Returns how many rows were removed. Keys with no row are skipped without error.
     */
    @Query("DELETE FROM symbol WHERE primaryKey IN(:primaryList)")
    public int deleteSymbolData(List<String> primaryList);

    //获取交易品种
    @Query("SELECT symbol.* FROM symbol WHERE symbol.`market` IN(:markList) AND symbol.`updateTime` > :updateTime ORDER BY symbol.`sortId` ASC")
    public List<SymbolData> getSymbolListByMarketId(List<Integer> markList, long updateTime);


    /**
     * @description 获取单个下拉股票列表缓存
     */
    @Query("SELECT symbol.* FROM symbol WHERE symbol.`updateTime` > :updateTime AND symbol.`market` = :id AND symbol.`code` = :code ORDER BY symbol.sortId ASC LIMIT 1")
    SymbolData getSymbolByStockCode(long updateTime,int id, String code);
}
