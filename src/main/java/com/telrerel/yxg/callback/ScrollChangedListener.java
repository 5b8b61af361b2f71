package com.telrerel.yxg.callback;

/**
 * 滚动变化监听器
 */
public interface ScrollChangedListener {

    /**
     * 滚动变化回调
     *
     * @param currentScrollX 当前水平滚动位置
     * @param currentScrollY 当前垂直滚动位置
     * @param oldScrollX     之前的水平滚动位置
     * @param oldScrollY     之前的垂直滚动位置
     */
    void onScrollChanged(int currentScrollX, int currentScrollY, int oldScrollX, int oldScrollY);
}
