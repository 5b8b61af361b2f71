package com.telrerel.yxg.callback;

/**
 * 开盘收盘值接口
 * 提供开盘值和收盘值的获取方法
 */
public interface OpenCloseValue {

    /**
     * 获取开盘值
     * @return 开盘值
     */
    int getOpen();

    /**
     * 获取收盘值
     * @return 收盘值
     */
    int getClose();
}
