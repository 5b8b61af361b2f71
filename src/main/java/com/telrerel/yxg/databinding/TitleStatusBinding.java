/*
 * Gives typed access to the eleven views of the activity_topic_circle_stock layout, among them a
 * RecyclerView, a SmartRefreshLayout, a StatusView, a ConstraintLayout and several image and text
 * views. The three inflate overloads reach ViewDataBinding.inflateInternal with that layout id and
 * the default binding component, while bind wraps a view that is already inflated. Either way, the
 * subclass the mapper chooses for the layout runs the protected constructor. That constructor
 * stores each resolved view once in a final field, so callers read views from these fields instead
 * of calling findViewById.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of activity_topic_circle_stock, bound by TitleStatusBindingImpl.
 */
public abstract class TitleStatusBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView ivTitleBarLeft;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvMainTitle;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView stockCodeTv;

    @NonNull
    public final TextView stockNameTv;

    /**
     * Receives views the subclass has already resolved and cast, matched by position only. The
     * subclass must pass them in exactly this order. Otherwise views of the same type, such as the
     * two ImageViews or the four TextViews, would land in the wrong fields without any compile
     * error.
     */
    protected TitleStatusBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            ImageView ivTitleBarLeft,
            LinearLayout rootLayout,
            SmartRefreshLayout refreshLayout,
            StatusView statusView,
            ConstraintLayout titleBar,
            TextView tvMainTitle,
            TextView tvSubTitle,
            ImageView backIv,
            TextView stockCodeTv,
            TextView stockNameTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.tvMainTitle = tvMainTitle;
        this.tvSubTitle = tvSubTitle;
        this.backIv = backIv;
        this.stockCodeTv = stockCodeTv;
        this.stockNameTv = stockNameTv;
    }

    /**
     * Returns the binding for the freshly inflated tree. When attachToRoot is true and root is not
     * null, that tree is also added as a child of root.
     */
    @NonNull
    public static TitleStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TitleStatusBinding>inflateInternal(inflater, R.layout.activity_topic_circle_stock, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container, and the
     * caller must add the returned root to one itself.
     */
    @NonNull
    public static TitleStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TitleStatusBinding>inflateInternal(inflater, R.layout.activity_topic_circle_stock, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static TitleStatusBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_topic_circle_stock_0 root tag.
        return (TitleStatusBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_topic_circle_stock);
    }
}
