/*
 * Swaps a content view with placeholder status screens (loading, empty data, no related content,
 * network error, timeout, no network, data error) inside the same parent. The constructor records
 * the content view's parent, its layout params and its position among the siblings. Each show
 * method inflates its layout once on first use, inserts it at that position, stops the loading
 * animation where needed and hands the view to showView. showView runs on the main thread, hides
 * the view it showed last and shows the requested one. Refresh buttons call the registered
 * ActionCallback, or fall back to recoverView, which brings back the original content.
 */
package com.telrerel.yxg.utils.manager;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.thread.MainThread;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.LoadCallback;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ActionCallback;

public class StatusViewManager implements LoadCallback {

    /**
     * 没有网络
     */
    private View noNetView;
    /**
     * 加载中
     */
    private View loadingView;
    /**
     * 空白占位布局
     */
    private View noDataView;
    /**
     * 没有相关内容
     */
    private View mNoRelatedContentView;
    /**
     * 数据错误
     */
    private View dataErrorView;

    private LayoutInflater layoutInflater;
    /**
     * 填充缺省页面布局参数
     */
    private ViewGroup.LayoutParams layoutParams;
    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;

    /**
     * 原始界面
     */
    private View oldView;
    /**
     * 展示的当前的页面
     */
    private View currentView;
    private Context context;
    /**
     * Position of the original view among the parent's children. Every status view is inserted
     * here, so each new one lands in front of the views added before it.
     */
    private int index;
    ViewGroup parent;
    private ActionCallback refreshListener;
    /**
     * 请求网络错误
     */
    private View requestFailureView;
    /**
     * 超时的错误
     */
    private View overTimeView;
    //没有权限的页面和高度
    private View customExceptionView;
    /**
     * Set by setInVisibleView to the no_permission_linearLayout of whichever status view was
     * created last, and laid out by showView. The loading view never sets it.
     */
    private LinearLayout noPermissionLinearLayout;
    /**
     * Kept between showView calls. The first time it is 0, so a 400 px tall layout gives height
     * 400 and a top padding of 200. The next time it is 400 - 200 = 200, giving a padding of 100.
     */
    private int height;

