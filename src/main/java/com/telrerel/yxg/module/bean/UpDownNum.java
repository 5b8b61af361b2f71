/*
 * Counts of rising and falling items for one market. The three-argument constructor copies market
 * into block as well, so both fields hold the same value.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class UpDownNum implements Serializable {
    public int market;//行情模块
    public int block;

    public int up;
    public int down;

    public UpDownNum() {
    }

    public UpDownNum(int market, int up, int down) {
        super();
        this.market = market;
        this.block = market;
        this.up = up;
        this.down = down;
    }
}
