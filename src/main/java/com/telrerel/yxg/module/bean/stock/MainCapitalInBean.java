package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.math.BigDecimal;

/** One point of the main-capital net inflow chart: the net turnover (yuan) at a timestamp (ms). */
public class MainCapitalInBean implements Serializable {

    private BigDecimal netTurnover;
    private long timestamp;

    public BigDecimal getNetTurnover() {
        return netTurnover;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
