package com.telrerel.yxg.callback;

/**
 * 界面状态回调接口
 * 用于处理界面初始化、显示和隐藏时的回调操作
 * 
 */
public interface ThreeStepCallback {
    
    /**
     * 初始化界面
     */
    void onInit();

    /**
     * 显示界面
     */
    void onShow();

    /**
     * 隐藏界面
     */
    void onHide();
}
