package com.telrerel.yxg.callback;

/**
 * 加载状态回调接口
 * 用于处理加载状态的相关事件
 * 
 */
public interface LoadStateCallback {
    
    /**
     * 开始加载
     */
    void onLoadStart();

    /**
     * 加载成功
     */
    void onLoadSuccess();

    /**
     * 加载失败
     */
    void onLoadFail();

}
