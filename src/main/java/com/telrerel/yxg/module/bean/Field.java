/*
 * Describes how a stock list is selected and sorted: a list type, a sort column, a direction flag,
 * and an optional list of SimpleStock markets. Each constructor sets these values once. Afterwards
 * only sortType and desc can change. getMarketIds hides a missing list behind an empty one.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Field implements Serializable {

    /**
     * 统计排名
     */
    public static final int TYPE_RANKING = 0;
    /**
     * 自定义条件
     */
    public static final int TYPE_COMPONENT = 1;
    /**
     * 指数分类
     */
    public static final int TYPE_INDEXES = 2;
    /**
     * 市场排行
     */
    public static final int TYPE_MARKETS = 3;
    /**
     * 热门
     */
    public static final int TYPE_HOT = 4;

    private int type = TYPE_RANKING;
    private int sortType = 0;
    private int desc = 0;
    /**
     * Stays null when the no-argument constructor is used or when a constructor receives a null
     * stock or a null array.
     */
    private List<SimpleStock> mStocks = null;

    public Field() {
    }

    public Field(int type, int sortType, int desc, SimpleStock stock) {
        this.type = type;
        this.sortType = sortType;
        this.desc = desc;
        if (stock != null) {
            mStocks = new ArrayList<>(1);
            mStocks.add(stock);
        }
    }

    /**
     * Wraps each int as a SimpleStock with an empty name, so {1, 2} yields two entries. An empty
     * array gives an empty list, not null.
     */
    public Field(int type, int sortType, int desc, int[] stocks) {
        this.type = type;
        this.sortType = sortType;
        this.desc = desc;
        if (stocks != null) {
            mStocks = new ArrayList<>(stocks.length);
            for (int stock : stocks) {
                mStocks.add(new SimpleStock(stock, ""));
            }
        }
    }

    /**
     * Builds a ranking field holding a single SimpleStock with id -1, so getMarketIds returns one
     * element rather than none.
     */
    public Field(int sortType, int desc) {
        this(TYPE_RANKING, sortType, desc, new SimpleStock(-1, ""));
    }

    public int getType() {
        return this.type;
    }

    public int getSortType() {
        return this.sortType;
    }

    public int getDesc() {
        return this.desc;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this Field. The empty
     * fallback is a new list on each call and is not kept.
     */
    public List<SimpleStock> getMarketIds() {
        return this.mStocks == null ? new ArrayList<>(0) : this.mStocks;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }
}
