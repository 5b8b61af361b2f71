package com.telrerel.yxg.utils.market;

import android.text.TextUtils;

import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Market-id rules. The ids follow the ones the app names: Shanghai 0-7 (0 its index, 3 its
 * funds), Shenzhen 1000-1008 (1000 its index, 1003 its funds, 1004 and 1008 boards), the
 * Shanghai/Shenzhen blocks 101 and 1101, Beijing 3000-3008 (3000 its index), Hong Kong
 * 2000-2999 (2002 main board, 2031 GEM, 2004 and 2007 warrants and CBBCs, 2005 indexes, 2006
 * index futures, 2010 stock options, 2016 and 2021 the Shanghai and Shenzhen connect A-shares),
 * futures 5000-5999, international indexes 8000-8999, forex 9000-9999 and US 40000-40999.
 */
public class Stocks {

    /** Stock types, as FragmentFactory switches on them. */
    public static final int TYPE_HS_INDEX = 0;
    public static final int TYPE_HK_STOCK = 1;
    public static final int TYPE_HK_WARRANT = 2;
    public static final int TYPE_HK_OPTION = 3;
    public static final int TYPE_HS_STOCK = 4;
    public static final int TYPE_HK_INDEX = 5;
    public static final int TYPE_HSGT_STOCK = 6;
    public static final int TYPE_INTERNATIONAL_INDEX = 7;
    public static final int TYPE_US_STOCK = 8;
    public static final int TYPE_FUTURES = 9;
    public static final int TYPE_FOREX = 11;
    public static final int TYPE_BLOCK = 12;

    public static boolean isSHMarket(int market) {
        return market >= 0 && market <= 7;
    }

    public static boolean isSZMarket(int market) {
        return market >= 1000 && market <= 1008;
    }

    public static boolean isBJMarket(int market) {
        return market >= 3000 && market <= 3008;
    }

    /** Shanghai, Shenzhen (with their blocks and connect markets) and Beijing. */
    public static boolean isHSMarket(int market) {
        return MarketUtils.isHSMarket(market) || isBJMarket(market);
    }

    public static boolean isHKMarket(int market) {
        return market >= 2000 && market <= 2999;
    }

    public static boolean isUSMarket(int market) {
        return market >= 40000 && market <= 40999;
    }

    public static boolean isBlockMarket(int market) {
        return market == 101 || market == 1101;
    }

    public static boolean isFund(int market) {
        return market == 3 || market == 1003;
    }

    public static boolean isInternationalIndex(int market) {
        return market >= 8000 && market <= 8999;
    }

    public static boolean isForex(int market) {
        return market >= 9000 && market <= 9999;
    }

    public static boolean isIndex(int market) {
        return market == 0 || market == 1000 || market == 3000 || market == 2005 || isInternationalIndex(market);
    }

    public static boolean isFutures(int market) {
        return market == 2006 || (market >= 5000 && market <= 5999);
    }

    public static boolean isHKOption(int market) {
        return market == 2010;
    }

    public static boolean isWarrant(int market) {
        return market == 2004 || market == 2007;
    }

    /** Hong Kong listed securities: not the indexes, futures or options, nor the connect A-shares. */
    public static boolean isHKStock(int market) {
        return isHKMarket(market) && market != 2005 && !isFutures(market) && !isHKOption(market)
                && market != 2016 && market != 2021;
    }

    /** Hong Kong stocks and warrants, the ones that have a company-info page. */
    public static boolean isHKStockInfo(int market) {
        int type = getStockType(market);
        return type == TYPE_HK_STOCK || type == TYPE_HK_WARRANT;
    }

    /** Tradable stocks (not indexes, blocks, funds or derivatives). */
    public static boolean isStock(int market) {
        if (isIndex(market) || isBlockMarket(market) || isFund(market)) {
            return false;
        }
        return isHSMarket(market) || isHKStock(market) && !isWarrant(market) || isUSMarket(market);
    }

    public static int getStockType(int market) {
        if (isBlockMarket(market)) {
            return TYPE_BLOCK;
        }
        if (isInternationalIndex(market)) {
            return TYPE_INTERNATIONAL_INDEX;
        }
        if (market == 2005) {
            return TYPE_HK_INDEX;
        }
        if (isIndex(market)) {
            return TYPE_HS_INDEX;
        }
        if (market == 2016 || market == 2021) {
            return TYPE_HSGT_STOCK;
        }
        if (isFutures(market)) {
            return TYPE_FUTURES;
        }
        if (isHKOption(market)) {
            return TYPE_HK_OPTION;
        }
        if (isWarrant(market)) {
            return TYPE_HK_WARRANT;
        }
        if (isHKMarket(market)) {
            return TYPE_HK_STOCK;
        }
        if (isUSMarket(market)) {
            return TYPE_US_STOCK;
        }
        if (isForex(market)) {
            return TYPE_FOREX;
        }
        return TYPE_HS_STOCK;
    }

