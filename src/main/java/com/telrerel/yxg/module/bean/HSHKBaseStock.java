/*
 * Extends BaseStock with change rate, remaining quota and net fund flow.
 */
package com.telrerel.yxg.module.bean;

public class HSHKBaseStock extends BaseStock {

    // 涨跌幅
    public double riseRate;

    // 剩余额度
    public double restLimit;

    // 资金净流
    public double netFundFlow;

}
