package com.telrerel.yxg.module.bean;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.db.symbol.SymbolData;
import com.telrerel.yxg.callback.KeyProvider;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.io.Serializable;

/**
 * 行情快照: one stock's quote as the quote server sends it, with ten levels of bid and ask; the
 * fields and their JSON keys are SymbolData's. Prices and volumes are NaN until they arrive;
 * brokers are -1.
 */
public class Symbol extends SymbolData implements KeyProvider, Serializable {

    /** Derived data merged in from other requests; not part of the quote reply. */
    public transient Finance finance = new Finance();
    public transient SymbolWarrant symbolWarrant;
    public transient UpDownNum upDownNum;

    public Symbol() {
    }

    @Override
    public String getKey() {
        return Stocks.getKey(market, code);
    }

    public int getDec() {
        return dec;
    }

    /**
     * Decimal count used for values that are not prices (rates, ratios): never less than 2.
     */
    public int getOtherDec() {
        return Math.max(dec, 2);
    }

    /**
     * Smallest price step at this symbol's decimal count, e.g. 0.01 for dec 2.
     */
    public double getMinChangePrice() {
        return 1 / Math.pow(10, dec);
    }

    /**
     * Base price of the change: the last settle price for China futures, otherwise the last close.
     */
    public double getSettlePrice() {
        return Double.isNaN(lastSettle) ? lastClose : lastSettle;
    }

    private double basePrice(Context context) {
        return context != null && MarketUtils.isCNFutures(context, market) ? getSettlePrice() : lastClose;
    }

    /**
     * Price change against the base price; NaN while either is unknown.
     */
    public double getChange(Context context) {
        return price - basePrice(context);
    }

    /**
     * Change of the given price (e.g. the best bid or ask) against the same base price as
     * getChange(Context).
     */
    public double getChange(Context context, double price) {
        return price - basePrice(context);
    }

    /**
     * Change as a fraction of the base price (0.01 is 1%); NaN while unknown or the base is 0.
     */
    public double getChangePct(Context context) {
        double base = basePrice(context);
        if (Double.isNaN(base) || base == 0) {
            return Double.NaN;
        }
        return (price - base) / base;
    }

    public Finance getFinance() {
        return finance;
    }

    public SymbolWarrant getSymbolWarrant() {
        return symbolWarrant;
    }

    public UpDownNum getUpDownNum() {
        return upDownNum;
    }

    /** 内盘 */
    public double getBuyVolume() {
        return buyVolume;
    }

    public double[] getBuyPriceValues() {
        return new double[]{buyPrice0, buyPrice1, buyPrice2, buyPrice3, buyPrice4, buyPrice5, buyPrice6, buyPrice7, buyPrice8, buyPrice9};
    }

    public double[] getSellPriceValues() {
        return new double[]{sellPrice0, sellPrice1, sellPrice2, sellPrice3, sellPrice4, sellPrice5, sellPrice6, sellPrice7, sellPrice8, sellPrice9};
    }

    public double[] getBuyVolumeValues() {
        return new double[]{buyVolume0, buyVolume1, buyVolume2, buyVolume3, buyVolume4, buyVolume5, buyVolume6, buyVolume7, buyVolume8, buyVolume9};
    }

    public double[] getSellVolumeValues() {
        return new double[]{sellVolume0, sellVolume1, sellVolume2, sellVolume3, sellVolume4, sellVolume5, sellVolume6, sellVolume7, sellVolume8, sellVolume9};
    }

    public long[] getBuyBrokers() {
        return new long[]{buyBroker0, buyBroker1, buyBroker2, buyBroker3, buyBroker4, buyBroker5, buyBroker6, buyBroker7, buyBroker8, buyBroker9};
    }

    public long[] getSellBrokers() {
        return new long[]{sellBroker0, sellBroker1, sellBroker2, sellBroker3, sellBroker4, sellBroker5, sellBroker6, sellBroker7, sellBroker8, sellBroker9};
    }

    /** Bid prices formatted at this symbol's decimal count, level 1 first. */
    public String[] getBuyPrices() {
        return formatPrices(getBuyPriceValues());
    }

    /** Ask prices formatted at this symbol's decimal count, level 1 first. */
    public String[] getSellPrices() {
        return formatPrices(getSellPriceValues());
    }

