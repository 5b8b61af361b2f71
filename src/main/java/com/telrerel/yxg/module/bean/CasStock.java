/*
 * BaseStock with NaN-initialized high, low and balance plus balanceDirection; EMPTY is one shared
 * instance.
 */
package com.telrerel.yxg.module.bean;

public class CasStock extends BaseStock {
    public static final CasStock EMPTY = new CasStock();
    public double high = Double.NaN;
    public double low = Double.NaN;
    public double balance = Double.NaN;
    public String balanceDirection;
}
