package com.telrerel.yxg.callback;

/**
 * 两步回调接口
 * 用于处理准备和完成操作
 * 
 */
public interface TwoStepCallback {

    /**
     * 准备操作
     */
    void onPrepare();

    /**
     * 完成操作
     */
    void onFinish();
}
