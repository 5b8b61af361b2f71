/*
 * Holds one K-line bar as a Room row in tb_kline_data, keeping each price, volume and amount both
 * as the received string and as a parsed number. The setters do the parsing, so the constructor
 * only chains them. setTime splits the time string into day, hms and md. setOpen, setHigh, setLow,
 * setClose, setVolume, setBalance and setTradeRate each fill the matching float or long field.
 * Fields marked @Ignore hold chart-side values and request parameters that are never stored.
 * getDate parses lazily from day or time and caches the result.
 */
package com.telrerel.yxg.db.kline;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.telrerel.yxg.utils.EncryptUtil;
import com.telrerel.yxg.utils.ValueUtil;

import java.util.Date;

/**
 * @description K线bean
 */
@Entity(tableName = "tb_kline_data")
public class KlineBean {

    /**
     * 唯一主键
     */
    @PrimaryKey
    @NonNull
    public String primaryKey;


    /**
     * @param time    时间
     * @param open    开盘价
     * @param high    最高价
     * @param low     最低价
     * @param close   收盘价
     * @param volume  交易量
     * @param balance 交易额
     */
    public KlineBean(String time, String open, String high, String low, String close, String volume, String balance) {
        // The constructor delegates to the setters so the numeric and split fields are filled too;
        // setTime runs first and throws for a null time or one shorter than 10 characters, before
        // any price is set.
        setTime(time);
        setOpen(open);
        setHigh(high);
        setLow(low);
        setClose(close);
        setVolume(volume);
        setBalance(balance);
    }

