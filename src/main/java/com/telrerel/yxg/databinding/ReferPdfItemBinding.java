/*
 * Holds the fifteen views of layout_item_topic_detail_message: text views, image views and
 * LinearLayout containers for the teacher information, the PDF item, the refer item and the
 * pictures. The static methods inflate the layout through inflateInternal with the default
 * DataBindingComponent, or wrap an existing view through bind. The concrete subclass maps each
 * view id to a slot and passes the views in slot order to the constructor, which stores them in
 * final public fields.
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
 * Views of layout_item_topic_detail_message, bound by ReferPdfItemBindingImpl.
 */
public abstract class ReferPdfItemBinding extends ViewDataBinding {
    /**
     * Text views make up eight of the fifteen fields, so swapped arguments between them compile
     * without error.
     */
    @NonNull
    public final TextView contentTv;

    /**
     * The PDF container and the refer container have separate fields, so each can be shown, hidden
     * or filled on its own.
     */
    @NonNull
    public final LinearLayout itemPdfContainer;

    @NonNull
    public final LinearLayout itemReferContainer;

    @NonNull
    public final ImageView ivReferImg;

    /**
     * One of three ImageView fields, with ivReferImg and teacherHeadImg.
     */
    @NonNull
    public final ImageView ivZanStatus;

    @NonNull
    public final TextView pdfSize;

    /**
     * One of four LinearLayout containers, so a mixed-up argument among them compiles.
     */
    @NonNull
    public final LinearLayout pictureImgLinear;

    @NonNull
    public final ImageView teacherHeadImg;

    @NonNull
    public final LinearLayout teacherInfoLinear;

    @NonNull
    public final TextView teacherNameTv;

    @NonNull
    public final TextView tvPdfTitle;

    @NonNull
    public final TextView tvPraisedNum;

    @NonNull
    public final TextView tvReferTitle;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTime;

    /**
     * The order is content_tv first and tv_time last, matching slots 1 to 15 in the subclass's
     * table. Adding a view means updating both lists together.
     */
    protected ReferPdfItemBinding(Object _bindingComponent, View _root,
            TextView contentTv,
            LinearLayout itemPdfContainer,
            LinearLayout itemReferContainer,
            ImageView ivReferImg,
            ImageView ivZanStatus,
            TextView pdfSize,
            LinearLayout pictureImgLinear,
            ImageView teacherHeadImg,
            LinearLayout teacherInfoLinear,
            TextView teacherNameTv,
            TextView tvPdfTitle,
            TextView tvPraisedNum,
            TextView tvReferTitle,
            TextView tvSource,
            TextView tvTime) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.contentTv = contentTv;
        this.itemPdfContainer = itemPdfContainer;
        this.itemReferContainer = itemReferContainer;
        this.ivReferImg = ivReferImg;
        this.ivZanStatus = ivZanStatus;
        this.pdfSize = pdfSize;
        this.pictureImgLinear = pictureImgLinear;
        this.teacherHeadImg = teacherHeadImg;
        this.teacherInfoLinear = teacherInfoLinear;
        this.teacherNameTv = teacherNameTv;
        this.tvPdfTitle = tvPdfTitle;
        this.tvPraisedNum = tvPraisedNum;
        this.tvReferTitle = tvReferTitle;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ReferPdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates and binds in one call. attachToRoot true also adds the tree to
        // root.
        return ViewDataBinding.<ReferPdfItemBinding>inflateInternal(inflater, R.layout.layout_item_topic_detail_message, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReferPdfItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ReferPdfItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into params.
        return ViewDataBinding.<ReferPdfItemBinding>inflateInternal(inflater, R.layout.layout_item_topic_detail_message, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view, and does not inflate a new one.
     */
    public static ReferPdfItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_item_topic_detail_message_0 root tag.
        return (ReferPdfItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_topic_detail_message);
    }
}
