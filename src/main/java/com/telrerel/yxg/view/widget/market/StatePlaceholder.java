/*
 * Switches a screen between the content view and loading, empty or error text views. showState
 * hides every view except the one for the requested state and sets that state's text. Only the
 * error state makes its text view clickable, and the tap calls retryListener. The views may be one
 * shared TextView, so the order of visibility calls in each branch decides what stays visible.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面状态（加载状态/无数据状态等）占位控制类
 */
public final class StatePlaceholder {
    /**
     * 重新加载监听
     */
    public RetryListener retryListener;

    /**
     * 内容隐藏时，只显示提示的组件
     */
    private TextView loadingView;
    private TextView emptyView;
    private TextView errorView;
    /**
     * 正常的内容布局
     */
    private View contentView;

    /**
     * 状态占位的构造体，用于显示状态文字
     *
     * @param contentView 正常的内容布局
     * @param tipsView    状态提示文字用该组件显示
     */
    public StatePlaceholder(View contentView, TextView tipsView) {
        // All three states share one TextView, and showState changes only its text and click
        // handling.
        this(contentView, tipsView, tipsView, tipsView);
    }

    /**
     * 状态占位的构造体，用于显示状态文字，三种状态使用三个不同的TextView进行展示
     *
     * @param contentView 用于展示正常内容的布局
     * @param loadingView 用于加载状态中使用
     * @param emptyView   用于展示空状态时使用
     * @param errorView   用于展示错误状态时使用
     */
    public StatePlaceholder(View contentView, TextView loadingView, TextView emptyView, TextView errorView) {
        this.contentView = contentView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
    }

    /**
     * 显示不同的状态占位布局
     *
     * @param viewState 当前页面布局的展示状态
     */
    public final void showState(@ViewState int viewState) {
        try {
            if (viewState == ViewState.LOADING) {
                // The target view is made visible last. When views are shared, a GONE call for
                // another state would otherwise hide the view that should show.
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setText(R.string.loading_data_in_child);
                // The retry listener is cleared so a tap on a shared view while loading does not
                // trigger a retry.
                errorView.setOnClickListener(null);
            } else if (viewState == ViewState.EMPTY) {
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(R.string.no_data_in_today);
                errorView.setOnClickListener(null);
            } else if (viewState == ViewState.ERROR) {
                contentView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(R.string.loading_fail_in_child);
                // 错误文字的时候，设置点击监听回调retry事件给外面
                errorView.setOnClickListener(new AvoidDoubleClickListener() {
                    @Override
                    public final void onAvoidDoubleClick(View v) {
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                    }
                });
            } else {
                // SUCCESS and any unlisted value show the content view. The loading text is
                // restored here for the next loading state.
                contentView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                loadingView.setText(R.string.loading_data_in_child);
                errorView.setOnClickListener(null);
            }
        } catch (Exception e) {
            // A failure here, such as a null view, is only logged and leaves visibility as far as
            // it got.
            e.printStackTrace();
            LogUtils.e(getClass().getSimpleName(), "ui状态设置异常，因为：" + e.getMessage());
        }
    }

    /**
     * 内容的显示状态，有四种，分别为 Loading Empty Error 及正常的Success
     */
    @IntDef({ViewState.LOADING, ViewState.EMPTY, ViewState.ERROR, ViewState.SUCCESS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {
        // SOURCE retention means these values are checked only by tools at build time, and
        // showState still accepts any int at run time.
        int LOADING = 1;
        int EMPTY = 2;
        int ERROR = 3;
        int SUCCESS = 4;
    }

    /**
     * 通知重新发起请求回调
     */
    public interface RetryListener {
        /**
         * 重新加载的回调
         */
        void onRetry();
    }
}
