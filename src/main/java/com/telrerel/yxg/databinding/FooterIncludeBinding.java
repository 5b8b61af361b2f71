/*
 * Exposes the views of the pay_way_layout layout as final fields. These cover an ali row, a weChat
 * row, a second pair of rows named alipay and wechat, and a transfer block with title and remark
 * texts. Each payment row has a container, an icon or check image and a text. The inflate
 * overloads create the layout through ViewDataBinding with DataBindingUtil's default component,
 * and bind wraps an existing view. A concrete subclass passes the located views to the protected
 * constructor.
 */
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
    /**
     * aliBottomView is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View aliBottomView;

    /**
     * aliPayCheckImage and alipayCheckImage differ only in letter case but are separate fields
     * holding separate views.
     */
    @NonNull
    public final ImageView aliPayCheckImage;

    @NonNull
    public final ImageView aliIcon;

    @NonNull
    public final TextView aliPayText;

    @NonNull
    public final RelativeLayout aliPayLayout;

    @NonNull
    public final ImageView payWechatIcon;

    @NonNull
    public final LinearLayout transferLayout;

    @NonNull
    public final TextView transferRemarkText;

    @NonNull
    public final TextView transferTitleText;

    /**
     * weChatCheckImage and wechatCheckImage, like weChatPayLayout and wechatLayout, are distinct
     * fields. Picking the wrong case changes a different view than intended.
     */
    @NonNull
    public final ImageView weChatCheckImage;

    @NonNull
    public final RelativeLayout weChatPayLayout;

    @NonNull
    public final TextView weChatPayText;

    /**
     * The alipay and wechat fields below form a second set of rows, each with a check image, a
     * layout and a title text, parallel to the ali and weChat rows above.
     */
    @NonNull
    public final ImageView alipayCheckImage;

    @NonNull
    public final RelativeLayout alipayLayout;

    @NonNull
    public final TextView alipayTitleText;

    @NonNull
    public final ImageView wechatCheckImage;

    @NonNull
    public final RelativeLayout wechatLayout;

    @NonNull
    public final TextView wechatTitleText;

    /**
     * The eighteen arguments include several same-typed runs (five ImageViews, four
     * RelativeLayouts, six TextViews). A misordered argument compiles, and its field then holds
     * the wrong row's view.
     */
    protected FooterIncludeBinding(Object _bindingComponent, View _root,
            View aliBottomView,
            ImageView aliPayCheckImage,
            ImageView aliIcon,
            TextView aliPayText,
            RelativeLayout aliPayLayout,
            ImageView payWechatIcon,
            LinearLayout transferLayout,
            TextView transferRemarkText,
            TextView transferTitleText,
            ImageView weChatCheckImage,
            RelativeLayout weChatPayLayout,
            TextView weChatPayText,
            ImageView alipayCheckImage,
            RelativeLayout alipayLayout,
            TextView alipayTitleText,
            ImageView wechatCheckImage,
            RelativeLayout wechatLayout,
            TextView wechatTitleText) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.aliBottomView = aliBottomView;
        this.aliPayCheckImage = aliPayCheckImage;
        this.aliIcon = aliIcon;
        this.aliPayText = aliPayText;
        this.aliPayLayout = aliPayLayout;
        this.payWechatIcon = payWechatIcon;
        this.transferLayout = transferLayout;
        this.transferRemarkText = transferRemarkText;
        this.transferTitleText = transferTitleText;
        this.weChatCheckImage = weChatCheckImage;
        this.weChatPayLayout = weChatPayLayout;
        this.weChatPayText = weChatPayText;
        this.alipayCheckImage = alipayCheckImage;
        this.alipayLayout = alipayLayout;
        this.alipayTitleText = alipayTitleText;
        this.wechatCheckImage = wechatCheckImage;
        this.wechatLayout = wechatLayout;
        this.wechatTitleText = wechatTitleText;
    }

    @NonNull
    public static FooterIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates pay_way_layout; when attachToRoot is true and root is non-null, LayoutInflater
        // also adds the tree to root.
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
        // A null parent leaves the root's layout_ attributes unresolved, and the view is not
        // attached anywhere.
        return ViewDataBinding.<FooterIncludeBinding>inflateInternal(inflater, R.layout.pay_way_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast makes a binding of another type fail with ClassCastException, and a null result is
     * returned without a check.
     */
    public static FooterIncludeBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/pay_way_layout_0 root tag.
        return (FooterIncludeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_way_layout);
    }
}
