/*
 * Declares the ten views of fragment_short_video_introduction as public final fields and offers
 * static ways to get them. The three inflate overloads all end in ViewDataBinding.inflateInternal
 * with the same layout id and DataBindingUtil's default component; they differ only in parent and
 * attach flag. bind wraps a root that already exists. Because the class is abstract, a subclass
 * finds the views and passes them to the protected constructor, which only stores them.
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
 * Views of fragment_short_video_introduction, bound by NewsItemBindingImpl.
 */
public abstract class FragmentShortVideoIntroductionBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentTv;

    @NonNull
    public final LinearLayout itemReferContainer;

    @NonNull
    public final ImageView ivReferImg;

    @NonNull
    public final ImageView teacherHeadImg;

    @NonNull
    public final LinearLayout teacherInfoLinear;

    @NonNull
    public final TextView teacherNameTv;

    @NonNull
    public final TextView tvReferTitle;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive by position only, and six of the ten parameters are TextViews. Swapping tvTime
     * and tvTitle would still compile but point each field at the other's view.
     */
    protected FragmentShortVideoIntroductionBinding(Object _bindingComponent, View _root,
            TextView contentTv,
            LinearLayout itemReferContainer,
            ImageView ivReferImg,
            ImageView teacherHeadImg,
            LinearLayout teacherInfoLinear,
            TextView teacherNameTv,
            TextView tvReferTitle,
            TextView tvSource,
            TextView tvTime,
            TextView tvTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.contentTv = contentTv;
        this.itemReferContainer = itemReferContainer;
        this.ivReferImg = ivReferImg;
        this.teacherHeadImg = teacherHeadImg;
        this.teacherInfoLinear = teacherInfoLinear;
        this.teacherNameTv = teacherNameTv;
        this.tvReferTitle = tvReferTitle;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added under root; with false it stays
        // detached for the caller to add.
        return ViewDataBinding.<FragmentShortVideoIntroductionBinding>inflateInternal(inflater, R.layout.fragment_short_video_introduction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentShortVideoIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not turned into layout
        // params, so the caller must set params when adding the view.
        return ViewDataBinding.<FragmentShortVideoIntroductionBinding>inflateInternal(inflater, R.layout.fragment_short_video_introduction, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates no views: it wraps a root already inflated from this layout and casts the mapper's
     * result to this type.
     */
    public static FragmentShortVideoIntroductionBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_short_video_introduction_0 root tag.
        return (FragmentShortVideoIntroductionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_short_video_introduction);
    }
}
