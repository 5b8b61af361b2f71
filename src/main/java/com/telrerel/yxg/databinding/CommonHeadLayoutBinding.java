/*
 * Exposes the views of a shared page header as public final fields, including back, close, title
 * and right-side controls. Other bindings in this package hold an instance of this type for an
 * included header, and they reach its views through it. Creation goes only through the static
 * inflate overloads, which build the layout with ViewDataBinding.inflateInternal, or through bind
 * on an existing tree. Both paths resolve the concrete subclass through DataBindingUtil's default
 * component.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of common_head_layout, bound by TitleBarBindingImpl.
 */
public abstract class CommonHeadLayoutBinding extends ViewDataBinding {
    /**
     * Typed as a FrameLayout even though the name reads like an image, so click handling and
     * visibility apply to the whole container.
     */
    @NonNull
    public final FrameLayout backIv;

    @NonNull
    public final ImageView backOrientationIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RelativeLayout headRootLayout;

    @NonNull
    public final TextView leftTextTv;

    @NonNull
    public final ImageView rightImg;

    @NonNull
    public final RelativeLayout rightRl;

    @NonNull
    public final TextView rightTextTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Held as a bare View because only generic View operations such as visibility are available on
     * it.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final TextView altTitleContent;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRightIcon;

    @NonNull
    public final ImageView rightIv;

    @NonNull
    public final View rightView;

    @NonNull
    public final TextView titleContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Seventeen views arrive and each goes into its own final field. Callers must keep the order
     * straight, because several parameters share a type and a swap would still compile. For
     * example, titleTv, altTitleContent, titleContent and tvTitle are all TextViews.
     */
    protected CommonHeadLayoutBinding(Object _bindingComponent, View _root,
            FrameLayout backIv,
            ImageView backOrientationIv,
            ImageView closeIv,
            RelativeLayout headRootLayout,
            TextView leftTextTv,
            ImageView rightImg,
            RelativeLayout rightRl,
            TextView rightTextTv,
            TextView titleTv,
            View viewLine,
            TextView altTitleContent,
            ImageView ivBack,
            ImageView ivRightIcon,
            ImageView rightIv,
            View rightView,
            TextView titleContent,
            TextView tvTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.backIv = backIv;
        this.backOrientationIv = backOrientationIv;
        this.closeIv = closeIv;
        this.headRootLayout = headRootLayout;
        this.leftTextTv = leftTextTv;
        this.rightImg = rightImg;
        this.rightRl = rightRl;
        this.rightTextTv = rightTextTv;
        this.titleTv = titleTv;
        this.viewLine = viewLine;
        this.altTitleContent = altTitleContent;
        this.ivBack = ivBack;
        this.ivRightIcon = ivRightIcon;
        this.rightIv = rightIv;
        this.rightView = rightView;
        this.titleContent = titleContent;
        this.tvTitle = tvTitle;
    }

    /**
     * With a non-null root and attachToRoot true, the header is added to root before binding. The
     * fields still point at views inside the header.
     */
    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CommonHeadLayoutBinding>inflateInternal(inflater, R.layout.common_head_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates with no parent, so the root element's layout_* attributes produce no LayoutParams.
     * A caller adding the view must provide them.
     */
    @NonNull
    public static CommonHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CommonHeadLayoutBinding>inflateInternal(inflater, R.layout.common_head_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CommonHeadLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/common_head_layout_0 root tag.
        return (CommonHeadLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_head_layout);
    }
}
