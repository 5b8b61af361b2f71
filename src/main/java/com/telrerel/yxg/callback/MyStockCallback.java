package com.telrerel.yxg.callback;

/**
 * 我的股票回调接口
 * 继承自我的股票列表回调接口
 * 
 */
public interface MyStockCallback extends MyStockListCallback {
}
