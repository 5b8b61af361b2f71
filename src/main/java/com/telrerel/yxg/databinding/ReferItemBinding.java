/*
 * Holds the eight views of layout_itme_teacher_refer: two LinearLayout containers, an ImageView
 * and five TextView fields. The static methods inflate the layout through inflateInternal with the
 * default DataBindingComponent, or wrap an existing view through bind. The concrete subclass finds
 * the views and passes them to the constructor, which assigns them to final public fields without
 * checks.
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

import com.telrerel.yxg.R;

/**
 * Views of layout_itme_teacher_refer, bound by ReferItemBinding2.
 */
public abstract class ReferItemBinding extends ViewDataBinding {
    /**
     * One of two LinearLayout fields, with itemLayout. Their shared type means a swap between them
     * compiles.
     */
    @NonNull
    public final LinearLayout referLayout;

    /**
     * The only image in this binding.
     */
    @NonNull
    public final ImageView ivReferThumb;

    @NonNull
    public final LinearLayout itemLayout;

    /**
     * The five TextView fields that start here share a type, so their constructor arguments can be
     * swapped without a compile error.
     */
    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvReferTitle;

    @NonNull
    public final TextView tvSummary;

    /**
     * The parameter order must match the one the subclass uses when it casts its slots, especially
     * among the five TextView parameters.
     */
    protected ReferItemBinding(Object _bindingComponent, View _root,
            LinearLayout referLayout,
            ImageView ivReferThumb,
            LinearLayout itemLayout,
            TextView tvCategory,
            TextView tvTime,
            TextView titleTv,
            TextView tvReferTitle,
            TextView tvSummary) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.referLayout = referLayout;
        this.ivReferThumb = ivReferThumb;
        this.itemLayout = itemLayout;
        this.tvCategory = tvCategory;
        this.tvTime = tvTime;
        this.titleTv = titleTv;
        this.tvReferTitle = tvReferTitle;
        this.tvSummary = tvSummary;
    }

    @NonNull
    public static ReferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates and binds in one step. attachToRoot true also adds the tree to
        // root.
        return ViewDataBinding.<ReferItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ReferItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes do not become params.
        return ViewDataBinding.<ReferItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view, and nothing is inflated.
     */
    public static ReferItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_refer_0 root tag.
        return (ReferItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_refer);
    }
}
