/*
 * Holds one cached quote row for a traded symbol. Room stores it in the symbol table, and Gson
 * fills the same fields from server JSON through the serialized names. Unset numbers are marked
 * in-band: quote doubles start as NaN and broker longs start as -1. TransSymbolData merges a
 * Symbol into this object. It overwrites the identity and name fields outright, keeps the current
 * value of any number the Symbol leaves unset, and stamps updateTime so the one-hour expiry in
 * SymbolDbManager can judge the row's age.
 */
package com.telrerel.yxg.db.symbol;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.telrerel.yxg.module.bean.Symbol;

@Entity(tableName = "symbol")
public class SymbolData implements java.io.Serializable {

    /**
     * TransSymbolData builds this key from code, a dot and the market number, so code 600000 in
     * market 1 gives "600000.1". It must be non-null before any insert.
     */
    @NonNull
    @PrimaryKey
    public String primaryKey;

    /**
     * Starts at 1, and TransSymbolData never changes it.
     */
    public int reqId = 1;

    /**
     * The market and stock-code queries sort ascending on this field. TransSymbolData never sets
     * it, so rows built only by that merge all keep 0 and come back in no defined order among
     * themselves.
     */
    public int sortId = 0;

    /**
     * Not a database column, so a row read back from Room has this null. Only in-memory or
     * serialized copies carry it.
     */
    @Ignore
    public String serverTime;

    /**
     * Forms primaryKey together with market, and getSymbolByStockCode matches on both.
     */
    @SerializedName("code")
    public String code;

    /**
     * Filled only by Gson, because TransSymbolData does not copy it.
     */
    @SerializedName("commoditycode")
    public String commodityCode;

    /**
     * Numeric market id that getSymbolListByMarketId and getSymbolByStockCode filter on.
     */
    @SerializedName("market")
    public int market;

    @SerializedName ("tradecode")
    public String tradeCode;

    @SerializedName("name")
    public String name;

    @SerializedName("shortname")
    public String shortName;     //名称

    @SerializedName("enname")
    public String enName;        //英文名称

    @SerializedName("ensname")
    public String ensName;       //英文缩写简称

    @SerializedName("twname")
    public String twName;        //繁体名称

    @SerializedName("twsname")
    public String twsName;       //繁体简称

    @SerializedName("dec")
    public int dec;

    @SerializedName("symflag")
    public long systemFlag;

    /**
     * Copied straight from Symbol with no unset check, so a 0 there overwrites the stored size.
     */
    @SerializedName("lotsize")
    public long lotSize;

    @SerializedName("time")
    public String time;

    /**
     * NaN here means no price has been received. checkValue relies on that to keep the stored
     * price when an update lacks one. Every quote double below follows the same rule.
     */
    @SerializedName("now")      //最新价格
    public double price = Double.NaN;

    @SerializedName("open")
    public double open = Double.NaN;

    @SerializedName("close")
    public double close = Double.NaN;

    @SerializedName("high")
    public double high = Double.NaN;

    @SerializedName("low")
    public double low = Double.NaN;

    @SerializedName("avg")  //均价
    public double average = Double.NaN;

    @SerializedName("lastclose")
    public double lastClose = Double.NaN;

    @SerializedName("lastsettle") //昨结算价
    public double lastSettle = Double.NaN;

    @SerializedName("settle")
    public double settle = Double.NaN;

    /**
     * TransSymbolData does not copy this field, so only Gson sets it.
     */
    @SerializedName("millisecond")
    public long millisecond;

    @SerializedName("curvolume")
    public double currVolume = Double.NaN;

    @SerializedName("volume")   //成交量
    public double volume = Double.NaN;

    @SerializedName("amount")  //成交额
    public double amount = Double.NaN;

    @SerializedName("volumerate")  //量比
    public double volumeRate = Double.NaN;

    @SerializedName("buyvolume")  //内盘
    public double buyVolume = Double.NaN;

    @SerializedName("sellvolume")  //外盘
    public double sellVolume = Double.NaN;

    @SerializedName("pe")  //市盈率
    public double pe = Double.NaN;

    @SerializedName("traderate")   //换手率
    public double tradeRate = Double.NaN;

    /**
     * Not part of the TransSymbolData merge, so only Gson fills it.
     */
    @SerializedName("moneyin")  //资金流入
    public double moneyIn = Double.NaN;

    @SerializedName("riserate")  //涨跌幅
    public double riseRate = Double.NaN;

    @SerializedName("sellamount")  //金额
    public double sellAmount = Double.NaN;