    /** Price decimals: three for Hong Kong, US and funds, two for the rest. */
    public static int getDecByMarket(int market) {
        if (isFund(market) || isHKMarket(market) && market != 2016 && market != 2021 || isUSMarket(market)) {
            return 3;
        }
        if (isForex(market)) {
            return 4;
        }
        return 2;
    }

    /** "SH", "SZ", "BJ", "HK", "US", or "" for other markets. */
    public static String getMarkString(int market) {
        if (isSHMarket(market) || market == 101 || market == 2016) {
            return "SH";
        }
        if (isSZMarket(market) || market == 1101 || market == 2021) {
            return "SZ";
        }
        if (isBJMarket(market)) {
            return "BJ";
        }
        if (isHKMarket(market)) {
            return "HK";
        }
        if (isUSMarket(market)) {
            return "US";
        }
        return "";
    }

    /** The symbol suffix: ".SS", ".SZ", ".BJ", ".HK", ".US", or "". */
    public static String getMarkSuffix(int market) {
        String mark = getMarkString(market);
        if (TextUtils.isEmpty(mark)) {
            return "";
        }
        return "SH".equals(mark) ? ".SS" : "." + mark;
    }

    public static String getKey(int market, String code) {
        return market + "_" + code;
    }

    /** The sort field the quote server takes is the sort type itself; none selected means 0. */
    public static int getSortFieldBySortType(int sortType) {
        return Math.max(sortType, 0);
    }

    /** The market whose list stands for an index's constituents: the GEM index lists GEM. */
    public static int getSpecialMarketIdBy(SimpleStock stock) {
        if (stock != null && stock.equals(IndexStockConstants.gemIndex)) {
            return 2031;
        }
        return -1;
    }

    /** The board an index stands for: ChiNext and the 395003 index; -1 for others. */
    public static int getSpecialBlockIdBy(SimpleStock stock) {
        if (stock == null) {
            return -1;
        }
        if (stock.equals(IndexStockConstants.chiNextIndex)) {
            return 1008;
        }
        if (stock.equals(IndexStockConstants.sz395003Index)) {
            return 1004;
        }
        return -1;
    }

    public static StockRankBean.MarketBean getStockByCode(StockDigest digest) {
        return new StockRankBean.MarketBean(1, NumberUtils.toInt(digest.getMarket()));
    }

    public static List<SimpleStock> getHKIndexStocks() {
        List<SimpleStock> stocks = new ArrayList<>(3);
        stocks.add(IndexStockConstants.hangSengIndex);
        stocks.add(IndexStockConstants.hsceiIndex);
        stocks.add(IndexStockConstants.gemIndex);
        return stocks;
    }

    /** Minutes since midnight of a "yyyy-M-d H:m:s" time. */
    public static long getMinute(String time) {
        return getMinute(DateTimeUtils.getTime(time));
    }

    /** Minutes since local midnight of a timestamp in milliseconds. */
    public static long getMinute(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE);
    }

    /** The date part of "yyyy-M-d H:m:s". */
    public static String getDayOnly(String time) {
        if (time == null) {
            return "";
        }
        int space = time.indexOf(' ');
        return space > 0 ? time.substring(0, space) : time;
    }

    /**
     * The trade day and the minute of the market's server time; the symbol's own sessions decide
     * whether a night-session minute belongs to the next trade day.
     */
    public static Result getMinutes(MarketInfo info, SymbolOCTime time) {
        String serverTime = info.serverTime;
        long minute = TextUtils.isEmpty(serverTime) ? getMinute(System.currentTimeMillis()) : getMinute(serverTime);
        String tradeDay = PointSupplement.getInstance().getTradeDay(
                TextUtils.isEmpty(serverTime) ? DateTimeUtils.getTime(System.currentTimeMillis()) : serverTime, info, time);
        return new Result(tradeDay, minute);
    }

    public static class Result {
        private final String tradeDay;
        private final long timeValue;

        public Result(String tradeDay, long timeValue) {
            this.tradeDay = tradeDay;
            this.timeValue = timeValue;
        }

        public String getTradeDay() {
            return tradeDay;
        }

        public long getTimeValue() {
            return timeValue;
        }
    }
}
