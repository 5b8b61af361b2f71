package com.telrerel.yxg.view.widget.kchart.model;

import com.telrerel.yxg.module.bean.stock.KlineBean;

import java.util.List;

/**
 * K线数据查询类
 * 
 * 用于封装K线数据列表，以及股票代码、周期和复权类型。
 */
public final class KlineQuery {
    /** 股票代码 */
    public String symbol;
    
    /** K线周期 */
    public String period;
    
    /** 复权类型 */
    public String adjustType;
    
    /** K线数据列表 */
    public List<KlineBean> klines;

    /**
     * 创建K线查询对象
     * @param klines K线数据列表
     * @param period K线周期
     */
    public KlineQuery(List<KlineBean> klines, String period) {
        // klines must be non-empty, because the symbol is read from its first bar. adjustType is
        // not set here, and mergeKlines calls adjustType.equals on it.
        this.klines = klines;
        this.period = period;
        // 从K线数据中获取股票代码
        this.symbol = klines.get(0).getSymbol();
    }
}
