/*
 * Adds to BaseStock an ordered set of chart points of type T and the previous close, kept as a
 * String that defaults to "0".
 */
package com.telrerel.yxg.module.bean;

import java.util.AbstractSet;
import java.util.LinkedHashSet;

/**
* 功能: 股票分时，线图等基础信息
*/
public class StockChartBean<T> extends BaseStock {

    /**
     * LinkedHashSet keeps insertion order and drops points that are equal under T's equals.
     */
    private AbstractSet<T> dataSet = new LinkedHashSet<>();
    /**
     * 昨日收盘价
     */
    private String yesterdayClose = "0";

    public AbstractSet<T> getDataSet() {
        return dataSet;
    }

    public void setDataSet(AbstractSet<T> dataSet) {
        this.dataSet = dataSet;
    }

    public String getYesterdayClose() {
        return yesterdayClose;
    }

    public void setYesterdayClose(String yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }
}
