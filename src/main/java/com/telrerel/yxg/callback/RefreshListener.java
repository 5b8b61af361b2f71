package com.telrerel.yxg.callback;

import android.view.View;

/**
 * 刷新监听器
 * 用于处理视图的刷新事件
 */
public interface RefreshListener {
    /**
     * 刷新回调
     * 
     * @param view 触发刷新的视图
     */
    void onRefresh(View view);
}
