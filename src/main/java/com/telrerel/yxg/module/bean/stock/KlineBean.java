/*
 * Holds one candlestick bar received as strings and keeps numeric copies ready for use. Each
 * price, volume and amount setter stores the text and parses it once into the matching float or
 * long field. setTime splits the timestamp into day, hms and md, and the seven-argument
 * constructor goes through these setters so both forms agree. getDate parses and caches a Date
 * from those parts, and symbol, interval, fq and tag have plain accessors.
 */
package com.telrerel.yxg.module.bean.stock;

import android.text.TextUtils;

import com.telrerel.yxg.utils.ValueUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * k线实体
 */
public class KlineBean implements Serializable {
    /**
     * Holds the hour and minute part of time, and is empty for a date-only time; getDate uses it
     * to choose the parse format.
     */
    public String hms;
    /**
     * Holds the month and day part of day, e.g. "02-26".
     */
    public String md;
    //数据日期
    public String day;
    //所有数据日期
    public String time;
    //服务器返回的原始时间，加载更多时以它为起点
    public String serverTime;
    //开盘 高 低 收
    public String open;
    public String high;
    public String low;
    public String close;
    //量
    public String volume;
    //额
    public String balance;
    //换手率
    public String tradeRate;
    public int campusType;

    //float 类型数据，在对应的setter中一次性生成
    public float openFloat;
    public float highFloat;
    public float lowFloat;
    public float closeFloat;
    public float tradeRateFloat;
    public long volLong;
    public long balanceLong;

    private String symbol;
    private String interval;
    private String fq;
    private String tag;
    /**
     * Cached by getDate; setting a new time afterwards does not clear it.
     */
    private Date date;

    public KlineBean() {
        super();
    }


    /**
     * tradeRate is not among the arguments, so it stays null and tradeRateFloat stays 0 unless
     * setTradeRate is called.
     */
    public KlineBean(String time, String open, String high, String low, String close, String vol, String amount) {
        super();
        setTime(time);
        setOpen(open);
        setHigh(high);
        setLow(low);
        setClose(close);
        setVolume(vol);
        setBalance(amount);
    }


    public Date getDate() {
        // The date is parsed once. With an empty hms only the day is parsed with YY_MD; otherwise
        // the full time is parsed with YY_MD_HM. The result is reused on later calls.
        if (date == null) {
            if (TextUtils.isEmpty(hms)) {
                date = ValueUtil.stringToDate(day, ValueUtil.YY_MD);
            } else {
                date = ValueUtil.stringToDate(time, ValueUtil.YY_MD_HM);
            }
        }
        return date;
    }

    /**
     * 日期如 2016-02-26 或 2016-02-26 13:49 或 2016-02-26 13:49:00
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
        // time must have at least 10 characters; a shorter string throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        day = time.substring(0, 10);
        hms = "";
        // For "2016-02-26 13:49:00", day is "2016-02-26", hms is "13:49" and md is "02-26". For
        // "2016-02-26", hms stays empty. The end index is capped at 16, so seconds never reach
        // hms.
        if (time.length() >= 15) hms = time.substring(11, Math.min(16, time.length()));
        md = day.substring(5);
    }

    /**
     * 开盘价
     */
    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
        openFloat = ValueUtil.stringToFloat(open);
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
        highFloat = ValueUtil.stringToFloat(high);
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
        lowFloat = ValueUtil.stringToFloat(low);
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
        closeFloat = ValueUtil.stringToFloat(close);
    }

    public void setTradeRate(String tradeRate) {
        if (TextUtils.isEmpty(tradeRate)) {
            // An empty or null rate is stored as "0", so tradeRateFloat becomes 0.
            tradeRate = "0";
        }
        this.tradeRate = tradeRate;
        tradeRateFloat = ValueUtil.stringToFloat(tradeRate);
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
        volLong = ValueUtil.stringToLong(volume);
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
        balanceLong = ValueUtil.stringToLong(balance);
    }

    public int getCampusType() {
        return campusType;
    }

    public void setCampusType(int campusType) {
        this.campusType = campusType;
    }

    public void setType(String type) {
        // Maps the type text to campusType: empty gives 0, "0" gives 2 and "1" gives 1; any other
        // text leaves the current value.
        if (ValueUtil.isEmpty(type)) {
            campusType = 0;
        } else if ("0".equals(type)) {
            campusType = 2;
        } else if ("1".equals(type)) {
            campusType = 1;
        }
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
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


    @Override
    public String toString() {
        // date shows a value only if getDate has already run; otherwise it prints null.
        return "KlineBean{" +
                "hms='" + hms + '\'' +
                ", md='" + md + '\'' +
                ", day='" + day + '\'' +
                ", time='" + time + '\'' +
                ", open='" + open + '\'' +
                ", high='" + high + '\'' +
                ", low='" + low + '\'' +
                ", close='" + close + '\'' +
                ", volume='" + volume + '\'' +
                ", balance='" + balance + '\'' +
                ", tradeRate='" + tradeRate + '\'' +
                ", campusType=" + campusType +
                ", openFloat=" + openFloat +
                ", highFloat=" + highFloat +
                ", lowFloat=" + lowFloat +
                ", closeFloat=" + closeFloat +
                ", tradeRateFloat=" + tradeRateFloat +
                ", volLong=" + volLong +
                ", balanceLong=" + balanceLong +
                ", symbol='" + symbol + '\'' +
                ", interval='" + interval + '\'' +
                ", fq='" + fq + '\'' +
                ", tag='" + tag + '\'' +
                ", date=" + date +
                '}';
    }
}