    /**
     * When Room uses this constructor it assigns the public fields directly, so the setters'
     * parsing does not run on read and the derived columns come back exactly as stored.
     */
    public KlineBean() {

    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * 时间
     */
    @ColumnInfo(name = "time")
    public String time;
    /**
     * 开盘价
     */
    @ColumnInfo(name = "open")

    public String open;
    /**
     * 最高价
     */
    @ColumnInfo(name = "high")
    public String high;
    public String hms;
    /**
     * Stored as column "md" by field name. KlineDao filters and orders on time, which holds the year.
     */
    public String md;
    /**
     * Stored as column day by field name; setTime gives it the first 10 characters of time, and
     * getDate parses it when hms is empty.
     */
    public String day;
    /**
     * 换手率
     */
    @ColumnInfo(name = "trade_rate")
    public String tradeRate;
    /**
     * The float fields from openFloat to tradeRateFloat are parsed by the string setters; the
     * plain float setters change only the number and leave the string column as it was.
     */
    @ColumnInfo(name = "open_float")
    public float openFloat;
    @ColumnInfo(name = "high_float")
    public float highFloat;
    @ColumnInfo(name = "low_float")
    public float lowFloat;
    @ColumnInfo(name = "close_float")
    public float closeFloat;
    @ColumnInfo(name = "trade_rate_float")
    public float tradeRateFloat;
    /**
     * volLong and balanceLong are parsed from volume and balance by setVolume and setBalance.
     */
    @ColumnInfo(name = "vol_long")
    public long volLong;
    @ColumnInfo(name = "balance_long")
    public long balanceLong;
    /**
     * 当日时间戳
     */
    @Ignore
    private Date date;


    /**
     * 均价
     */
    @Ignore
    public float avgPre;
    /**
     * 当前涨幅累计
     */
    @Ignore
    public float avgRice;


    /**
     * 收盘比例
     */
    @Ignore
    public float closeRa;
    /**
     * 成交量比例
     */
    @Ignore
    public float volRa;
    /**
     * 均价比例
     */
    @Ignore
    public float avgRa;


    /**
     * Not stored, and only setCurrentPrice sets it, so beans read back from the table start at 0.
     */
    @Ignore
    public float currentPrice;

    /**
     * KlineDao binds its period argument against this column, and its delete queries take market
     * ids as lists of strings.
     */
    @ColumnInfo(name = "market_id")
    public int marketId;

    /**
     * 最低价
     */
    @ColumnInfo(name = "low")
    public String low;

    /**
     * KlineDao matches its symbol and codes arguments against this column.
     */
    @ColumnInfo(name = "code")
    public String code;
    /**
     * 收盘价
     */
    @ColumnInfo(name = "close")
    public String close;
    /**
     * 交易量
     */
    @ColumnInfo(name = "volume")
    public String volume;
    /**
     * 交易额
     */
    @ColumnInfo(name = "balance")
    public String balance;

    /**
     * 类型
     */
    @ColumnInfo(name = "campus_type")
    public int campusType;

    /**
     * 获取 primaryKey 唯一主键
     *
     * @param symbol
     */
    public void createPrimaryKey(String symbol) {
        // Equal symbol strings give the same key, so inserting with REPLACE through KlineDao
        // overwrites the row already stored under that symbol; the key is @NonNull, so this must
        // run before the bean is inserted.
        primaryKey = EncryptUtil.encryptByMd5(symbol);
    }


    /**
     * symbol, period, fq and tag are not stored, so beans read back from Room have them null.
     */
    @Ignore
    private String symbol;
    @Ignore
    private String period;
    @Ignore
    private String fq;
    @Ignore
    private String tag;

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

    public String getFq() {
        return fq;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public float getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
    }

    public float getCloseRa() {
        return closeRa;
    }

    public void setCloseRa(float closeRa) {
        this.closeRa = closeRa;
    }

    public float getVolRa() {
        return volRa;
    }

    public void setVolRa(float volRa) {
        this.volRa = volRa;
    }

    public float getAvgRa() {
        return avgRa;
    }

    public void setAvgRa(float avgRa) {
        this.avgRa = avgRa;
    }

    public float getAvgPre() {
        return avgPre;
    }

    public void setAvgPre(float avgPre) {
        this.avgPre = avgPre;
    }

    public float getAvgRice() {
        return avgRice;
    }

    public void setAvgRice(float avgRice) {
        this.avgRice = avgRice;
    }

    public Date getDate() {
        // The parsed date is cached on the first call; a later setTime does not clear it, and only
        // setDate replaces it.
        if (date == null) {
            //1天的情况
            if (TextUtils.isEmpty(hms)) {
                // An empty hms means time had no clock part, so only the day is parsed with YY_MD;
                // otherwise the whole time string is parsed with YY_MD_HM.
                date = ValueUtil.stringToDate(day, ValueUtil.YY_MD);
            } else {
                //一天以内
                date = ValueUtil.stringToDate(time, ValueUtil.YY_MD_HM);
            }
        }
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        // day is characters 0 to 9 of time and md is day from index 5 on; a time shorter than 15
        // characters leaves hms empty, and a null time or one under 10 characters throws here.
        this.day = time.substring(0, 10);
        this.hms = "";
        if (time.length() >= 7 + 8) {
            this.hms = time.substring(11, 16);
        }
        this.md = day.substring(5);
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
        // Keeps openFloat in step with the string; setHigh, setLow and setClose pair their fields
        // the same way.
        this.openFloat = ValueUtil.stringToFloat(open);
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
        this.highFloat = ValueUtil.stringToFloat(high);
    }

    public String getHms() {
        return hms;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTradeRate() {
        return tradeRate;
    }

    public float getOpenFloat() {
        return openFloat;
    }

    public void setOpenFloat(float openFloat) {
        this.openFloat = openFloat;
    }

    public float getHighFloat() {
        return highFloat;
    }

    public void setHighFloat(float highFloat) {
        this.highFloat = highFloat;
    }

    public float getLowFloat() {
        return lowFloat;
    }

    public void setLowFloat(float lowFloat) {
        this.lowFloat = lowFloat;
    }

    public float getCloseFloat() {
        return closeFloat;
    }

    public void setCloseFloat(float closeFloat) {
        this.closeFloat = closeFloat;
    }

    public float getTradeRateFloat() {
        return tradeRateFloat;
    }

    public void setTradeRateFloat(float tradeRateFloat) {
        this.tradeRateFloat = tradeRateFloat;
    }

    public long getVolLong() {
        return volLong;
    }

    public void setVolLong(long volLong) {
        this.volLong = volLong;
    }

    public long getBalanceLong() {
        return balanceLong;
    }

    public void setBalanceLong(long balanceLong) {
        this.balanceLong = balanceLong;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
        this.lowFloat = ValueUtil.stringToFloat(low);
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
        this.closeFloat = ValueUtil.stringToFloat(close);
    }

    public void setTradeRate(String tradeRate) {
        if (TextUtils.isEmpty(tradeRate)) {
            // Empty or null input is stored as "0", so tradeRate is never empty after this setter
            // and tradeRateFloat is parsed from "0".
            tradeRate = "0";
        }
        this.tradeRate = tradeRate;
        this.tradeRateFloat = ValueUtil.stringToFloat(tradeRate);
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
        this.volLong = ValueUtil.stringToLong(volume);
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
        this.balanceLong = ValueUtil.stringToLong(balance);
    }

    public int getCampusType() {
        return campusType;
    }

    public void setCampusType(int campusType) {
        this.campusType = campusType;
    }

    /**
     * 转义字段
     *
     * @param type
     */
    public void setType(String type) {
        // Maps the incoming type to campusType: empty gives 0, "0" gives 2 and "1" gives 1, while
        // any other value leaves campusType as it was.
        if (ValueUtil.isEmpty(type)) {
            this.campusType = 0;
        } else {
            if ("0".equals(type)) {
                this.campusType = 2;
            } else if ("1".equals(type)) {
                this.campusType = 1;
            }
        }
    }
}
