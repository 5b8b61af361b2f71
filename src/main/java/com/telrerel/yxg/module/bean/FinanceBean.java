/*
 * Holds one financial report period for a security: its code, cut-off date, currency, report type,
 * publish time and the KeyValueBean entries for that period. The class has no behavior of its own.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class FinanceBean {
    /**
     * 证券代码
     */
    public String seccode;

    public String feafureType;

    /**
     * 截止日期
     */
    public int coverDate;

    /**
     * 货币
     */
    public String currency;

    /**
     * 财报类型
     */
    public String reportType;

    /**
     * 发布时间
     */
    public long ftDate;

    /**
     * 该季度下的数据
     */
    public List<KeyValueBean> data;


}
