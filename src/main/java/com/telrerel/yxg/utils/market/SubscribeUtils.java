package com.telrerel.yxg.utils.market;

import android.content.Context;

import com.telrerel.yxg.module.bean.SimpleStock;

import java.util.List;

/**
 * 行情订阅与权限判断工具
 */
public final class SubscribeUtils {
    private static final int REAL_TIME_QUOTE = 1;

    public static final int NO_PERMISSION = 0;

    public static final int HAS_PERMISSION = 1;

    public static final int NEED_LOGIN = 2;

    private static final int NO_DATA = 0;

    private static final int HAS_DATA = 1;

    /**
     * 根据市场判断是否请求数据，目前所有市场都请求
     *
     * @param context  上下文
     * @param marketId 市场
     * @return HAS_DATA ：请求数据
     */
    public static int getQuote(Context context, int marketId) {
        // The market check does not change the result, so every market gets HAS_DATA.
        Stocks.isBlockMarket(marketId);
        return HAS_DATA;
    }

    /**
     * @param context  上下文
     * @param stockRaw 股票列表
     * @return NO_DATA：无请求数据 HAS_DATA ：请求数据
     */
    public static int getQuote(Context context, List<SimpleStock> stockRaw) {
        // Only the first stock's market decides the result. A null or empty list gives NO_DATA.
        if (stockRaw != null && stockRaw.size() > 0) {
            return getQuote(context, stockRaw.get(0).marketId);
        }
        return NO_DATA;
    }

    /**
     * 根据市场判断是否请求
     *
     * @param context  上下文
     * @param marketId 市场
     * @return true可以订阅请求，false不可以
     */
    public static boolean needQuote(Context context, int marketId) {
        return getQuote(context, marketId) == HAS_DATA;
    }

    /**
     * 判断是否有权限
     *
     * @return true有权限 false没有
     */
    public static boolean isLevel2() {
        // A missing entry means no permission. A present value must be an Integer, or the cast
        // fails.
        return ParamMaps.paramMaps.get("HKTimeQuotePermission") != null
                && ((int) ParamMaps.paramMaps.get("HKTimeQuotePermission") == REAL_TIME_QUOTE);
    }

    /**
     * 港股socketip
     */
    public static String getHKSocketUrl() {
        // A missing entry gives "" rather than null. A present value must be a String.
        if (ParamMaps.paramMaps.get("HK_SOCKET_IP") != null) {
            return (String) ParamMaps.paramMaps.get("HK_SOCKET_IP");
        }
        return "";
    }
}
