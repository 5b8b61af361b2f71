/*
 * Extends Symbol with two public fields, symbol and isAddOptional, and overrides toString to write
 * symbol together with a long list of fields inherited from Symbol on one line. No accessors are
 * declared for the two new fields, so callers read and assign them directly.
 */
package com.telrerel.yxg.module.bean;

/**
 * 搜索Bean
 */
public class SearchBean extends Symbol {
    /**
     * A primitive boolean that starts false; toString never reads it, so it does not appear in the
     * text form.
     */
    public boolean isAddOptional;
    /**
     * Read directly by toString as the first entry, and it stays null until assigned.
     */
    public String symbol;

    /**
     * Builds the text by plain string concatenation that reads each field at call time, so the
     * result is a snapshot of the current state and shows later changes only on the next call.
     */
    @Override
    public String
    toString() {
        // Fields such as symbol, code, name, time and endDate are wrapped in single quotes, while
        // the rest are appended bare. A null in a quoted field therefore prints as 'null', which
        // looks the same as the text null. The order is fixed: symbol, request and sort ids,
        // market, code and name variants, then price and volume figures. After those come ten buy
        // levels (price0 to price9, volume0 to volume9, broker0 to broker9) and ten matching sell
        // levels. The list ends with the end date, strike and reference prices, and the order
        // imbalance pair. A field added to Symbol is left out until it is listed here by hand.
        return "SearchBean{" +
                "symbol='" + symbol + '\'' +
                ", reqId=" + reqId +
                ", sortId=" + sortId +
                ", market=" + market +
                ", code='" + code + '\'' +
                ", tradeCode='" + tradeCode + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", enName='" + enName + '\'' +
                ", ensName='" + ensName + '\'' +
                ", twName='" + twName + '\'' +
                ", twsName='" + twsName + '\'' +
                ", dec=" + dec +
                ", systemFlag=" + systemFlag +
                ", lotSize=" + lotSize +
                ", commodityCode='" + commodityCode + '\'' +
                ", spreadTableCode='" + spreadTableCode + '\'' +
                ", time='" + time + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", millisecond=" + millisecond +
                ", price=" + price +
                ", open=" + open +
                ", close=" + close +
                ", high=" + high +
                ", low=" + low +
                ", average=" + average +
                ", lastClose=" + lastClose +
                ", lastSettle=" + lastSettle +
                ", settle=" + settle +
                ", currVolume=" + currVolume +
                ", volume=" + volume +
                ", amount=" + amount +
                ", volumeRate=" + volumeRate +
                ", buyVolume=" + buyVolume +
                ", sellVolume=" + sellVolume +
                ", pe=" + pe +
                ", tradeRate=" + tradeRate +
                ", moneyIn=" + moneyIn +
                ", riseRate=" + riseRate +
                ", sellAmount=" + sellAmount +
                ", incomeSeason=" + incomeSeason +
                ", lastHold=" + lastHold +
                ", curHold=" + curHold +
                ", hold=" + hold +
                ", riseLimit=" + riseLimit +
                ", fallLimit=" + fallLimit +
                ", tradeTimeId=" + tradeTimeId +
                ", buyPrice0=" + buyPrice0 +
                ", buyPrice1=" + buyPrice1 +
                ", buyPrice2=" + buyPrice2 +
                ", buyPrice3=" + buyPrice3 +
                ", buyPrice4=" + buyPrice4 +
                ", buyPrice5=" + buyPrice5 +
                ", buyPrice6=" + buyPrice6 +
                ", buyPrice7=" + buyPrice7 +
                ", buyPrice8=" + buyPrice8 +
                ", buyPrice9=" + buyPrice9 +
                ", buyVolume0=" + buyVolume0 +
                ", buyVolume1=" + buyVolume1 +
                ", buyVolume2=" + buyVolume2 +
                ", buyVolume3=" + buyVolume3 +
                ", buyVolume4=" + buyVolume4 +
                ", buyVolume5=" + buyVolume5 +
                ", buyVolume6=" + buyVolume6 +
                ", buyVolume7=" + buyVolume7 +
                ", buyVolume8=" + buyVolume8 +
                ", buyVolume9=" + buyVolume9 +
                ", buyBroker0=" + buyBroker0 +
                ", buyBroker1=" + buyBroker1 +
                ", buyBroker2=" + buyBroker2 +
                ", buyBroker3=" + buyBroker3 +
                ", buyBroker4=" + buyBroker4 +
                ", buyBroker5=" + buyBroker5 +
                ", buyBroker6=" + buyBroker6 +
                ", buyBroker7=" + buyBroker7 +
                ", buyBroker8=" + buyBroker8 +
                ", buyBroker9=" + buyBroker9 +
                ", sellPrice0=" + sellPrice0 +
                ", sellPrice1=" + sellPrice1 +
                ", sellPrice2=" + sellPrice2 +
                ", sellPrice3=" + sellPrice3 +
                ", sellPrice4=" + sellPrice4 +
                ", sellPrice5=" + sellPrice5 +
                ", sellPrice6=" + sellPrice6 +
                ", sellPrice7=" + sellPrice7 +
                ", sellPrice8=" + sellPrice8 +
                ", sellPrice9=" + sellPrice9 +
                ", sellVolume0=" + sellVolume0 +
                ", sellVolume1=" + sellVolume1 +
                ", sellVolume2=" + sellVolume2 +
                ", sellVolume3=" + sellVolume3 +
                ", sellVolume4=" + sellVolume4 +
                ", sellVolume5=" + sellVolume5 +
                ", sellVolume6=" + sellVolume6 +
                ", sellVolume7=" + sellVolume7 +
                ", sellVolume8=" + sellVolume8 +
                ", sellVolume9=" + sellVolume9 +
                ", sellBroker0=" + sellBroker0 +
                ", sellBroker1=" + sellBroker1 +
                ", sellBroker2=" + sellBroker2 +
                ", sellBroker3=" + sellBroker3 +
                ", sellBroker4=" + sellBroker4 +
                ", sellBroker5=" + sellBroker5 +
                ", sellBroker6=" + sellBroker6 +
                ", sellBroker7=" + sellBroker7 +
                ", sellBroker8=" + sellBroker8 +
                ", sellBroker9=" + sellBroker9 +
                ", endDate='" + endDate + '\'' +
                ", strikePrice=" + strikePrice +
                ", referencePrice=" + referencePrice +
                ", referenceLowerPrice=" + referenceLowerPrice +
                ", referenceUpperPrice=" + referenceUpperPrice +
                ", orderImbDirection='" + orderImbDirection + '\'' +
                ", orderImbQuantity=" + orderImbQuantity +
                '}';
    }
}
