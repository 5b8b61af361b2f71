package com.telrerel.yxg.callback;

/**
 * Passes the stock id together with a double value.
 */
public interface DeleteTranCallback {
    /**
     * 删除交易
     * 
     * @param stockId 股票ID
     * @param value 数值
     */
    void deleteTran(int stockId, double value);
}
