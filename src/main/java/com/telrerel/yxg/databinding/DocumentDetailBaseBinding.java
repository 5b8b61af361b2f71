/*
 * Holds typed references to the views of a content detail item. It has a text body, source and
 * time labels, a picture, a PDF block with an image, title and size, a reference block with an
 * image and title, and several containers. One included layout is held as a LinearRootBaseBinding
 * in noPermissionBinding, so its views are reached through that nested binding. The static inflate
 * overloads build the tree through ViewDataBinding.inflateInternal, and bind wraps an existing
 * one. Both use DataBindingUtil's default component.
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
 * Views of layout_itme_teacher_bigpic, bound by DocumentDetailBinding (1 included layout held as
 * bindings).
 */
public abstract class DocumentDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;

    @NonNull
    public final LinearLayout imageLiner;

    @NonNull
    public final LinearLayout itemReferContainer;

    @NonNull
    public final ImageView ivPdfImg;

    @NonNull
    public final ImageView ivReferImg;

    /**
     * A nested binding for the included layout, not a view. Its widgets are reached through this
     * object's own fields.
     */
    @NonNull
    public final LinearRootBaseBinding noPermissionBinding;

    /**
     * The PDF views ivPdfImg, tvPdfTitle and pdfSize are exposed separately from this container.
     * Hiding the container affects them together.
     */
    @NonNull
    public final LinearLayout pdfContent;

    @NonNull
    public final TextView pdfSize;

    @NonNull
    public final ImageView pictureImg;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView sourceTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView tvPdfTitle;

    @NonNull
    public final TextView tvReferTitle;

    /**
     * Fourteen arguments are copied into final fields. There are four LinearLayouts, three
     * ImageViews and six TextViews, so argument order must match exactly. The one nested binding
     * is why super receives 1.
     */
    protected DocumentDetailBaseBinding(Object _bindingComponent, View _root,
            TextView contentTv,
            LinearLayout imageLiner,
            LinearLayout itemReferContainer,
            ImageView ivPdfImg,
            ImageView ivReferImg,
            LinearRootBaseBinding noPermissionBinding,
            LinearLayout pdfContent,
            TextView pdfSize,
            ImageView pictureImg,
            LinearLayout rootContainer,
            TextView sourceTv,
            TextView timeTv,
            TextView tvPdfTitle,
            TextView tvReferTitle) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.contentTv = contentTv;
        this.imageLiner = imageLiner;
        this.itemReferContainer = itemReferContainer;
        this.ivPdfImg = ivPdfImg;
        this.ivReferImg = ivReferImg;
        this.noPermissionBinding = noPermissionBinding;
        this.pdfContent = pdfContent;
        this.pdfSize = pdfSize;
        this.pictureImg = pictureImg;
        this.rootContainer = rootContainer;
        this.sourceTv = sourceTv;
        this.timeTv = timeTv;
        this.tvPdfTitle = tvPdfTitle;
        this.tvReferTitle = tvReferTitle;
    }

    /**
     * A non-null root with attachToRoot true adds the tree to root. The fields still point at
     * views inside the inflated layout.
     */
    @NonNull
    public static DocumentDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DocumentDetailBaseBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_bigpic, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentDetailBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates with a null root, so the root element's layout_* attributes produce no
     * LayoutParams.
     */
    @NonNull
    public static DocumentDetailBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DocumentDetailBaseBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_bigpic, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static DocumentDetailBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_bigpic_0 root tag.
        return (DocumentDetailBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_bigpic);
    }
}
