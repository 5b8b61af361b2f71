/*
 * Holds the fifteen views of layout_itme_teacher_pdf as final fields and provides static factories
 * that inflate that layout or wrap a tree that is already inflated, using the default
 * DataBindingComponent. The three inflate overloads all end in inflateInternal with the same
 * layout id, while bind resolves an existing tree through ViewDataBinding.bind. The mapper picks
 * the concrete class, and the result is cast to this type. The constructor only assigns fields,
 * each exactly once, so the views never change after construction.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of layout_itme_teacher_pdf, bound by PdfItemBinding2.
 */
public abstract class PdfItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;

    /**
     * A LinearLayout container, so setting its visibility hides or shows all of its children
     * together.
     */
    @NonNull
    public final LinearLayout noPermission;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView fileSizeText;

    /**
     * A FrameLayout, so its children are stacked on top of each other in the order they appear in
     * the layout.
     */
    @NonNull
    public final FrameLayout lockLayout;

    /**
     * Declared as a plain View, so callers need a cast for anything beyond the common View
     * methods.
     */
    @NonNull
    public final View lockView;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvSummary;

    /**
     * Eleven of the fifteen parameters are TextView. Any two of them can be swapped without a
     * compile error, so the order must match the field assignments below exactly.
     */
    protected PdfItemBinding(Object _bindingComponent, View _root,
            TextView contentTv,
            LinearLayout noPermission,
            TextView tvFileName,
            TextView tvFileSize,
            LinearLayout itemLayout,
            TextView tvCategory,
            TextView tvTime,
            TextView categoryText,
            TextView fileSizeText,
            FrameLayout lockLayout,
            View lockView,
            TextView summaryText,
            TextView timeText,
            TextView titleText,
            TextView tvSummary) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.contentTv = contentTv;
        this.noPermission = noPermission;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.itemLayout = itemLayout;
        this.tvCategory = tvCategory;
        this.tvTime = tvTime;
        this.categoryText = categoryText;
        this.fileSizeText = fileSizeText;
        this.lockLayout = lockLayout;
        this.lockView = lockView;
        this.summaryText = summaryText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.tvSummary = tvSummary;
    }

    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the view is added to root. With a null root the flag has no
        // effect and the view gets no parent layout params.
        return ViewDataBinding.<PdfItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_pdf, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PdfItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_pdf, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PdfItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_pdf_0 root tag.
        return (PdfItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_pdf);
    }
}
