/*
 * Keeps typed final references to the eleven views of the fragment_program_introduction layout:
 * seven TextViews, two LinearLayouts and two ImageViews. The static inflate overloads build that
 * tree and the binding in one step through ViewDataBinding.inflateInternal, while bind attaches a
 * binding to a tree inflated elsewhere. Either way a concrete subclass passes the views it finds
 * to the protected constructor, and callers read the fields directly.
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
 * Views of fragment_program_introduction, bound by ItemTeacherArticleBinding.
 */
public abstract class ItemTeacherArticleBase extends ViewDataBinding {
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
    public final TextView teacherNameText;

    @NonNull
    public final TextView tvReferTitle;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView summaryText;

    /**
     * With seven TextView parameters, the compiler cannot catch a swapped pair. The subclass must
     * pass them in exactly this order, or titles, times and summaries land in each other's fields.
     */
    protected ItemTeacherArticleBase(Object _bindingComponent, View _root,
            TextView contentTv,
            LinearLayout itemReferContainer,
            ImageView ivReferImg,
            ImageView teacherHeadImg,
            LinearLayout teacherInfoLinear,
            TextView teacherNameText,
            TextView tvReferTitle,
            TextView categoryText,
            TextView timeText,
            TextView titleText,
            TextView summaryText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.contentTv = contentTv;
        this.itemReferContainer = itemReferContainer;
        this.ivReferImg = ivReferImg;
        this.teacherHeadImg = teacherHeadImg;
        this.teacherInfoLinear = teacherInfoLinear;
        this.teacherNameText = teacherNameText;
        this.tvReferTitle = tvReferTitle;
        this.categoryText = categoryText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.summaryText = summaryText;
    }

    /**
     * The layout id passed here decides which XML is inflated, and the other overloads and bind
     * use the same id.
     */
    @NonNull
    public static ItemTeacherArticleBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemTeacherArticleBase>inflateInternal(inflater, R.layout.fragment_program_introduction, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTeacherArticleBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * No parent is given, so the root's layout params from the XML are not applied and the tree is
     * not attached to anything.
     */
    @NonNull
    public static ItemTeacherArticleBase inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemTeacherArticleBase>inflateInternal(inflater, R.layout.fragment_program_introduction, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ItemTeacherArticleBase bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_program_introduction_0 root tag.
        return (ItemTeacherArticleBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_program_introduction);
    }
}
