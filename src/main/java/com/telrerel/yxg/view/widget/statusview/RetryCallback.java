package com.telrerel.yxg.view.widget.statusview;

/**
 * 加载失败重试回调
 */
public interface RetryCallback {
    /**
     * 刷新数据
     */
    void refresh();
}
