/*
 * Gives typed, final references to the twelve views of hoom_index_head_layout, arranged as three
 * groups of four. The shanghai, shenzhen and syb groups each have a LinearLayout and three
 * TextViews, named NameTv, IndexTv and PercentageTv. The static inflate overloads build a new tree
 * from the layout with the default binding component, and bind wraps an existing tree. A subclass
 * fills the fields through the protected constructor, and the layout has no includes.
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

import com.telrerel.yxg.R;

/**
 * Views of hoom_index_head_layout, bound by IndexBoardBinding.
 */
public abstract class IndexBoardBindingBase extends ViewDataBinding {
    /**
     * Each group's LinearLayout comes first, followed by its three TextViews; the shenzhen and syb
     * fields below repeat the same pattern.
     */
    @NonNull
    public final LinearLayout shanghaiIndexLinear;

    @NonNull
    public final TextView shanghaiIndexNameTv;

    @NonNull
    public final TextView shanghaiIndexTv;

    @NonNull
    public final TextView shanghaiPercentageTv;

    @NonNull
    public final LinearLayout shenzhenIndexLinear;

    @NonNull
    public final TextView shenzhenIndexNameTv;

    @NonNull
    public final TextView shenzhenIndexTv;

    @NonNull
    public final TextView shenzhenPercentageTv;

    @NonNull
    public final LinearLayout sybIndexLinear;

    @NonNull
    public final TextView sybIndexNameTv;

    @NonNull
    public final TextView sybIndexTv;

    @NonNull
    public final TextView sybPercentageTv;

    /**
     * Values are stored by position. Nine of the twelve parameters are TextViews, so a subclass
     * that passes, say, shanghaiIndexTv where shanghaiPercentageTv belongs still compiles and
     * fills the wrong field.
     */
    protected IndexBoardBindingBase(Object _bindingComponent, View _root,
            LinearLayout shanghaiIndexLinear,
            TextView shanghaiIndexNameTv,
            TextView shanghaiIndexTv,
            TextView shanghaiPercentageTv,
            LinearLayout shenzhenIndexLinear,
            TextView shenzhenIndexNameTv,
            TextView shenzhenIndexTv,
            TextView shenzhenPercentageTv,
            LinearLayout sybIndexLinear,
            TextView sybIndexNameTv,
            TextView sybIndexTv,
            TextView sybPercentageTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.shanghaiIndexLinear = shanghaiIndexLinear;
        this.shanghaiIndexNameTv = shanghaiIndexNameTv;
        this.shanghaiIndexTv = shanghaiIndexTv;
        this.shanghaiPercentageTv = shanghaiPercentageTv;
        this.shenzhenIndexLinear = shenzhenIndexLinear;
        this.shenzhenIndexNameTv = shenzhenIndexNameTv;
        this.shenzhenIndexTv = shenzhenIndexTv;
        this.shenzhenPercentageTv = shenzhenPercentageTv;
        this.sybIndexLinear = sybIndexLinear;
        this.sybIndexNameTv = sybIndexNameTv;
        this.sybIndexTv = sybIndexTv;
        this.sybPercentageTv = sybPercentageTv;
    }

    @NonNull
    public static IndexBoardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added under root; the binding for the
        // new tree is returned either way.
        return ViewDataBinding.<IndexBoardBindingBase>inflateInternal(inflater, R.layout.hoom_index_head_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IndexBoardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static IndexBoardBindingBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root element no layout params, so the caller must set them when
        // adding it.
        return ViewDataBinding.<IndexBoardBindingBase>inflateInternal(inflater, R.layout.hoom_index_head_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static IndexBoardBindingBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/hoom_index_head_layout_0 root tag.
        return (IndexBoardBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.hoom_index_head_layout);
    }
}
