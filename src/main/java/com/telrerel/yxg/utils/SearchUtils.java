/*
 * Binary searches for the exact time string among K-line candles or icons, returning the matching
 * index or -1. Each public entry point rejects a null or empty list, then hands the full range to
 * its rank method. That method needs the list sorted by time in descending order under
 * case-insensitive string comparison.
 */
package com.telrerel.yxg.utils;

import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.KlineBean;

import java.util.List;

public class SearchUtils {

    //  search stock klineIndex
    public static int binarySearchIndex(String time, List<KlineBean> KlineCandles) {
        if (KlineCandles == null || KlineCandles.size() == 0)
            return -1;
        // A list with duplicate times yields whichever matching index the halving reaches first,
        // not necessarily the first or last one.
        int index = rank(time, KlineCandles, 0, KlineCandles.size() - 1);
        return index;
    }

    /**
     * 根据给定的关键字（时间）在有序数组中查找其索引
     *
     * @param time   要找的关键字
     * @param KlineCandles  关键字所在数组
     * @param low   数组开始位置
     * @param high  数组结尾位置
     * @return int  关键字在数组中的索引
     */
    public static int rank(String time, List<KlineBean> KlineCandles, int low, int high) {
        while (low <= high) {
            //  找到中间索引的值
            int index = low + ((high - low) / 2);
            KlineBean KlineBean = KlineCandles.get(index);
            //  当给定time大于KlineBean的时间时，则继续使用数组low到mid-1的区间进行查找
            if (time.compareToIgnoreCase(KlineBean.time) > 0) {
                high = index - 1;
            } else
                //  当给定time小于KlineBean的时间时，则继续使用数组mid+1到high的区间进行查找
                if (time.compareToIgnoreCase(KlineBean.time) < 0) {
                    low = index + 1;
                } else {
                    //  当给定time等于KlineBean的时间时，则返回其索引
                    return index;
                }
        }
        // key not found
        return -1;
    }

    //  search KlineIcons klineIndex
    public static int binarySearchIndexIcons(String time, List<IconBean> KlineIcons) {
        if (KlineIcons == null || KlineIcons.size() == 0)
            return -1;
        int index = rankIcons(time, KlineIcons, 0, KlineIcons.size() - 1);
        return index;
    }

    /**
     * 根据给定的关键字（时间）在有序数组中查找其索引
     *
     * @param time    要找的关键字
     * @param KlineIcons 关键字所在数组
     * @param low    数组开始位置
     * @param high   数组结尾位置
     * @return int  关键字在数组中的索引
     */
    public static int rankIcons(String time, List<IconBean> KlineIcons, int low, int high) {
        while (low <= high) {
            int index = low + ((high - low) / 2);
            IconBean iconBean = KlineIcons.get(index);
            // Same descending-order rule as rank; on an ascending list the search can head the
            // wrong way and miss a key that is present.
            if (time.compareToIgnoreCase(iconBean.getTime()) > 0) {
                high = index - 1;
            } else if (time.compareToIgnoreCase(iconBean.getTime()) < 0) {
                low = index + 1;
            } else return index;
        }
        return -1;
    }
}
