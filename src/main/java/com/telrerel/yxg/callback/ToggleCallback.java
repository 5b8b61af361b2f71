package com.telrerel.yxg.callback;

/**
 * 切换回调接口
 * 用于处理开始加载和结束加载的回调操作
 * 
 */
public interface ToggleCallback {

    /**
     * 开始加载
     */
    void onStartLoad();

    /**
     * 结束加载
     */
    void onEndLoad();
}
