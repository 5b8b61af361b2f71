package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class WebStockListBean implements Serializable {

    public String functionName;
    public String indicator;
    public String list;
    public double openIndex = Double.NaN;
    public int pageCount;
    public int pageNum;

    public static class ListBean implements Serializable {

        public String code;
        public String market;
        public String symbol;
    }
}
