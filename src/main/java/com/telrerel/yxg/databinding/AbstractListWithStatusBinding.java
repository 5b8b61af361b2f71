/*
 * Exposes the views of a layout holding two RecyclerViews, a SmartRefreshLayout, a StatusView and
 * a TextView as typed final fields. The inflate overloads create a fresh
 * collection_course_new_video_fragment tree through the Data Binding library, and bind wraps one
 * that is already inflated. Either way a concrete subclass hands the located views to the
 * protected constructor, which stores each one once.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of collection_course_new_video_fragment, bound by ListWithStatusBindingImpl.
 */
public abstract class AbstractListWithStatusBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView emptyLayout;

    @NonNull
    public final RecyclerView recyclerRight;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerLeft;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StatusView statusView;

    /**
     * The two RecyclerView parameters and the two LinearLayout parameters can be swapped without a
     * compile error. The subclass must keep this exact order, or recyclerLeft and recyclerRight
     * would silently trade views.
     */
    protected AbstractListWithStatusBinding(Object _bindingComponent, View _root,
            LinearLayout rightLayout,
            TextView emptyLayout,
            RecyclerView recyclerRight,
            LinearLayout contentLayout,
            RecyclerView recyclerLeft,
            SmartRefreshLayout refreshLayout,
            StatusView statusView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.rightLayout = rightLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerRight = recyclerRight;
        this.contentLayout = contentLayout;
        this.recyclerLeft = recyclerLeft;
        this.refreshLayout = refreshLayout;
        this.statusView = statusView;
    }

    /**
     * attachToRoot takes effect only when root is non-null; the component passed on is the default
     * from DataBindingUtil, null unless setDefaultComponent was called.
     */
    @NonNull
    public static AbstractListWithStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AbstractListWithStatusBinding>inflateInternal(inflater, R.layout.collection_course_new_video_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractListWithStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * A null root means the top element gets no LayoutParams from its layout_ attributes until the
     * tree is later added to a parent.
     */
    @NonNull
    public static AbstractListWithStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AbstractListWithStatusBinding>inflateInternal(inflater, R.layout.collection_course_new_video_fragment, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing tree instead of inflating one; the cast relies on the mapper returning
     * this type for collection_course_new_video_fragment.
     */
    public static AbstractListWithStatusBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/collection_course_new_video_fragment_0 root tag.
        return (AbstractListWithStatusBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.collection_course_new_video_fragment);
    }
}