    /**
     * currentView must already be attached to a ViewGroup, because its parent is cast and used at
     * once. It becomes both the shown view and the original view that recoverView restores.
     */
    public StatusViewManager(Context context, View currentView) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        parent = (ViewGroup) currentView.getParent();
        layoutParams = currentView.getLayoutParams();
        this.currentView = currentView;
        int count = parent.getChildCount();
        // This empty-bodied loop only advances index until it reaches currentView. If the view
        // were not found, index would end equal to the child count.
        for (index = 0; index < count
                && currentView != parent.getChildAt(index); index++) {
        }
        oldView = currentView;
    }

    /**
     * 展示该布局
     */
    private void showView(final View view) {

        // All visibility changes are posted to the main thread, so callers on any thread can use
        // the show methods. The change appears only after the handler runs.
        MainThread.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The comparison happens inside the posted task, so a repeated request for the
                // view already shown does nothing.
                if (currentView == view) {
                    return;
                }
                if (currentView != null) {
                    currentView.setVisibility(View.GONE);
                }
                // Only error and empty views get the no-permission layout padded and made visible;
                // the loading view and the original view skip this step.
                if (loadingView != view && oldView != view) {
                    if (noPermissionLinearLayout != null) {
                        // Posted to that layout so that getHeight is read after the layout has
                        // been measured.
                        noPermissionLinearLayout.post(new Runnable() {
                            @Override
                            public void run() {

                                height = noPermissionLinearLayout.getHeight() - (height / 2);
                                noPermissionLinearLayout.setPadding(0, height / 2, 0, 0);
                                noPermissionLinearLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
                view.setVisibility(View.VISIBLE);
                currentView = view;
            }
        });
    }

    /**
     * 显示加载提示布局
     */
    @Override
    public void showLoading()
    {
        // The loading view and its AnimationDrawable are created together on the first call, so
        // animationDrawable is non-null afterwards. This layout is never passed to
        // setInVisibleView.
        if (loadingView == null)
        {
            loadingView = layoutInflater.inflate(R.layout.widge_status_loading, null);
            loadingView.setLayoutParams(layoutParams);
            View loadImg = loadingView.findViewById(R.id.load_iv);
            loadImg.setBackgroundResource(R.drawable.animation_load);
            animationDrawable = (AnimationDrawable) loadImg.getBackground();
            parent.addView(loadingView, index);
        }
        // The animation starts at once on the calling thread, while the view switch itself is
        // posted.
        animationDrawable.start();
        showView(loadingView);
        LogUtils.d("statusview", "showLoading");
    }

    public void showDataEmpty(){
        // Shares noDataView with showDataEmpty(String), so a message set there is still shown
        // here.
        if (noDataView == null) {
            noDataView = layoutInflater.inflate(R.layout.no_data_column, null);
            noDataView.setLayoutParams(layoutParams);
            setInVisibleView(noDataView);
            parent.addView(noDataView, index);
        }
        LogUtils.d("statusview", "showNetError");
        stopLoading();
        showView(noDataView);
    }
    /**
     * 展示网络错误布局
     */
    @Override
    public void showNetError() {
        // Inflated only once, so the click listener below stays for the life of the view. It reads
        // refreshListener at click time, so setRefreshListener may be called before or after this.
        if (requestFailureView == null) {
            requestFailureView = layoutInflater.inflate(R.layout.net_error, null);
            requestFailureView.setLayoutParams(layoutParams);
            setInVisibleView(requestFailureView);
            parent.addView(requestFailureView, index);
            requestFailureView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a refresh callback, the button only shows a toast and goes back to
                    // the original content.
                    if (refreshListener != null) {
                        refreshListener.onActionDone();
                    } else {
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                }
            });
        }
        LogUtils.d("statusview", "showNetError");
        stopLoading();
        showView(requestFailureView);
    }

    @Override
    public void showRequestOverTime() {
        // Uses the same net_error layout as showNetError and showNoNet but keeps a separate
        // instance, so each of the three is inserted and shown on its own.
        if (overTimeView == null) {
            overTimeView = layoutInflater.inflate(R.layout.net_error, null);
            overTimeView.setLayoutParams(layoutParams);
            setInVisibleView(overTimeView);
            parent.addView(overTimeView, index);
            overTimeView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onActionDone();
                    } else {
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                }
            });
        }
        stopLoading();
        showView(overTimeView);
    }

    @Override
    public void showNoNet() {
        if (noNetView == null) {
            noNetView = layoutInflater.inflate(R.layout.net_error, null);
            noNetView.setLayoutParams(layoutParams);
            setInVisibleView(noNetView);
            parent.addView(noNetView, index);
            noNetView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onActionDone();
                    } else {
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                }
            });
        }
        LogUtils.d("statusview", "noNetError");
        stopLoading();
        showView(noNetView);
    }

    @Override
    public void showSuccess() {
        // Success simply restores the original view, which also stops the loading animation.
        recoverView();
        LogUtils.d("statusview", "showSuccess");
    }

    public void showNoAuthority() {
        // There is no separate layout, so the no-authority case shows the network error view.
        showNetError();
    }

    @Override
    public void showNetDataError() {
        // Follows the same pattern as showNetError, using the data_error layout.
        if (dataErrorView == null) {
            dataErrorView = layoutInflater.inflate(R.layout.data_error, null);
            dataErrorView.setLayoutParams(layoutParams);
            setInVisibleView(dataErrorView);
            parent.addView(dataErrorView, index);
            dataErrorView.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onActionDone();
                    } else {
                        ToastUtils.showToast("刷新失败");
                        recoverView();
                    }
                }
            });
        }
        LogUtils.d("statusview", "showNetError");
        stopLoading();
        showView(dataErrorView);
    }

    @Override
    public void showApiExceptionView() {
        // API exceptions show no status screen; the original content is restored instead.
        recoverView();
        LogUtils.d("statusview", "apiexception");
    }

    public void showNoRelatedContentView() {
        if (mNoRelatedContentView == null) {
            mNoRelatedContentView = layoutInflater.inflate(R.layout.no_data_column_video, null);
            mNoRelatedContentView.setLayoutParams(layoutParams);
            setInVisibleView(mNoRelatedContentView);
            parent.addView(mNoRelatedContentView, index);
        }
        LogUtils.d("statusview", "showNetError");
        stopLoading();
        showView(mNoRelatedContentView);
    }

    /**
     * 动态修改tips
     *
     * @param msg
     */
    public void showDataEmpty(String msg) {
        // The message is applied on every call, also to a view created earlier by
        // showDataEmpty().
        if (noDataView == null){
            noDataView = layoutInflater.inflate(R.layout.no_data_column, null);
            noDataView.setLayoutParams(layoutParams);
            setInVisibleView(noDataView);
            parent.addView(noDataView, index);
        }
        TextView no = noDataView.findViewById(R.id.text_no);
        no.setText(msg);
        LogUtils.d("statusview", "showNetError");
        stopLoading();
        showView(noDataView);
    }

    /**
     * 刷新接口回调
     *
     * @param listener
     */
    public void setRefreshListener(ActionCallback listener) {
        // Every refresh button reads this at click time, so it may be set at any point. A null
        // value makes the buttons fall back to recoverView.
        refreshListener = listener;
    }


    public void setCustomExceptionView(View noPermissionView) {
        customExceptionView = noPermissionView;
    }

    /**
     * 释放有关资源（包括停止动画等）
     */
    public void onDestroy() {
        // Only the animation is stopped; the views added to the parent stay in place.
        stopLoading();
    }

    /**
     * 恢复当前的界面
     */
    public void recoverView() {
        stopLoading();
        // oldView never changes after construction, so this always returns to the content view
        // passed to the constructor.
        showView(oldView);
    }

    /**
     * 动画正在播放时停止
     */
    private void stopLoading() {
        // animationDrawable is null before the first showLoading, so error views shown first skip
        // the stop.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * 默认隐藏无权限布局
     *
     * @param noPermissionView
     */
    private void setInVisibleView(View noPermissionView) {
        // Each call overwrites noPermissionLinearLayout, so showView later pads the layout of the
        // most recently created status view. The inflated layout must contain this id, or the next
        // line throws a NullPointerException.
        noPermissionLinearLayout = noPermissionView.findViewById(R.id.no_permission_linearLayout);
        noPermissionLinearLayout.setVisibility(View.INVISIBLE);
    }

}
