/*
 * Keeps process-wide static caches of market metadata: big markets, sub markets, per-market info,
 * per-symbol spread tables and per-market trading times. The put methods store market info,
 * spreads and trading times in memory and, when given a Context, also as JSON in preferences via
 * PreferencesUtils. The matching get methods check memory first. They read preferences only when
 * their map already exists and a Context is passed, and they cache what they parse. The list-based
 * queries (sub-market grouping, market id arrays, Hong Kong markets, lookup by id) read the lists
 * that fill stored. The getters for name, time zone, volume unit and symbol type route through get
 * and fall back to fixed defaults.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.telrerel.yxg.chart.TouchInterceptState;
import com.telrerel.yxg.module.bean.BigMarket;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.SubMarket;
import com.telrerel.yxg.module.bean.SymbolOCTime;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

public class MarketUtils {

    /**
     * Each pair is a preferences file name and the key prefix used inside it. Keys are the prefix
     * plus the market id, or plus "market_code" for spreads.
     */
    private static final String SP_MARKETS = "markets";
    private static final String KEY_PR = "market_";
    private static final String SP_SPREADS = "spreads";
    private static final String KEY_SPREAD_PR = "spread_";
    private static final String SP_TRADE_TIME_IDS = "trade_time_ids";
    private static final String KEY_TRADE_TIME_ID_PR = "trade_time_id_";

    /**
     * 大市场信息
     */
    private static List<BigMarket> mBigMarketList;
    /**
     * 子市场信息
     */
    private static List<SubMarket> mSubMarketList;
    /**
     * 市场信息
     */
    private static SparseArray<MarketInfo> mMarketMap;


    /**
     * Keyed by market id and symbol code joined by an underscore; market 2002 with code "ABC"
     * gives "2002_ABC".
     */
    private static HashMap<String, SpreadTable> mSpreadTableMap;

    /**
     * 交易时间
     */
    private static SparseArray<SymbolOCTime> mTradeTimeMap;


    /**
     * 请求到的大市场和子市场信息 保存,供内存使用
     *
     * @param bigMarkets 大市场信息
     * @param subMarkets 子市场信息
     */
    public static void fill(List<BigMarket> bigMarkets, List<SubMarket> subMarkets) {
        // A null or empty argument leaves the previously filled list unchanged, so an empty
        // response never clears the cache.
        if (bigMarkets != null && bigMarkets.size() > 0) {
            if (mBigMarketList == null) {
                mBigMarketList = new ArrayList<>(bigMarkets.size());
            }
            // The existing list object is reused, cleared and refilled, so it is replaced
            // wholesale rather than merged.
            mBigMarketList.clear();
            mBigMarketList.addAll(bigMarkets);
            Collections.sort(mBigMarketList, new Comparator<BigMarket>() {
                @Override
                public int compare(BigMarket o1, BigMarket o2) {
                    // Null elements compare as equal to everything, so they stay wherever the
                    // stable sort leaves them.
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    // Sorts ascending by order; Integer.compare avoids the overflow that
                    // subtracting two ints could cause.
                    return Integer.compare(o1.order, o2.order);
                }
            });
        }
        if (subMarkets != null && subMarkets.size() > 0) {
            if (mSubMarketList == null) {
                mSubMarketList = new ArrayList<>(subMarkets.size());
            }
            mSubMarketList.clear();
            mSubMarketList.addAll(subMarkets);
            Collections.sort(mSubMarketList, new Comparator<SubMarket>() {
                @Override
                public int compare(SubMarket o1, SubMarket o2) {
                    if (o1 == null || o2 == null) {
                        return 0;
                    }
                    return Integer.compare(o1.order, o2.order);
                }
            });
        }
    }

    /**
     * 保存市场信息
     *
     * @param market     市场ID
     * @param marketInfo 市场信息
     */
    public static void put(Context context, int market, MarketInfo marketInfo) {
        // The map is created even when marketInfo is null. get reads preferences only after this
        // map exists, so any put call enables that fallback.
        if (mMarketMap == null) {
            mMarketMap = new SparseArray<>();
        }
        if (marketInfo != null) {
            mMarketMap.put(market, marketInfo);
            if (context != null) {
                // Stored as JSON under "market_" plus the id so get can restore it after the
                // memory cache is lost.
                PreferencesUtils.putString(context, SP_MARKETS, KEY_PR + market, marketInfo.toJsonString());
            }
        }
    }


    /**
     * 保存市场信息
     *
     * @param market     市场ID
     * @param marketInfo 市场信息
     */
    public static void put(int market, MarketInfo marketInfo) {
        // Without a Context the entry is kept in memory only.
        put(null, market, marketInfo);
    }

    /**
     * 读取市场信息
     *
     * @param market 市场ID
     * @return 市场信息
     */
    public static MarketInfo get(Context context, int market) {
        // When no put has run yet the map is null, and null is returned without reading
        // preferences even if a Context is given.
        if (mMarketMap != null) {
            MarketInfo marketInfo = mMarketMap.get(market);
            if (marketInfo != null) {
                return marketInfo;
            }
            if (context != null) {
                String marketsJson = PreferencesUtils.getString(context, SP_MARKETS, KEY_PR + market, null);
                // A restored entry is flagged as coming from the cache file and put back into the
                // map, so later calls skip preferences.
                if (!TextUtils.isEmpty(marketsJson)) {
                    marketInfo = JsonUtil.jsonToBean(marketsJson, MarketInfo.class);
                    marketInfo.setFromCacheFile(true);
                    mMarketMap.put(market, marketInfo);
                }
                // Returns null when neither memory nor preferences hold the market.
                return marketInfo;
            }
        }
        return null;
    }

    /**
     * 读取市场信息
     *
     * @param market 市场ID
     * @return 市场信息
     */
    public static MarketInfo get(int market) {
        // Without a Context only the in-memory map is consulted.
        return get(null, market);
    }

    /**
     * 更新市场服务器时间
     *
     * @param serverTime 服务器时间
     */
    public static void updateMarketServerTime(String serverTime) {
        if (mMarketMap != null && !TextUtils.isEmpty(serverTime)) {
            // A market's serverTime only moves forward. It is replaced when the incoming string
            // parses to a later time than the stored one; equal or earlier values leave it
            // unchanged. Only memory is updated, not preferences.
            long time = DateTimeUtils.getTime(serverTime);
            int size = mMarketMap.size();
            for (int i = 0; i < size; i++) {
                // SparseArray is iterated by position, with keyAt giving the market id for each
                // slot.
                int keyAt = mMarketMap.keyAt(i);
                MarketInfo marketInfo = mMarketMap.get(keyAt);
                if (marketInfo != null) {
                    long markTime = DateTimeUtils.getTime(marketInfo.serverTime);
                    if (time > markTime) {
                        marketInfo.serverTime = serverTime;
                    }
                }
            }
        }
    }

    /** 获取submarketMap */
    public static LinkedHashMap<String, List<SubMarket>> getSubMarketMap(Context context) {
        List<BigMarket> bigMarketList = mBigMarketList;
        // With no sub markets filled yet, every big market maps to a null list.
        List<SubMarket> subMarketList = mSubMarketList != null ? mSubMarketList : Collections.<SubMarket>emptyList();
        LinkedHashMap<String, List<SubMarket>> map = null;
        if (bigMarketList != null) {
            map = new LinkedHashMap<>(bigMarketList.size());
            HashMap<String, List<SubMarket>> subMap = new HashMap<>();
            // Groups sub markets by parentCode, creating the bucket on first sight of each parent.
            for (SubMarket subMarket : subMarketList) {
                List<SubMarket> list = subMap.get(subMarket.parentCode);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(subMarket);
                subMap.put(subMarket.parentCode, list);
            }

            // Keys are big market names in the ascending order set by fill. A big market whose
            // code matches no parentCode maps to null. If two big markets share a name, the later
            // list wins but the first position is kept.
            for (BigMarket bigMarket : bigMarketList) {
                List<SubMarket> list = subMap.get(bigMarket.code);
                map.put(bigMarket.name, list);
            }
        }
        // Never returns null; an empty map is returned when big markets were never filled.
        if (map == null) {
            map = new LinkedHashMap<>(0);
        }
        return map;
    }

    public static int[] getMarkets() {
        List<SubMarket> subMarketList = mSubMarketList;
        if (subMarketList != null && subMarketList.size() > 0) {
            // LinkedHashSet keeps the sub market codes in their sorted order, drops duplicates,
            // and ignores any fixed id below that is already present. Integer.valueOf throws
            // NumberFormatException for a non-numeric code.
            LinkedHashSet<Integer> markets = new LinkedHashSet<>();
            for (SubMarket subMarket : subMarketList) {
                markets.add(Integer.valueOf(subMarket.code));
            }
            // 东京
            markets.add(2005);
            // 富时A50
            markets.add(30000);
            // 外汇、欧元、美元
            markets.add(30001);
            // 期货：原油
            markets.add(32000);
            // 期货：大茶、豆油
            markets.add(33000);
            TouchInterceptState.isTouchAllowed();
            markets.add(0);
            markets.add(1000);
            markets.add(1001);
            markets.add(1);
            markets.add(1004);
            markets.add(1008);
            // 加拿大
            markets.add(5001);
            // The boxed set is copied into a primitive int array in insertion order.
            Integer[] objects = new Integer[markets.size()];
            objects = markets.toArray(objects);
            int[] ms = new int[objects.length];
            for (int i = 0; i < objects.length; i++){
                ms[i] = objects[i];
            }

            return ms;
        }

        // Returns null, not an empty array, when no sub markets have been filled.
        return null;
    }

    /**
     * Returns an empty string when the market is unknown.
     */
    public static String getSimpleMarketName(Context context, int marketId) {
        MarketInfo marketInfo = get(context, marketId);
        if (marketInfo != null) {
            return marketInfo.marketName;
        }
        return "";
    }

    /**
     * Returns 0 when no market info is available.
     */
    public static int getTimeZone(Context context, int market) {
        MarketInfo info = get(context, market);
        if (info != null) {
            return info.timeZone;
        }
        return 0;
    }

    /**
     * Returns 1 when the info is missing or its unit is 0, so the result is never 0.
     */
    public static long getShowVolumeUnit(Context context, int market) {
        MarketInfo info = get(context, market);
        if (info != null && info.showVolumeUnit != 0) {
            return info.showVolumeUnit;
        }
        return 1;
    }

    /**
     * Returns -1 when no market info is available.
     */
    public static int getSymbolType(Context context, int market) {
        MarketInfo info = get(context, market);
        if (info != null) {
            return info.symbolType;
        }
        return -1;
    }

    public static boolean isFutures(Context context, int market){
        int symbolType = MarketUtils.getSymbolType(context, market);
        // A market counts as futures when its symbol type is 0 or 5, or when Stocks.isFutures
        // accepts the id.
        return symbolType == 0 || symbolType == 5 || Stocks.isFutures(market);
    }


    public static boolean isCNFutures(int market) {
        // Uses the application context from BUtils.getApp, so the preferences fallback of get is
        // available.
        return isCNFutures(BUtils.getApp(), market);
    }
    /**
     * Only symbol type 0 qualifies, which is narrower than isFutures.
     */
    public static boolean isCNFutures(Context context, int market) {
        return MarketUtils.getSymbolType(context, market) == 0;
    }

    /**
     * 保存点差信息
     *
     * @param market      市场ID
     * @param spreadTable 商品点差信息
     */
    public static void put(Context context, int market, SpreadTable spreadTable) {
        // As with market info, creating the map here lets getSpreadTable fall back to preferences
        // afterwards.
        if (mSpreadTableMap == null) {
            mSpreadTableMap = new HashMap<>();
        }
        if (spreadTable != null) {
            String key = market + "_" + spreadTable.code;
            mSpreadTableMap.put(key, spreadTable);
            if (context != null) {
                PreferencesUtils.putString(context, SP_SPREADS, KEY_SPREAD_PR + key, spreadTable.toJsonString());
            }
        }
    }

    /**
     * 得到商品点差信息
     *
     * @param code   商品代码
     * @param market 市场ID
     * @return 商品点差信息
     */
    public static SpreadTable getSpreadTable(Context context, int market, String code) {
        if (mSpreadTableMap != null) {
            String key = market + "_" + code;
            SpreadTable spreadTable = mSpreadTableMap.get(key);
            if (spreadTable != null) {
                return spreadTable;
            }

            if (context != null) {
                String spreadsJson = PreferencesUtils.getString(context, SP_SPREADS, KEY_SPREAD_PR + key, null);
                if (!TextUtils.isEmpty(spreadsJson)) {
                    spreadTable = JsonUtil.jsonToBean(spreadsJson, SpreadTable.class);
                    // The parsed table's market field is set from the argument before it is
                    // cached.
                    spreadTable.market = market;
                    mSpreadTableMap.put(key, spreadTable);
                }
                return spreadTable;
            }
        }
        return null;
    }

    /**
     * 得到商品点差信息
     *
     * @param code   商品代码
     * @param market 市场ID
     * @return 商品点差信息
     */
    public static SpreadTable getSpreadTable(int market, String code) {
        return getSpreadTable(null, market, code);
    }


    /**
     * 保存商品交易时间信息
     *
     * @param market        市场ID
     * @param symbolOCTimes 商品交易时间信息
     */
    public static void put(Context context, int market, SymbolOCTime symbolOCTimes) {
        // Creating the map here lets getTradeTime fall back to preferences afterwards.
        if (mTradeTimeMap == null) {
            mTradeTimeMap = new SparseArray<>();
        }
        if (symbolOCTimes != null) {
            mTradeTimeMap.put(market, symbolOCTimes);
            if (context != null) {
                PreferencesUtils.putString(context, SP_TRADE_TIME_IDS, KEY_TRADE_TIME_ID_PR + market, symbolOCTimes.toJsonString());
            }
        }
    }
    /**
     * 保存商品交易时间信息
     *
     * @param market        市场ID
     * @param symbolOCTimes 商品交易时间信息
     */
    public static void put(int market, SymbolOCTime symbolOCTimes) {
        put(null, market, symbolOCTimes);
    }

    /**
     * 得到商品交易时间信息
     *
     * @param market 市场ID
     * @return 商品交易时间信息
     */
    public static SymbolOCTime getTradeTime(Context context, int market) {
        // Follows the same memory-then-preferences order as get. It returns null when the map was
        // never created or nothing is stored.
        if (mTradeTimeMap != null) {
            SymbolOCTime symbolOCTime = mTradeTimeMap.get(market);
            if (symbolOCTime != null) {
                return symbolOCTime;
            }
            if (context != null) {
                String tradeTimeJson = PreferencesUtils.getString(context, SP_TRADE_TIME_IDS, KEY_TRADE_TIME_ID_PR + market, null);
                if (!TextUtils.isEmpty(tradeTimeJson)) {
                    symbolOCTime = JsonUtil.jsonToBean(tradeTimeJson, SymbolOCTime.class);
                    mTradeTimeMap.put(market, symbolOCTime);
                }
                return symbolOCTime;
            }
        }
        return null;
    }
    /**
     * 得到商品交易时间信息
     *
     * @param market 市场ID
     * @return 商品交易时间信息
     */
    public static SymbolOCTime getTradeTime(int market) {
        return getTradeTime(null, market);
    }

    /**
     * 港股搜索市场
     */
    public static final int[] HK_SEARCH_MARKET = {2002, 2003, 2004, 2007, 2031, 2016, 2021, 2034};

    public static int[] getHKMarkets(Context context) {
        // When the list is empty, AccountUtil.readMarketConfig is asked to load configuration, and
        // the list is then checked again.
        if (mSubMarketList == null || mSubMarketList.size() == 0) {
            AccountUtil.readMarketConfig(context);
        }

        List<SubMarket> marketList = mSubMarketList;
        if (marketList == null || marketList.size() == 0) {
            // Callers receive this shared constant array itself.
            return HK_SEARCH_MARKET;
        }

        SparseArray<String> marketsSparseArray = new SparseArray<>(marketList.size());
        for (SubMarket subMarket: marketList) {
            // Only sub markets whose parentCode is "2" are kept. SparseArray drops duplicate codes
            // and keeps its keys in ascending order.
            if ("2".equals(subMarket.parentCode)) {
                marketsSparseArray.put(NumberUtils.toInt(subMarket.code), subMarket.name);
            }
        }

        return BUtils.keys(marketsSparseArray);
    }

    /**
     * 根据市场id获取市场配置
     */
    public static SubMarket getSubMarketBy(int market) {
        // Linear scan comparing the id's decimal string with each code. It returns the first match
        // in the sorted list, or null if none matches or the list was never filled.
        if (mSubMarketList != null && mSubMarketList.size() > 0) {
            for (SubMarket bean : mSubMarketList) {
                if (bean != null && String.valueOf(market).equals(bean.code))
                    return bean;
            }
        }
        return null;
    }

    public static boolean isHSMarket(int market) {
        // Pure id-range test: 0 to 7, 1000 to 1008, or one of 101, 1101, 2021 and 2016. && binds
        // tighter than ||, so 5 and 1008 are true while 8 and 1009 are false.
        return (market >= 0 && market <= 7) || market >= 1000 && market <= 1008 || market == 101 || market == 1101 || market == 2021 || market == 2016;
    }
}
