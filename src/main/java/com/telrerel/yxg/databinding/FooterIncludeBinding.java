package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of pay_way_layout, bound by OrderPayBindingImpl.
 */
public abstract class FooterIncludeBinding extends ViewDataBinding {
    @NonNull
    public final View aliBottomView;

    @NonNull
    public final ImageView aliChooseImg;

    @NonNull
    public final ImageView aliIcon;

    @NonNull
    public final TextView aliNameTv;

    @NonNull
    public final RelativeLayout aliPayRelative;

    @NonNull
    public final ImageView payWechatIcon;

    @NonNull
    public final LinearLayout transferAccountRelative;

    @NonNull
    public final TextView transferAccountTipTv;

    @NonNull
    public final TextView transferAccountTv;

    @NonNull
    public final ImageView weChatChooseImg;

    @NonNull
    public final RelativeLayout weChatPayRelative;

    @NonNull
    public final TextView wxNameTv;

    protected FooterIncludeBinding(Object _bindingComponent, View _root,
            View aliBottomView,
            ImageView aliChooseImg,
            ImageView aliIcon,
            TextView aliNameTv,
            RelativeLayout aliPayRelative,
            ImageView payWechatIcon,
            LinearLayout transferAccountRelative,
            TextView transferAccountTipTv,
            TextView transferAccountTv,
            ImageView weChatChooseImg,
            RelativeLayout weChatPayRelative,
            TextView wxNameTv) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.aliBottomView = aliBottomView;
        this.aliChooseImg = aliChooseImg;
        this.aliIcon = aliIcon;
        this.aliNameTv = aliNameTv;
        this.aliPayRelative = aliPayRelative;
        this.payWechatIcon = payWechatIcon;
        this.transferAccountRelative = transferAccountRelative;
        this.transferAccountTipTv = transferAccountTipTv;
        this.transferAccountTv = transferAccountTv;
        this.weChatChooseImg = weChatChooseImg;
        this.weChatPayRelative = weChatPayRelative;
        this.wxNameTv = wxNameTv;
    }

    @NonNull
    public static FooterIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FooterIncludeBinding>inflateInternal(inflater, R.layout.pay_way_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FooterIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FooterIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<FooterIncludeBinding>inflateInternal(inflater, R.layout.pay_way_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FooterIncludeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/pay_way_layout_0 root tag.
        return (FooterIncludeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_way_layout);
    }
}
