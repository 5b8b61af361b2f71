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
 * Views of layout_itme_teacher_pdf, bound by PdfItemBinding2.
 */
public abstract class PdfItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;

    @NonNull
    public final LinearLayout noPermission;

    @NonNull
    public final TextView pdfName;

    @NonNull
    public final TextView pdfSize;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView sourceTv;

    @NonNull
    public final TextView timeTv;

    protected PdfItemBinding(Object _bindingComponent, View _root,
            TextView contentTv,
            LinearLayout noPermission,
            TextView pdfName,
            TextView pdfSize,
            LinearLayout rootContainer,
            TextView sourceTv,
            TextView timeTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.contentTv = contentTv;
        this.noPermission = noPermission;
        this.pdfName = pdfName;
        this.pdfSize = pdfSize;
        this.rootContainer = rootContainer;
        this.sourceTv = sourceTv;
        this.timeTv = timeTv;
    }

    @NonNull
    public static PdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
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
