/*
 * Gives typed, final access to the seven views of the activity_stock_info_content layout: one
 * ImageView, five TextViews and a WebView. Callers get an instance in one of two ways. The static
 * inflate methods build the view tree and the binding together, and bind works on a tree that is
 * already inflated. In both paths a concrete subclass passes the views it found into the protected
 * constructor, and callers then read the public fields directly.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_stock_info_content, bound by ActivityNewsDetailBinding.
 */
public abstract class InfoContentBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and never changes, so it stays tied to
     * the tree this binding was made for.
     */
    @NonNull
    public final ImageView ivFontSize;

    @NonNull
    public final TextView tvDivideLine2;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewCount;

    @NonNull
    public final WebView wbContent;

    /**
     * This is protected, so only a concrete subclass builds it. The views must arrive in this
     * parameter order, since each one is stored in the field of the same name.
     */
    protected InfoContentBinding(Object _bindingComponent, View _root,
            ImageView ivFontSize,
            TextView tvDivideLine2,
            TextView tvSource,
            TextView tvTime,
            TextView tvTitle,
            TextView tvViewCount,
            WebView wbContent) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivFontSize = ivFontSize;
        this.tvDivideLine2 = tvDivideLine2;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvViewCount = tvViewCount;
        this.wbContent = wbContent;
    }

    @NonNull
    public static InfoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<InfoContentBinding>inflateInternal(inflater, R.layout.activity_stock_info_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InfoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * This passes a null parent, so the inflated root gets no layout params from its XML
     * attributes. Use an overload that takes a parent when those params matter.
     */
    @NonNull
    public static InfoContentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<InfoContentBinding>inflateInternal(inflater, R.layout.activity_stock_info_content, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static InfoContentBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_stock_info_content_0 root tag.
        return (InfoContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_stock_info_content);
    }
}
