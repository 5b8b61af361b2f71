package com.telrerel.yxg.callback;

import android.view.View;

/**
 * 页面滚动监听接口
 * 用于处理页面滚动事件
 */
public interface PageScrollListener {
    /**
     * 处理页面滚动事件
     * @param view 滚动的视图
     */
    void handPageScroll(View view);
}
