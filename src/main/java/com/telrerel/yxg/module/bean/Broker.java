/*
 * Broker entry; isBuy is true only while flag equals 1, its default.
 */
package com.telrerel.yxg.module.bean;

/**
 * 经纪商
 */
public final class Broker {
    public int flag = 1;
    public String name;
    public int code;

    public final boolean isBuy() {
        return flag == 1;
    }
}
