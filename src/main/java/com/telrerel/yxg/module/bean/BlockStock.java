/*
 * Pairs a market id and a code with a block number as request parameters. The two-argument
 * constructor leaves block at the int default of 0.
 */
package com.telrerel.yxg.module.bean;

/**
 * 自选股请求参数
 */
public class BlockStock {

    public BlockStock(int marketId, String code, int block) {
        this.marketId = marketId;
        this.code = code;
        this.block = block;
    }

    public BlockStock(int marketId, String code) {
        this.marketId = marketId;
        this.code = code;
    }

    public int marketId;
    public String code;
    public int block;
}
