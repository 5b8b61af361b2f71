/*
 * Holds the five views of activity_switch_xueguan: a RecyclerView, a StatusView, a ZyTitleBar, and
 * llNoData with the ImageView noImagview. The static methods inflate the layout through
 * inflateInternal with the default DataBindingComponent, or wrap an existing view through bind.
 * The concrete subclass looks up the views and hands them to the constructor, which only stores
 * them in final public fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.statusview.StatusView;

/**
 * Views of activity_switch_xueguan, bound by FragmentRecyclerStatusBinding.
 */
public abstract class RecyclerStatusBindingBase extends ViewDataBinding {
    /**
     * A LinearLayout container, separate from the ImageView below, so each can be changed on its
     * own.
     */
    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final ImageView noImagview;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The custom status widget is exposed with its own type, so its methods need no cast.
     */
    @NonNull
    public final StatusView statusView;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * The five parameter types all differ, so a reordering of arguments is caught at compile time.
     */
    protected RecyclerStatusBindingBase(Object _bindingComponent, View _root,
            LinearLayout llNoData,
            ImageView noImagview,
            RecyclerView recyclerView,
            StatusView statusView,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.llNoData = llNoData;
        this.noImagview = noImagview;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    @NonNull
    public static RecyclerStatusBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout and builds the binding together. attachToRoot true
        // also adds the tree to root.
        return ViewDataBinding.<RecyclerStatusBindingBase>inflateInternal(inflater, R.layout.activity_switch_xueguan, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerStatusBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static RecyclerStatusBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not used to build params.
        return ViewDataBinding.<RecyclerStatusBindingBase>inflateInternal(inflater, R.layout.activity_switch_xueguan, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already exists instead of inflating one.
     */
    public static RecyclerStatusBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_switch_xueguan_0 root tag.
        return (RecyclerStatusBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_switch_xueguan);
    }
}