    private String[] formatPrices(double[] values) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = QuoteUtils.getPrice(values[i], dec);
        }
        return result;
    }

    public String[] getBuyVolumes(Context context) {
        return getBuyVolumes(context, 0);
    }

    public String[] getSellVolumes(Context context) {
        return getSellVolumes(context, 0);
    }

    /** Bid volumes formatted with dec decimals (Chinese units for HK and A shares). */
    public String[] getBuyVolumes(Context context, int dec) {
        return formatVolumes(getBuyVolumeValues(), dec);
    }

    /** Ask volumes formatted with dec decimals (Chinese units for HK and A shares). */
    public String[] getSellVolumes(Context context, int dec) {
        return formatVolumes(getSellVolumeValues(), dec);
    }

    private String[] formatVolumes(double[] values, int dec) {
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = QuoteUtils.getVolume(values[i], dec, true, null);
        }
        return result;
    }

    /**
     * Volume at one level: mode "B" for the bid side, anything else for the ask side.
     */
    public double getVolume(Context context, String mode, int position) {
        double[] values = "B".equals(mode) ? getBuyVolumeValues() : getSellVolumeValues();
        return position >= 0 && position < values.length ? values[position] : Double.NaN;
    }

    /** Colours of the bid prices: up, down or flat against the base price. */
    public int[] getBuyColors(Context context) {
        return colors(context, getBuyPriceValues());
    }

    /** Colours of the ask prices: up, down or flat against the base price. */
    public int[] getSellColors(Context context) {
        return colors(context, getSellPriceValues());
    }

    private int[] colors(Context context, double[] prices) {
        double base = basePrice(context);
        int[] result = new int[prices.length];
        for (int i = 0; i < prices.length; i++) {
            result[i] = BUtils.getColor(context, QuoteUtils.getChang(prices[i], base), -1);
        }
        return result;
    }

    /** 委买总量: the sum of the first five bid volumes (NaN levels count as 0). */
    public double getFiveBuyVolume() {
        return sumFive(getBuyVolumeValues());
    }

    /** 委卖总量: the sum of the first five ask volumes (NaN levels count as 0). */
    public double getFiveSellVolume() {
        return sumFive(getSellVolumeValues());
    }

    private static double sumFive(double[] values) {
        double sum = 0;
        for (int i = 0; i < 5; i++) {
            if (!Double.isNaN(values[i])) {
                sum += values[i];
            }
        }
        return sum;
    }

    /**
     * True when a push carried neither a price nor a volume, so there is nothing to show.
     */
    public boolean isPushingNothing() {
        return Double.isNaN(price) && Double.isNaN(currVolume) && Double.isNaN(buyPrice0) && Double.isNaN(sellPrice0);
    }

    public boolean isSameAs(Symbol symbol) {
        return symbol != null && market == symbol.market && !TextUtils.isEmpty(code) && code.equals(symbol.code);
    }

    public boolean isSameAs(Finance finance) {
        return finance != null && market == finance.marketId && !TextUtils.isEmpty(code) && code.equals(finance.code);
    }

    /** Keeps the finance data when it belongs to this symbol. */
    public void copy(Finance finance) {
        if (isSameAs(finance)) {
            this.finance = finance;
        }
    }

    /** Keeps the warrant data when it belongs to this symbol. */
    public void copy(SymbolWarrant symbolWarrant) {
        if (symbolWarrant != null) {
            this.symbolWarrant = symbolWarrant;
        }
    }

    /**
     * Copies every quote value of the same symbol, with its name and decimals; a blank bean (no
     * code yet) first takes the other's identity. Another symbol changes nothing.
     */
    public void copy(Symbol symbol) {
        if (symbol != null && TextUtils.isEmpty(code)) {
            market = symbol.market;
            code = symbol.code;
            tradeCode = symbol.tradeCode;
            commodityCode = symbol.commodityCode;
            name = symbol.name;
            shortName = symbol.shortName;
            enName = symbol.enName;
            twName = symbol.twName;
            dec = symbol.dec;
            tradeTimeId = symbol.tradeTimeId;
        }
        if (isSameAs(symbol)) {
            name = symbol.name;
            dec = symbol.dec;
            lotSize = symbol.lotSize;
            copyFields(symbol, false);
        }
    }

    /**
     * Merges a push of the same symbol: only the values the push carries (not NaN, not empty)
     * replace the stored ones.
     */
    public void copyPush(Symbol symbol) {
        if (isSameAs(symbol)) {
            copyFields(symbol, true);
        }
    }

    /** Takes identity and price from a list item, so a detail page can show it before the quote arrives. */
    public void copyOnly(BaseStock stock) {
        if (stock == null) {
            return;
        }
        market = stock.marketId;
        code = stock.code;
        name = stock.name;
        shortName = stock.cnName;
        twName = stock.twName;
        enName = stock.enName;
        tradeCode = stock.tradeCode;
        commodityCode = stock.commodityCode;
        tradeTimeId = stock.tradeTimeId;
        dec = stock.dec;
        price = stock.price;
        lastClose = stock.lastClose;
        time = stock.time;
    }

    /** Resets all quote values to unknown; identity fields stay. */
    public void clean() {
        copyFields(new Symbol(), false);
    }

    private void copyFields(Symbol s, boolean push) {
        time = pick(s.time, time, push);
        price = pick(s.price, price, push);
        open = pick(s.open, open, push);
        close = pick(s.close, close, push);
        high = pick(s.high, high, push);
        low = pick(s.low, low, push);
        average = pick(s.average, average, push);
        lastClose = pick(s.lastClose, lastClose, push);
        lastSettle = pick(s.lastSettle, lastSettle, push);
        settle = pick(s.settle, settle, push);
        currVolume = pick(s.currVolume, currVolume, push);
        volume = pick(s.volume, volume, push);
        amount = pick(s.amount, amount, push);
        volumeRate = pick(s.volumeRate, volumeRate, push);
        buyVolume = pick(s.buyVolume, buyVolume, push);
        sellVolume = pick(s.sellVolume, sellVolume, push);
        pe = pick(s.pe, pe, push);
        tradeRate = pick(s.tradeRate, tradeRate, push);
        moneyIn = pick(s.moneyIn, moneyIn, push);
        riseRate = pick(s.riseRate, riseRate, push);
        sellAmount = pick(s.sellAmount, sellAmount, push);
        lastHold = pick(s.lastHold, lastHold, push);
        curHold = pick(s.curHold, curHold, push);
        hold = pick(s.hold, hold, push);
        riseLimit = pick(s.riseLimit, riseLimit, push);
        fallLimit = pick(s.fallLimit, fallLimit, push);
        buyPrice0 = pick(s.buyPrice0, buyPrice0, push);
        buyPrice1 = pick(s.buyPrice1, buyPrice1, push);
        buyPrice2 = pick(s.buyPrice2, buyPrice2, push);
        buyPrice3 = pick(s.buyPrice3, buyPrice3, push);
        buyPrice4 = pick(s.buyPrice4, buyPrice4, push);
        buyPrice5 = pick(s.buyPrice5, buyPrice5, push);
        buyPrice6 = pick(s.buyPrice6, buyPrice6, push);
        buyPrice7 = pick(s.buyPrice7, buyPrice7, push);
        buyPrice8 = pick(s.buyPrice8, buyPrice8, push);
        buyPrice9 = pick(s.buyPrice9, buyPrice9, push);
        buyVolume0 = pick(s.buyVolume0, buyVolume0, push);
        buyVolume1 = pick(s.buyVolume1, buyVolume1, push);
        buyVolume2 = pick(s.buyVolume2, buyVolume2, push);
        buyVolume3 = pick(s.buyVolume3, buyVolume3, push);
        buyVolume4 = pick(s.buyVolume4, buyVolume4, push);
        buyVolume5 = pick(s.buyVolume5, buyVolume5, push);
        buyVolume6 = pick(s.buyVolume6, buyVolume6, push);
        buyVolume7 = pick(s.buyVolume7, buyVolume7, push);
        buyVolume8 = pick(s.buyVolume8, buyVolume8, push);
        buyVolume9 = pick(s.buyVolume9, buyVolume9, push);
        sellPrice0 = pick(s.sellPrice0, sellPrice0, push);
        sellPrice1 = pick(s.sellPrice1, sellPrice1, push);
        sellPrice2 = pick(s.sellPrice2, sellPrice2, push);
        sellPrice3 = pick(s.sellPrice3, sellPrice3, push);
        sellPrice4 = pick(s.sellPrice4, sellPrice4, push);
        sellPrice5 = pick(s.sellPrice5, sellPrice5, push);
        sellPrice6 = pick(s.sellPrice6, sellPrice6, push);
        sellPrice7 = pick(s.sellPrice7, sellPrice7, push);
        sellPrice8 = pick(s.sellPrice8, sellPrice8, push);
        sellPrice9 = pick(s.sellPrice9, sellPrice9, push);
        sellVolume0 = pick(s.sellVolume0, sellVolume0, push);
        sellVolume1 = pick(s.sellVolume1, sellVolume1, push);
        sellVolume2 = pick(s.sellVolume2, sellVolume2, push);
        sellVolume3 = pick(s.sellVolume3, sellVolume3, push);
        sellVolume4 = pick(s.sellVolume4, sellVolume4, push);
        sellVolume5 = pick(s.sellVolume5, sellVolume5, push);
        sellVolume6 = pick(s.sellVolume6, sellVolume6, push);
        sellVolume7 = pick(s.sellVolume7, sellVolume7, push);
        sellVolume8 = pick(s.sellVolume8, sellVolume8, push);
        sellVolume9 = pick(s.sellVolume9, sellVolume9, push);
        buyBroker0 = pick(s.buyBroker0, buyBroker0, push);
        buyBroker1 = pick(s.buyBroker1, buyBroker1, push);
        buyBroker2 = pick(s.buyBroker2, buyBroker2, push);
        buyBroker3 = pick(s.buyBroker3, buyBroker3, push);
        buyBroker4 = pick(s.buyBroker4, buyBroker4, push);
        buyBroker5 = pick(s.buyBroker5, buyBroker5, push);
        buyBroker6 = pick(s.buyBroker6, buyBroker6, push);
        buyBroker7 = pick(s.buyBroker7, buyBroker7, push);
        buyBroker8 = pick(s.buyBroker8, buyBroker8, push);
        buyBroker9 = pick(s.buyBroker9, buyBroker9, push);
        sellBroker0 = pick(s.sellBroker0, sellBroker0, push);
        sellBroker1 = pick(s.sellBroker1, sellBroker1, push);
        sellBroker2 = pick(s.sellBroker2, sellBroker2, push);
        sellBroker3 = pick(s.sellBroker3, sellBroker3, push);
        sellBroker4 = pick(s.sellBroker4, sellBroker4, push);
        sellBroker5 = pick(s.sellBroker5, sellBroker5, push);
        sellBroker6 = pick(s.sellBroker6, sellBroker6, push);
        sellBroker7 = pick(s.sellBroker7, sellBroker7, push);
        sellBroker8 = pick(s.sellBroker8, sellBroker8, push);
        sellBroker9 = pick(s.sellBroker9, sellBroker9, push);
        strikePrice = pick(s.strikePrice, strikePrice, push);
        referencePrice = pick(s.referencePrice, referencePrice, push);
        referenceLowerPrice = pick(s.referenceLowerPrice, referenceLowerPrice, push);
        referenceUpperPrice = pick(s.referenceUpperPrice, referenceUpperPrice, push);
        orderImbDirection = pick(s.orderImbDirection, orderImbDirection, push);
        orderImbQuantity = pick(s.orderImbQuantity, orderImbQuantity, push);
        serverTime = pick(s.serverTime, serverTime, push);
    }

    private static double pick(double value, double old, boolean push) {
        return push && Double.isNaN(value) ? old : value;
    }

    private static long pick(long value, long old, boolean push) {
        return push && value == -1 ? old : value;
    }

    private static String pick(String value, String old, boolean push) {
        return push && TextUtils.isEmpty(value) ? old : value;
    }

    /** The list-row summary of this quote. */
    public StockSummaryBean toStockSummaryBean() {
        StockSummaryBean bean = new StockSummaryBean();
        bean.setCode(code);
        bean.setName(name);
        bean.setMarketId(market);
        bean.setSymbol(code + Stocks.getMarkSuffix(market));
        bean.setTradeCode(tradeCode);
        bean.setTradeTimeId(tradeTimeId);
        bean.setCurrent(QuoteUtils.getPrice(price, dec));
        bean.setPre_close(QuoteUtils.getPrice(lastClose, dec));
        bean.setOpen(QuoteUtils.getPrice(open, dec));
        bean.setHigh(QuoteUtils.getPrice(high, dec));
        bean.setLow(QuoteUtils.getPrice(low, dec));
        bean.setVolume(String.valueOf(volume));
        bean.setBalance(String.valueOf(amount));
        bean.setChange_amount(QuoteUtils.getPrice(price - lastClose, dec));
        bean.setChange_rate(String.valueOf(lastClose == 0 || Double.isNaN(lastClose) ? Double.NaN : (price - lastClose) / lastClose * 100));
        bean.setAsk(fiveLevels(getSellPriceValues(), getSellVolumeValues()));
        bean.setBid(fiveLevels(getBuyPriceValues(), getBuyVolumeValues()));
        return bean;
    }

    /** "price,volume" for levels one to five, as the five-range views parse them; a missing level is 0. */
    private String fiveLevels(double[] prices, double[] volumes) {
        StringBuilder levels = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if (i > 0) levels.append(',');
            levels.append(QuoteUtils.getPrice(prices[i], dec)).append(',').append(Double.isNaN(volumes[i]) ? 0 : (long) volumes[i]);
        }
        return levels.toString();
    }

    /** One line for logs. */
    public String getShowString() {
        return "Symbol{" + market + "." + code + " price=" + price + " lastClose=" + lastClose
                + " volume=" + volume + " time=" + time + "}";
    }

    @Override
    public String toString() {
        return getShowString();
    }
}
