/*
 * Gives typed access to activity_buy_kit_web_view, where three of the six fields are child
 * bindings for included layouts rather than views. The inflate overloads and bind create it
 * through ViewDataBinding with the default binding component. The concrete subclass passes in the
 * views and child bindings, which the constructor assigns once to final fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of activity_buy_kit_web_view, bound by BuyTelPageBinding (3 included layouts held as
 * bindings).
 */
public abstract class BuyKitWebViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * This is a child binding, not a view: reach its views through its own fields and its root
     * through getRoot().
     */
    @NonNull
    public final BuyTextBinding buyBar;

    @NonNull
    public final AbstractPhoneBinding phoneBar;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Like buyBar and phoneBar, this is a child binding, so its views are reached through its
     * fields.
     */
    @NonNull
    public final CommonHeadLayoutBinding titleBar;

    protected BuyKitWebViewBinding(Object _bindingComponent, View _root,
            LinearLayout rootLayout,
            BuyTextBinding buyBar,
            AbstractPhoneBinding phoneBar,
            FrameLayout webContainer,
            ProgressBar progressBar,
            CommonHeadLayoutBinding titleBar) {
        // 3 included bindings observed as local fields.
        super(_bindingComponent, _root, 3);
        this.rootLayout = rootLayout;
        this.buyBar = buyBar;
        this.phoneBar = phoneBar;
        this.webContainer = webContainer;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
    }

    @NonNull
    public static BuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only shapes the layout params; the binding maps the
        // inflated layout either way.
        return ViewDataBinding.<BuyKitWebViewBinding>inflateInternal(inflater, R.layout.activity_buy_kit_web_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static BuyKitWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent drops the root element's layout_ attributes.
        return ViewDataBinding.<BuyKitWebViewBinding>inflateInternal(inflater, R.layout.activity_buy_kit_web_view, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Maps a view already inflated from this layout; the cast assumes the mapper returns this
     * binding class.
     */
    public static BuyKitWebViewBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_buy_kit_web_view_0 root tag.
        return (BuyKitWebViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_buy_kit_web_view);
    }
}
