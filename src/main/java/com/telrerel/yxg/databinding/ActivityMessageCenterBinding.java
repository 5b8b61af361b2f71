/*
 * Declares typed handles for the views of the activity_message_center layout: two RecyclerViews, a
 * root RelativeLayout, a SmartRefreshLayout, a ZyTitleBar and a FrameLayout. The static factories
 * either inflate that layout or attach to a view that is already inflated. Both paths go through
 * the data binding library, which creates the concrete subclass and hands the located views to the
 * protected constructor. Each field is final and set once, so callers read views off the binding
 * instead of calling findViewById.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_message_center, bound by MessageListBinding.
 */
public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView topRecyclerView;

    @NonNull
    public final RelativeLayout rlMessageRoot;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Only the generated subclass calls this, and it passes views in this parameter order.
     * Swapping the two RecyclerView arguments would still compile but would point each field at
     * the other list.
     */
    protected ActivityMessageCenterBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            RecyclerView topRecyclerView,
            RelativeLayout rlMessageRoot,
            SmartRefreshLayout refreshLayout,
            ZyTitleBar titleBar,
            FrameLayout contentLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.topRecyclerView = topRecyclerView;
        this.rlMessageRoot = rlMessageRoot;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
    }

    /**
     * Inflates through the library rather than through LayoutInflater alone, so the result comes
     * back wrapped in this binding. With attachToRoot true the new view is added to root, which
     * must then be non-null.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, LayoutInflater ignores the layout_*
     * attributes on the layout's root element.
     */
    @NonNull
    public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMessageCenterBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_message_center_0 root tag.
        return (ActivityMessageCenterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_message_center);
    }
}
