/*
 * Exposes the views of the activity_topic_circle_teacher layout as public final fields: a title
 * bar, a SmartRefreshLayout, a StatusView, a RecyclerView, and an empty-state group made of a
 * LinearLayout with an image and a title text. The constructor stores each field once and tells
 * ViewDataBinding that no local fields are observed. The inflate overloads all call
 * inflateInternal with that layout and the default DataBindingComponent. bind attaches a binding
 * to a view tree that is already inflated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of activity_topic_circle_teacher, bound by NoMessageBindingImpl.
 */
public abstract class NoMessageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView contentRecycler;

    @NonNull
    public final ImageView ivNoMessage;

    @NonNull
    public final LinearLayout llNoMessageRoot;

    /**
     * This field is typed as the SmartRefreshLayout library class, so the view in the layout must
     * be that class or a subclass of it.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvNoMessageTitle;

    /**
     * The order of the views passed here decides which field each one lands in, so it must match
     * the order in which the subclass supplies its mapped views.
     */
    protected NoMessageBinding(Object _bindingComponent, View _root,
            RecyclerView contentRecycler,
            ImageView ivNoMessage,
            LinearLayout llNoMessageRoot,
            SmartRefreshLayout smartRefreshLayout,
            StatusView statusView,
            ZyTitleBar titleBar,
            TextView tvNoMessageTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Each view is stored as passed; the @NonNull marks rely on every id being found in the
        // layout.
        this.contentRecycler = contentRecycler;
        this.ivNoMessage = ivNoMessage;
        this.llNoMessageRoot = llNoMessageRoot;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.tvNoMessageTitle = tvNoMessageTitle;
    }

    @NonNull
    public static NoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root; with false, root only supplies layout
        // params.
        return ViewDataBinding.<NoMessageBinding>inflateInternal(inflater, R.layout.activity_topic_circle_teacher, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static NoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the layout root's layout_ attributes are not resolved against any
        // parent.
        return ViewDataBinding.<NoMessageBinding>inflateInternal(inflater, R.layout.activity_topic_circle_teacher, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fixes the return type; the view tree must come from the
     * activity_topic_circle_teacher layout.
     */
    public static NoMessageBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_topic_circle_teacher_0 root tag.
        return (NoMessageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_topic_circle_teacher);
    }
}
