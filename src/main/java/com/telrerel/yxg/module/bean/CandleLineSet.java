/*
 * Groups one CandleEntry, one PaddedEntry and the strings mMa5, mMa10 and mMa20; klineCircle
 * starts at 0.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.view.widget.market.CandleLine;
import com.telrerel.yxg.view.widget.market.PaddedChart;

public class CandleLineSet {
    public int klineCircle = 0;
    public CandleLine.CandleEntry mCandle;
    public PaddedChart.PaddedEntry jjsOpt;
    public String mMa5;
    public String mMa10;
    public String mMa20;
}
