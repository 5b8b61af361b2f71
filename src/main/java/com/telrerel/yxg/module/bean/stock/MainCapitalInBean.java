package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class MainCapitalInBean implements Serializable {

    private String netTurnover;
    private long timestamp;

    public String getNetTurnover() {
        return netTurnover;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
