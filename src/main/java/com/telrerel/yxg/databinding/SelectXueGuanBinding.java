/*
 * Declares six views of the activity_select_xueguan layout as public final fields, among them a
 * RecyclerView, a FrameLayout, a StatusView and two plain Views, and offers the static factories
 * for that layout. Inflation goes through inflateInternal with the layout id and the default
 * component, and bind wraps a view already inflated from it. The mapper picks the concrete class
 * and the result is cast to this type. A subclass passes the located views to the protected
 * constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of activity_select_xueguan, bound by SelectXueGuanBindingImpl.
 */
public abstract class SelectXueGuanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * selectTipView and selectTitleView are typed as plain View, so the layout can use any view
     * class for them, and the two parameters can be swapped without a compile error.
     */
    @NonNull
    public final View selectTipView;

    @NonNull
    public final View selectTitleView;

    @NonNull
    public final FrameLayout splashLayout;

    @NonNull
    public final StatusView statusView;

    protected SelectXueGuanBinding(Object _bindingComponent, View _root,
            ImageView ivLogo,
            RecyclerView recyclerView,
            View selectTipView,
            View selectTitleView,
            FrameLayout splashLayout,
            StatusView statusView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivLogo = ivLogo;
        this.recyclerView = recyclerView;
        this.selectTipView = selectTipView;
        this.selectTitleView = selectTitleView;
        this.splashLayout = splashLayout;
        this.statusView = statusView;
    }

    @NonNull
    public static SelectXueGuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<SelectXueGuanBinding>inflateInternal(inflater, R.layout.activity_select_xueguan, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SelectXueGuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static SelectXueGuanBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not applied, so sizing
        // comes from whatever container later receives the view.
        return ViewDataBinding.<SelectXueGuanBinding>inflateInternal(inflater, R.layout.activity_select_xueguan, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static SelectXueGuanBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_select_xueguan_0 root tag.
        return (SelectXueGuanBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_xueguan);
    }
}
