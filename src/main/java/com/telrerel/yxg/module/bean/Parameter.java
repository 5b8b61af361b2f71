package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class Parameter implements Serializable {

    public List<SimpleStock> begin;
    public String code;
    public String count;
    public String desc;
    public String getQuote;
    public int getSystemInfo;
    public String marketId;
    public int reqid;
    public String session;
    public double sortFieldType = Double.NaN;
    public List<SimpleStock> stocks;
}
