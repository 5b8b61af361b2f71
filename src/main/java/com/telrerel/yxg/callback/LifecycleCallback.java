package com.telrerel.yxg.callback;

/**
 * 三步回调接口
 * 
 */
public interface LifecycleCallback {

    /**
     * 第一步操作
     */
    void onFirstStep();

    /**
     * 第二步操作
     */
    void onSecondStep();

    /**
     * 第三步操作
     */
    void onThirdStep();
}
