/*
 * Gives typed, final references to the views of layout_itme_title_image. The included layout is
 * exposed as the nested binding includeLock rather than as a View. The static inflate overloads
 * create a new tree from that layout using the default binding component, and bind wraps an
 * existing tree. A subclass fills the fields through the protected constructor.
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
 * Views of layout_itme_title_image, bound by ThumbItemBinding (1 included layout held as bindings).
 */
public abstract class ImageTextItemBinding extends ViewDataBinding {
    /**
     * This is a binding, not a View; the included layout's views are reached through its own
     * fields.
     */
    @NonNull
    public final LinearRootBaseBinding includeLock;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvSummary;

    /**
     * Values are stored by position. tvCategory, tvTime, titleTv and tvSummary are all TextView
     * parameters, so passing two of them swapped still compiles but wires the wrong view to each
     * field.
     */
    protected ImageTextItemBinding(Object _bindingComponent, View _root,
            LinearRootBaseBinding includeLock,
            LinearLayout itemLayout,
            TextView tvCategory,
            ImageView ivThumb,
            TextView tvTime,
            TextView titleTv,
            TextView tvSummary) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.includeLock = includeLock;
        this.itemLayout = itemLayout;
        this.tvCategory = tvCategory;
        this.ivThumb = ivThumb;
        this.tvTime = tvTime;
        this.titleTv = titleTv;
        this.tvSummary = tvSummary;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added under root; the binding for the
        // new tree is returned either way.
        return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, R.layout.layout_itme_title_image, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root element no layout params, so the caller must set them when
        // adding it.
        return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, R.layout.layout_itme_title_image, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ImageTextItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_title_image_0 root tag.
        return (ImageTextItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_title_image);
    }
}
