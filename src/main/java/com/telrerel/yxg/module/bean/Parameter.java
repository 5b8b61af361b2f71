/*
 * Public-field request parameters: paging values, codes, int flags and a stock list.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Parameter implements Serializable {

    public int begin;
    public String code;
    public int count;
    public int desc;
    public int getQuote;
    public int getSystemInfo;
    public String marketId;
    public int reqid;
    public String session;
    public int sortFieldType;
    /**
     * Starts as an empty ArrayList, so callers can add stocks without a null check.
     */
    public List<SimpleStock> stocks = new ArrayList<>();
}