    /**
     * Like moneyIn, this field is filled only by Gson and never merged from Symbol.
     */
    @SerializedName("lasthold")
    public double lastHold = Double.NaN;

    @SerializedName("curhold")
    public double curHold = Double.NaN;

    @SerializedName("hold")
    public double hold = Double.NaN;

    @SerializedName("riselimit")
    public double riseLimit = Double.NaN;

    @SerializedName("falllimit")
    public double fallLimit = Double.NaN;

    /**
     * First of ten buy-side price levels, indexed 0 to 9. Each level is paired with the buyVolume
     * and buyBroker field of the same index.
     */
    @SerializedName ("buyprice0")
    public double buyPrice0 = Double.NaN;

    @SerializedName ("buyprice1")
    public double buyPrice1 = Double.NaN;

    @SerializedName ("buyprice2")
    public double buyPrice2 = Double.NaN;

    @SerializedName ("buyprice3")
    public double buyPrice3 = Double.NaN;

    @SerializedName ("buyprice4")
    public double buyPrice4 = Double.NaN;

    @SerializedName ("buyprice5")
    public double buyPrice5 = Double.NaN;

    @SerializedName ("buyprice6")
    public double buyPrice6 = Double.NaN;

    @SerializedName ("buyprice7")
    public double buyPrice7 = Double.NaN;

    @SerializedName ("buyprice8")
    public double buyPrice8 = Double.NaN;

    @SerializedName ("buyprice9")
    public double buyPrice9 = Double.NaN;

    /**
     * Volumes for the ten buy levels, matched by index to buyPrice0 through buyPrice9.
     */
    @SerializedName ("buyvol0")
    public double buyVolume0 = Double.NaN;

    @SerializedName ("buyvol1")
    public double buyVolume1 = Double.NaN;

    @SerializedName ("buyvol2")
    public double buyVolume2 = Double.NaN;

    @SerializedName ("buyvol3")
    public double buyVolume3 = Double.NaN;

    @SerializedName ("buyvol4")
    public double buyVolume4 = Double.NaN;

    @SerializedName ("buyvol5")
    public double buyVolume5 = Double.NaN;

    @SerializedName ("buyvol6")
    public double buyVolume6 = Double.NaN;

    @SerializedName ("buyvol7")
    public double buyVolume7 = Double.NaN;

    @SerializedName ("buyvol8")
    public double buyVolume8 = Double.NaN;

    @SerializedName ("buyvol9")
    public double buyVolume9 = Double.NaN;

    /**
     * First of ten sell-side price levels, indexed 0 to 9. They mirror the buy side and pair with
     * sellVolume and sellBroker by index.
     */
    @SerializedName ("sellprice0")
    public double sellPrice0 = Double.NaN;

    @SerializedName ("sellprice1")
    public double sellPrice1 = Double.NaN;

    @SerializedName ("sellprice2")
    public double sellPrice2 = Double.NaN;

    @SerializedName ("sellprice3")
    public double sellPrice3 = Double.NaN;

    @SerializedName ("sellprice4")
    public double sellPrice4 = Double.NaN;

    @SerializedName ("sellprice5")
    public double sellPrice5 = Double.NaN;

    @SerializedName ("sellprice6")
    public double sellPrice6 = Double.NaN;

    @SerializedName ("sellprice7")
    public double sellPrice7 = Double.NaN;

    @SerializedName ("sellprice8")
    public double sellPrice8 = Double.NaN;

    @SerializedName ("sellprice9")
    public double sellPrice9 = Double.NaN;

    /**
     * Volumes for the ten sell levels, matched by index to sellPrice0 through sellPrice9.
     */
    @SerializedName ("sellvol0")
    public double sellVolume0 = Double.NaN;

    @SerializedName ("sellvol1")
    public double sellVolume1 = Double.NaN;

    @SerializedName ("sellvol2")
    public double sellVolume2 = Double.NaN;

    @SerializedName ("sellvol3")
    public double sellVolume3 = Double.NaN;

    @SerializedName ("sellvol4")
    public double sellVolume4 = Double.NaN;

    @SerializedName ("sellvol5")
    public double sellVolume5 = Double.NaN;

    @SerializedName ("sellvol6")
    public double sellVolume6 = Double.NaN;

    @SerializedName ("sellvol7")
    public double sellVolume7 = Double.NaN;

    @SerializedName ("sellvol8")
    public double sellVolume8 = Double.NaN;

    @SerializedName ("sellvol9")
    public double sellVolume9 = Double.NaN;

