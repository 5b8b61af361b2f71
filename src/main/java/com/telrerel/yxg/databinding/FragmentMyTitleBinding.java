/*
 * Gives typed access to the eleven views of fragment_my_title_layout through the AndroidX data
 * binding library, with the same inflate and bind entry points as the other bindings here. The
 * class has no variable setters and no nested bindings. It only keeps the view references that the
 * concrete subclass passes in, each in a public final field.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of fragment_my_title_layout, bound by TitleBarBinding2.
 */
public abstract class FragmentMyTitleBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, like every view field in this class.
     */
    @NonNull
    public final RelativeLayout frTitleBarLeft;

    @NonNull
    public final ImageView ivCustom;

    @NonNull
    public final ImageView ivMsg;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final ImageView ivTitleBarLeft;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvTitleBarLeft;

    /**
     * viewDot and viewMsgDot are typed as plain View, so only View methods such as setVisibility
     * are available on them without a cast.
     */
    @NonNull
    public final View viewDot;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewMsgDot;

    /**
     * Three parameters share RelativeLayout, four share ImageView and two share View, so the
     * compiler cannot catch a swap among them. The order must match the subclass's slots exactly.
     */
    protected FragmentMyTitleBinding(Object _bindingComponent, View _root,
            RelativeLayout frTitleBarLeft,
            ImageView ivCustom,
            ImageView ivMsg,
            ImageView ivScan,
            ImageView ivTitleBarLeft,
            RelativeLayout rootLayout,
            TextView tvTitleBarLeft,
            View viewDot,
            RelativeLayout rlTitleBar,
            TextView tvTitle,
            View viewMsgDot) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.frTitleBarLeft = frTitleBarLeft;
        this.ivCustom = ivCustom;
        this.ivMsg = ivMsg;
        this.ivScan = ivScan;
        this.ivTitleBarLeft = ivTitleBarLeft;
        this.rootLayout = rootLayout;
        this.tvTitleBarLeft = tvTitleBarLeft;
        this.viewDot = viewDot;
        this.rlTitleBar = rlTitleBar;
        this.tvTitle = tvTitle;
        this.viewMsgDot = viewMsgDot;
    }

    /**
     * When attachToRoot is true the inflated tree is added to root; when it is false, root only
     * lends its layout params.
     */
    @NonNull
    public static FragmentMyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentMyTitleBinding>inflateInternal(inflater, R.layout.fragment_my_title_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * No parent is given, so the caller must attach the returned root view itself.
     */
    @NonNull
    public static FragmentMyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FragmentMyTitleBinding>inflateInternal(inflater, R.layout.fragment_my_title_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view tree and inflates nothing.
     */
    public static FragmentMyTitleBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_my_title_layout_0 root tag.
        return (FragmentMyTitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_my_title_layout);
    }
}
