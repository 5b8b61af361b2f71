/*
 * Represents one session as open and close values exposed through OpenCloseValue. toString renders
 * them as a small JSON object, for example {"open":570,"close":690}.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.callback.OpenCloseValue;

public class OCTime implements OpenCloseValue {
    /**
     * Public and mutable, so holders such as MarketInfo read these fields directly.
     */
    public int open;
    public int close;

    @Override
    public int getOpen() {
        return open;
    }

    @Override
    public int getClose() {
        return close;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"open\":").append(open);
        builder.append(",\"close\":").append(close);
        builder.append("}");
        return builder.toString();
    }
}