    /**
     * Broker fields are longs and cannot hold NaN, so -1 marks them unset. The long checkValue
     * treats any negative value as missing.
     */
    @SerializedName ("buybroker0")
    public long buyBroker0 = -1;

    @SerializedName ("buybroker1")
    public long buyBroker1 = -1;

    @SerializedName ("buybroker2")
    public long buyBroker2 = -1;

    @SerializedName ("buybroker3")
    public long buyBroker3 = -1;

    @SerializedName ("buybroker4")
    public long buyBroker4 = -1;

    @SerializedName ("buybroker5")
    public long buyBroker5 = -1;

    @SerializedName ("buybroker6")
    public long buyBroker6 = -1;

    @SerializedName ("buybroker7")
    public long buyBroker7 = -1;

    @SerializedName ("buybroker8")
    public long buyBroker8 = -1;

    @SerializedName ("buybroker9")
    public long buyBroker9 = -1;

    /**
     * Sell-side broker ids follow the same -1 unset rule as the buy side.
     */
    @SerializedName ("sellbroker0")
    public long sellBroker0 = -1;

    @SerializedName ("sellbroker1")
    public long sellBroker1 = -1;

    @SerializedName ("sellbroker2")
    public long sellBroker2 = -1;

    @SerializedName ("sellbroker3")
    public long sellBroker3 = -1;

    @SerializedName ("sellbroker4")
    public long sellBroker4 = -1;

    @SerializedName ("sellbroker5")
    public long sellBroker5 = -1;

    @SerializedName ("sellbroker6")
    public long sellBroker6 = -1;

    @SerializedName ("sellbroker7")
    public long sellBroker7 = -1;

    @SerializedName ("sellbroker8")
    public long sellBroker8 = -1;

    @SerializedName ("sellbroker9")
    public long sellBroker9 = -1;

    @SerializedName ("strikeprice")
    public double strikePrice = Double.NaN;

    /**
     * Merged with the NaN rule, as are referenceLowerPrice, referenceUpperPrice and
     * orderImbQuantity below.
     */
    @SerializedName ("referenceprice")
    public double referencePrice = Double.NaN;

    /**
     * Gson fills this field, but TransSymbolData does not copy it.
     */
    @SerializedName("tradetimeid")
    public int tradeTimeId;       //交易时间id

    /**
     * A boxed Long with no Gson name, so only TransSymbolData sets it, using the current
     * wall-clock millis. The DAO time filters and the one-hour check in deletedAndGet compare
     * against it.
     */
    @ColumnInfo(name = "updateTime")
    public Long updateTime;

    /**
     * Filled only by Gson, because TransSymbolData does not copy it.
     */
    @SerializedName("expiredate")
    public String endDate;   //有效期

    @SerializedName ("referencelowerprice")
     public double referenceLowerPrice = Double.NaN;

    @SerializedName ("referenceupperprice")
     public double referenceUpperPrice = Double.NaN;

    /**
     * A string, so the merge treats null or empty as unset instead of using NaN.
     */
    @SerializedName ("orderimbdirection")
    public String orderImbDirection;

    @SerializedName ("orderimbquantity")
    public double orderImbQuantity = Double.NaN;

    /**
     * spreadTableCode and incomeSeason are filled only by Gson and are never merged from Symbol.
     */
    @SerializedName("spreadtablecode")
    public String spreadTableCode;

    @SerializedName("incomeseason")
    public int incomeSeason;


