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
    @NonNull
    public final LinearLayout itemReferContainer;

    @NonNull
    public final ImageView ivReferImg;

    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView sourceTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvReferTitle;

    protected ReferItemBinding(Object _bindingComponent, View _root,
            LinearLayout itemReferContainer,
            ImageView ivReferImg,
            LinearLayout rootContainer,
            TextView sourceTv,
            TextView timeTv,
            TextView titleTv,
            TextView tvReferTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.itemReferContainer = itemReferContainer;
        this.ivReferImg = ivReferImg;
        this.rootContainer = rootContainer;
        this.sourceTv = sourceTv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
        this.tvReferTitle = tvReferTitle;
    }

    @NonNull
    public static ReferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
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
        return ViewDataBinding.<ReferItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_refer, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ReferItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_refer_0 root tag.
        return (ReferItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_refer);
    }
}
