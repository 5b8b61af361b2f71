/*
 * Both flags are kept consistent: turning loading off through setIsEnableLoading goes through
 * setLoading, so isLoading cannot stay true once loading is disabled. setLoading also sets the
 * layout's enabled state, which is what switches pull-to-refresh off and back on.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新与加载更多布局：SwipeRefreshLayout 加上一个“加载更多”状态。
 * 加载更多由外部（滑到底部时）触发，这里只记录是否允许加载及是否正在加载；
 * 加载中不再响应下拉刷新。
 */
public class RefreshAndLoadView extends SwipeRefreshLayout {

    /** 是否允许加载更多 */
    private boolean isEnableLoading = false;

    /** 是否正在加载更多 */
    private boolean isLoading = false;

    public RefreshAndLoadView(@NonNull Context context) {
        super(context);
    }

    public RefreshAndLoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否允许加载更多；关闭时同时结束正在进行的加载
     */
    public void setIsEnableLoading(boolean enable) {
        isEnableLoading = enable;
        if (!enable) {
            setLoading(false);
        }
    }

    public boolean isEnableLoading() {
        return isEnableLoading;
    }

    /**
     * 设置加载更多状态；不允许加载时只能置为 false
     */
    public void setLoading(boolean loading) {
        // For example setLoading(true) while loading is disabled leaves isLoading false and
        // refresh enabled; the setEnabled call below replaces any enabled state set from
        // elsewhere.
        isLoading = loading && isEnableLoading;
        // 加载更多期间屏蔽下拉刷新
        setEnabled(!isLoading);
    }

    public boolean isLoading() {
        return isLoading;
    }
}