    //组装数据
    public SymbolData TransSymbolData(Symbol symbol){
        // With a null source, every field stays as it was, including updateTime, so the row's age
        // is not refreshed.
        if (symbol == null) return this;

        // For example, symbol.code "00700" with market 2 gives the key "00700.2". Rows with the
        // same key replace each other on insert.
        this.primaryKey = symbol.code + "." + symbol.market;
        this.code = symbol.code;
        this.market = symbol.market;
        // Stamped on every non-null merge, even when the Symbol brings no new numbers, so the
        // merged row counts as fresh for the next hour.
        this.updateTime = System.currentTimeMillis();
        // Identity, name, flag and time fields are copied as is, so a null string or a zero number
        // in the Symbol overwrites what was stored.
        this.serverTime = symbol.serverTime;
        this.tradeCode = symbol.tradeCode;
        this.name = symbol.name;
        this.shortName = symbol.shortName;
        this.enName = symbol.enName;
        this.ensName = symbol.ensName;
        this.twName = symbol.twName;
        this.twsName = symbol.twsName;
        this.dec = symbol.dec;
        this.systemFlag = symbol.systemFlag;
        this.lotSize = symbol.lotSize;
        this.time = symbol.time;

        // Each quote double goes through checkValue. If 10.5 is stored and symbol.price is NaN,
        // 10.5 stays; if symbol.price is 10.6, it replaces the stored value.
        this.price = checkValue(symbol.price, this.price);
        this.volume = checkValue(symbol.volume, this.volume);
        this.amount = checkValue(symbol.amount, this.amount);
        this.pe = checkValue(symbol.pe, this.pe);
        this.tradeRate = checkValue(symbol.tradeRate, this.tradeRate);
        this.volumeRate = checkValue(symbol.volumeRate, this.volumeRate);
        this.high = checkValue(symbol.high, this.high);
        this.low = checkValue(symbol.low, this.low);
        this.close = checkValue(symbol.close, this.close);
        this.lastClose = checkValue(symbol.lastClose, this.lastClose);
        this.lastSettle = checkValue(symbol.lastSettle, lastSettle);
        this.open = checkValue(symbol.open, this.open);
        this.settle = checkValue(symbol.settle, this.settle);
        this.average = checkValue(symbol.average, this.average);
        this.buyVolume = checkValue(symbol.buyVolume, this.buyVolume);
        this.sellVolume = checkValue(symbol.sellVolume, this.sellVolume);
        this.sellAmount = checkValue(symbol.sellAmount, this.sellAmount);
        this.riseLimit = checkValue(symbol.riseLimit, this.riseLimit);
        this.fallLimit = checkValue(symbol.fallLimit, this.fallLimit);
        this.hold = checkValue(symbol.hold, this.hold);
        this.curHold = checkValue(symbol.curHold, this.curHold);
        this.currVolume = checkValue(symbol.currVolume, this.currVolume);
        this.riseRate = checkValue(symbol.riseRate, this.riseRate);
        this.strikePrice = checkValue(symbol.strikePrice, this.strikePrice);

        this.buyPrice0 = checkValue(symbol.buyPrice0, this.buyPrice0);
        this.buyPrice1 = checkValue(symbol.buyPrice1, this.buyPrice1);
        this.buyPrice2 = checkValue(symbol.buyPrice2, this.buyPrice2);
        this.buyPrice3 = checkValue(symbol.buyPrice3, this.buyPrice3);
        this.buyPrice4 = checkValue(symbol.buyPrice4, this.buyPrice4);
        this.buyPrice5 = checkValue(symbol.buyPrice5, this.buyPrice5);
        this.buyPrice6 = checkValue(symbol.buyPrice6, this.buyPrice6);
        this.buyPrice7 = checkValue(symbol.buyPrice7, this.buyPrice7);
        this.buyPrice8 = checkValue(symbol.buyPrice8, this.buyPrice8);
        this.buyPrice9 = checkValue(symbol.buyPrice9, this.buyPrice9);

        this.buyVolume0 = checkValue(symbol.buyVolume0, this.buyVolume0);
        this.buyVolume1 = checkValue(symbol.buyVolume1, this.buyVolume1);
        this.buyVolume2 = checkValue(symbol.buyVolume2, this.buyVolume2);
        this.buyVolume3 = checkValue(symbol.buyVolume3, this.buyVolume3);
        this.buyVolume4 = checkValue(symbol.buyVolume4, this.buyVolume4);
        this.buyVolume5 = checkValue(symbol.buyVolume5, this.buyVolume5);
        this.buyVolume6 = checkValue(symbol.buyVolume6, this.buyVolume6);
        this.buyVolume7 = checkValue(symbol.buyVolume7, this.buyVolume7);
        this.buyVolume8 = checkValue(symbol.buyVolume8, this.buyVolume8);
        this.buyVolume9 = checkValue(symbol.buyVolume9, this.buyVolume9);

        // These calls use the long overload. A negative incoming id, such as the -1 default, keeps
        // the stored id, while 0 or above overwrites it.
        this.buyBroker0 = checkValue(symbol.buyBroker0, this.buyBroker0);
        this.buyBroker1 = checkValue(symbol.buyBroker1, this.buyBroker1);
        this.buyBroker2 = checkValue(symbol.buyBroker2, this.buyBroker2);
        this.buyBroker3 = checkValue(symbol.buyBroker3, this.buyBroker3);
        this.buyBroker4 = checkValue(symbol.buyBroker4, this.buyBroker4);
        this.buyBroker5 = checkValue(symbol.buyBroker5, this.buyBroker5);
        this.buyBroker6 = checkValue(symbol.buyBroker6, this.buyBroker6);
        this.buyBroker7 = checkValue(symbol.buyBroker7, this.buyBroker7);
        this.buyBroker8 = checkValue(symbol.buyBroker8, this.buyBroker8);
        this.buyBroker9 = checkValue(symbol.buyBroker9, this.buyBroker9);

        this.sellPrice0 = checkValue(symbol.sellPrice0, this.sellPrice0);
        this.sellPrice1 = checkValue(symbol.sellPrice1, this.sellPrice1);
        this.sellPrice2 = checkValue(symbol.sellPrice2, this.sellPrice2);
        this.sellPrice3 = checkValue(symbol.sellPrice3, this.sellPrice3);
        this.sellPrice4 = checkValue(symbol.sellPrice4, this.sellPrice4);
        this.sellPrice5 = checkValue(symbol.sellPrice5, this.sellPrice5);
        this.sellPrice6 = checkValue(symbol.sellPrice6, this.sellPrice6);
        this.sellPrice7 = checkValue(symbol.sellPrice7, this.sellPrice7);
        this.sellPrice8 = checkValue(symbol.sellPrice8, this.sellPrice8);
        this.sellPrice9 = checkValue(symbol.sellPrice9, this.sellPrice9);

        this.sellVolume0 = checkValue(symbol.sellVolume0, this.sellVolume0);
        this.sellVolume1 = checkValue(symbol.sellVolume1, this.sellVolume1);
        this.sellVolume2 = checkValue(symbol.sellVolume2, this.sellVolume2);
        this.sellVolume3 = checkValue(symbol.sellVolume3, this.sellVolume3);
        this.sellVolume4 = checkValue(symbol.sellVolume4, this.sellVolume4);
        this.sellVolume5 = checkValue(symbol.sellVolume5, this.sellVolume5);
        this.sellVolume6 = checkValue(symbol.sellVolume6, this.sellVolume6);
        this.sellVolume7 = checkValue(symbol.sellVolume7, this.sellVolume7);
        this.sellVolume8 = checkValue(symbol.sellVolume8, this.sellVolume8);
        this.sellVolume9 = checkValue(symbol.sellVolume9, this.sellVolume9);

        this.sellBroker0 = checkValue(symbol.sellBroker0, this.sellBroker0);
        this.sellBroker1 = checkValue(symbol.sellBroker1, this.sellBroker1);
        this.sellBroker2 = checkValue(symbol.sellBroker2, this.sellBroker2);
        this.sellBroker3 = checkValue(symbol.sellBroker3, this.sellBroker3);
        this.sellBroker4 = checkValue(symbol.sellBroker4, this.sellBroker4);
        this.sellBroker5 = checkValue(symbol.sellBroker5, this.sellBroker5);
        this.sellBroker6 = checkValue(symbol.sellBroker6, this.sellBroker6);
        this.sellBroker7 = checkValue(symbol.sellBroker7, this.sellBroker7);
        this.sellBroker8 = checkValue(symbol.sellBroker8, this.sellBroker8);
        this.sellBroker9 = checkValue(symbol.sellBroker9, this.sellBroker9);

        this.riseLimit = checkValue(symbol.riseLimit, this.riseLimit);
        this.fallLimit = checkValue(symbol.fallLimit, this.fallLimit);

        this.referencePrice = checkValue(symbol.referencePrice,this.referencePrice);

        this.referenceLowerPrice = checkValue(symbol.referenceLowerPrice,this.referenceLowerPrice);
        this.referenceUpperPrice = checkValue(symbol.referenceUpperPrice,this.referenceUpperPrice);
        this.orderImbQuantity = checkValue(symbol.orderImbQuantity,this.orderImbQuantity);
        // TextUtils.isEmpty is true for null or a zero-length string, and either one keeps the
        // stored direction.
        this.orderImbDirection =TextUtils.isEmpty(symbol.orderImbDirection) ? this.orderImbDirection : symbol.orderImbDirection;

        // Returns this same instance, already changed in place, not a copy.
        return this;
    }


    /**
     * Returns the incoming double unless it is NaN, in which case the current value is kept. Zero,
     * negative numbers and infinities all count as real values and overwrite.
     */
    private  double checkValue(double symbolDoubleValue, double defaultValue) {
        if (Double.isNaN(symbolDoubleValue)) {
            return defaultValue;
        }
        return symbolDoubleValue;
    }



    /**
     * Long counterpart that treats any negative input as missing, not just -1. For example, -5
     * keeps a stored 3, while 0 replaces it.
     */
    private  long checkValue(long symbolLongValue, long defaultValue) {
        if (symbolLongValue < 0) {
            return defaultValue;
        }
        return symbolLongValue;
    }

}
