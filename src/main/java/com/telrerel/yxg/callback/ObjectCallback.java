package com.telrerel.yxg.callback;

/**
 * 对象回调接口
 * 用于处理通用对象的结果回调
 * 
 */
public interface ObjectCallback {
    /**
     * 回调结果
     * 
     * @param result 结果对象
     */
    void onCallbackResult(Object result);
}
