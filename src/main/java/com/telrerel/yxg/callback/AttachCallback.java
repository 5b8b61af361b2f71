package com.telrerel.yxg.callback;

/**
 * 附加回调接口
 * 用于处理界面的附加和分离事件
 * 
 */
public interface AttachCallback {
    
    /**
     * 界面附加事件
     */
    void onAttach();

    /**
     * 界面分离事件
     */
    void onDetach();
}
