/*
 * Models one quoted instrument: names in several forms, trading codes, dec, and a latest price and
 * previous close, where NaN means not yet known. Data enters through the constructors, the static
 * create helpers, or copies from a Symbol, Warrant, TickPush or another BaseStock. copyOnly fills
 * identity details first, then settles lastClose and then price, while copyPush only overwrites
 * what the push carries. isSameAs and equals match on market id plus a non-empty code, and
 * getChange and getChangePct derive from price and lastClose.
 */
package com.telrerel.yxg.module.bean;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据的的entity,
 */
public class BaseStock extends SymbolMark {
    /** The stock's full symbol as the detail pages take it (e.g. market prefix and code). */
    public String symbol;
    public String name;
    public String cnName;
    public String twName;
    public String enName;
    public String tradeCode;
    public String commodityCode;
    public int tradeTimeId;
    public int stockType;

    /**
     * dec starts at 2; copy(Warrant) sets 3 and the Symbol copies take symbol.getDec().
     */
    public int dec = 2;
    /**
     * NaN in price or lastClose makes getChange and getChangePct return NaN, so a stock with no
     * quote yet shows no change value rather than zero.
     */
    public double price = Double.NaN;
    public double lastClose = Double.NaN;
    /**
     * copy() carries this flag to the new instance, but copy(BaseStock) leaves both it and symbol
     * as they were on the target.
     */
    private boolean isSelected = false;
    public String time;

    /**
     * Starts with market -1 and an empty code, so isSameAs returns false for this stock until a
     * code is set.
     */
    public BaseStock() {
        this(-1, "");
    }

    public BaseStock(int marketId, String code) {
        super(marketId, code);
    }

    public BaseStock(int marketId, String code, String name, String twName, String enName, int tradeTimeId) {
        super(marketId, code);
        this.name = name;
        this.twName = twName;
        this.enName = enName;
        this.tradeTimeId = tradeTimeId;
    }

    /**
     * Takes only market and code from the order; every other field keeps its default, such as dec
     * 2 and NaN prices.
     */
    public BaseStock(SimpleStock order) {
        super(order.marketId, order.code);
    }

    public String getCurrentName(Context context) {
        return TransferUtils.transferName(context, name, twName, enName);
    }

    /**
     * Returns the absolute move, e.g. price 10.5 and lastClose 10.0 give 0.5.
     */
    public double getChange() {
        if (Double.isNaN(price) || Double.isNaN(lastClose)) {
            return Double.NaN;
        }
        // A zero on either side is reported as no change instead of a move to or from zero.
        if (lastClose == 0.0 || price == 0.0) {
            return 0.0;
        }
        return price - lastClose;
    }

