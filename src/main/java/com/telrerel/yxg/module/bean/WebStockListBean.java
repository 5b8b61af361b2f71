/*
 * Holds a paged list of code, market and symbol entries plus page numbers; every field is public
 * and accessed directly, with no accessors.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class WebStockListBean implements Serializable {

    public String functionName;
    public String indicator;
    public List<ListBean> list;
    public int openIndex;
    public int pageCount;
    public int pageNum;

    public static class ListBean implements Serializable {

        public String code;
        public String market;
        public String symbol;
    }
}
