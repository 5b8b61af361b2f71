/*
 * One tick record: symbol, time, price, volume and balance as strings plus an int direction.
 * Balance and symbol can be set but have no getter.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class KTickSeriesBean implements Serializable {

    private String balance;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int direction;
    /**
     * Price and volume are strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String symbol;
    private String time;
    private String volume;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