    public double getChangePct() {
        if (Double.isNaN(price) || Double.isNaN(lastClose)) {
            return Double.NaN;
        }
        if (lastClose == 0.0 || price == 0.0) {
            return 0.0;
        }
        // A fraction, not scaled by 100: price 10.5 against lastClose 10.0 gives 0.05; the zero
        // check above keeps this from dividing by zero.
        return (price - lastClose) / lastClose;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a fresh instance field by field, including symbol and isSelected.
     */
    public BaseStock copy() {
        BaseStock baseStock = new BaseStock();
        baseStock.symbol = symbol;
        baseStock.name = name;
        baseStock.cnName = cnName;
        baseStock.twName = twName;
        baseStock.enName = enName;
        baseStock.code = code;
        baseStock.tradeCode = tradeCode;
        baseStock.marketId = marketId;
        baseStock.stockType = stockType;
        baseStock.dec = dec;
        baseStock.price = price;
        baseStock.lastClose = lastClose;
        baseStock.isSelected = isSelected;
        baseStock.time = time;
        baseStock.commodityCode = commodityCode;
        baseStock.tradeTimeId = tradeTimeId;
        return baseStock;
    }

    public void copy(BaseStock baseStock) {
        this.marketId = baseStock.marketId;
        this.code = baseStock.code;
        this.name = baseStock.name;
        this.cnName = baseStock.cnName;
        this.twName = baseStock.twName;
        this.enName = baseStock.enName;
        this.dec = baseStock.dec;
        this.tradeCode = baseStock.tradeCode;
        this.stockType = baseStock.stockType;
        this.price = baseStock.price;
        this.lastClose = baseStock.lastClose;
        this.time = baseStock.time;
        this.commodityCode = baseStock.commodityCode;
        this.tradeTimeId = baseStock.tradeTimeId;
    }

    /**
     * copy Symbol if isSameAs
     *
     * @param symbol 数据的的entity
     */
    public void copy(Symbol symbol) {
        // Copies only when market and code match, so a null or mismatched Symbol, or an empty code
        // here, leaves every field unchanged.
        if (isSameAs(symbol)) {
            copyOnly(symbol);
        }
    }

    /**
     * name becomes whichever of the warrant's three names TransferUtils returns for the context,
     * while cnName keeps warrant.name; price and lastClose are not touched.
     */
    public void copy(Warrant warrant, Context context) {
        name = TransferUtils.transferName(context, warrant.name, warrant.twName, warrant.enName);
        cnName = warrant.name;
        twName = warrant.twName;
        enName = warrant.enName;
        marketId = warrant.marketId;
        code = warrant.code;
        dec = 3;
        tradeCode = warrant.code;
    }


    /**
     * Fills identity and display fields only; price and lastClose are left to copyOnly and
     * copyOnlyWithoutLastClose.
     */
    public void copySymbolDetail(Symbol symbol) {
        name = TransferUtils.transferName(BUtils.getApp(), symbol);
        cnName = symbol.shortName;
        twName = symbol.twName;
        enName = symbol.enName;
        marketId = symbol.market;
        code = symbol.code;
        // Must come after marketId is assigned above, because the stock type is derived from the
        // new market id, not the previous one.
        stockType = Stocks.getStockType(marketId);
        tradeCode = symbol.tradeCode;
        dec = symbol.getDec();
        time = symbol.serverTime;
        commodityCode = symbol.commodityCode;
        tradeTimeId = symbol.tradeTimeId;
    }

    /**
     * copy Symbol to this
     *
     * @param symbol 数据的的entity
     */
    public void copyOnly(Symbol symbol) {
        copySymbolDetail(symbol);
        // Where MarketUtils.isCNFutures reports true, the settle price stands in for lastClose;
        // this must precede the price line, which may fall back to it.
        lastClose = MarketUtils.isCNFutures(BUtils.getApp(), symbol.market) ?
                symbol.getSettlePrice() : symbol.lastClose;
        // Price falls back in order: symbol.price, then buyPrice0, then lastClose; e.g. price NaN,
        // buyPrice0 NaN and lastClose 12.3 give price 12.3, so getChange returns 0.
        price = !Double.isNaN(symbol.price) ? symbol.price : Double.isNaN(symbol.buyPrice0) ? lastClose : symbol.buyPrice0;
    }

    public void copyOnlyWithoutLastClose(Symbol symbol) {
        copySymbolDetail(symbol);
        // Keeps the existing lastClose and has no lastClose fallback, so price becomes NaN when
        // both symbol.price and buyPrice0 are NaN.
        price = !Double.isNaN(symbol.price) ? symbol.price : symbol.buyPrice0;
    }

    /**
     * copy tick data to this
     *
     * @param tickPush 数据的的entity
     */
    public void copyPush(TickPush tickPush) {
        // A null push or a NaN price leaves price unchanged, so a push without a price never
        // clears a known quote.
        if (tickPush != null) {
            if (!Double.isNaN(tickPush.price)) {
                price = tickPush.price;
            }
        }
    }

    /**
     * copy Symbol to this
     *
     * @param symbol 数据的的entity
     */
    public void copyPush(Symbol symbol) {
        if (symbol != null) {
            if (!Double.isNaN(symbol.price)) {
                price = symbol.price;
            }
            // time is replaced only by a non-empty value; other Symbol fields are ignored on this
            // path.
            if (!TextUtils.isEmpty(symbol.time)) {
                time = symbol.time;
            }

        }
    }

    public boolean isSameAs(Symbol symbol) {
        // An empty code here never matches, even another empty code; createEmpty's "--" code is
        // not empty, so two such placeholders with market -1 do match.
        return symbol != null
                && marketId == symbol.market
                && !TextUtils.isEmpty(code) && code.equals(symbol.code);
    }

    public boolean isSameAs(BaseStock compare) {
        return compare != null
                && marketId == compare.marketId
                && !TextUtils.isEmpty(code) && code.equals(compare.code);
    }

    public boolean isSameAs(TickPush tickPush) {
        return tickPush != null
                && marketId == tickPush.marketId
                && !TextUtils.isEmpty(code) && code.equals(tickPush.code);
    }

    public static List<BaseStock> createEmptyList(int size) {
        // A negative size gives capacity 0 and no loop passes, so the result is an empty list;
        // each element is a separate createEmpty instance.
        List<BaseStock> stocks = new ArrayList<>(size < 0 ? 0 : size);
        for (int i = 0; i < size; i++) {
            stocks.add(createEmpty());
        }
        return stocks;
    }

    public static BaseStock createEmpty() {
        // Placeholder with "--" as name and code, market -1 and NaN prices, so its change values
        // come out NaN.
        return create("--", "--", -1, 2, Double.NaN, Double.NaN);
    }

    /**
     * Sets all four names to the same string and stockType to -1; symbol, tradeCode and
     * commodityCode stay null.
     */
    public static BaseStock create(String name, String code, int marketId, int dec, double price, double lastClose) {
        BaseStock baseStock = new BaseStock();
        baseStock.name = name;
        baseStock.cnName = name;
        baseStock.twName = name;
        baseStock.enName = name;
        baseStock.marketId = marketId;
        baseStock.code = code;
        baseStock.stockType = -1;
        baseStock.dec = dec;
        baseStock.price = price;
        baseStock.lastClose = lastClose;
        // time is stamped at creation from the local clock, not taken from a quote.
        baseStock.time = DateTimeUtils.getLocalTime();
        baseStock.tradeTimeId = 0;
        return baseStock;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and any type other than Symbol or BaseStock (subclasses included) give false; the
        // two matches use market and code.
        if (obj == null) {
            return false;
        } else if (obj instanceof Symbol) {
            return isSameAs((Symbol) obj);
        } else if (obj instanceof BaseStock) {
            return isSameAs((BaseStock) obj);
        }
        return false;
    }

    public SimpleStock getSimpleStock()
    {
        // Carries only market and code, so names and prices are not part of the result.
        return new SimpleStock(marketId, code);
    }

    @Override
    public String toString() {
        return "BaseStock{" +
                "name='" + name + '\'' +
                ", cnName='" + cnName + '\'' +
                ", twName='" + twName + '\'' +
                ", enName='" + enName + '\'' +
                ", tradeCode='" + tradeCode + '\'' +
                ", commodityCode='" + commodityCode + '\'' +
                ", tradeTimeId=" + tradeTimeId +
                ", stockType=" + stockType +
                ", dec=" + dec +
                ", price=" + price +
                ", lastClose=" + lastClose +
                ", time='" + time + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
