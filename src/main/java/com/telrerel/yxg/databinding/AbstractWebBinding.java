/*
 * Exposes the views of activity_web as typed final fields, among them a WebView, a ProgressBar, a
 * ZyTitleBar and a FrameLayout. The inflate overloads build a new tree through the Data Binding
 * library, and bind wraps an existing one. In each case a concrete subclass passes the located
 * views to the protected constructor, which stores each one once so the references stay fixed for
 * the binding's life.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_web, bound by WebBindingImpl.
 */
public abstract class AbstractWebBinding extends ViewDataBinding {
    @NonNull
    public final TextView retryButton;

    @NonNull
    public final ImageView imgNo;

    @NonNull
    public final LinearLayout noNetworkContent;

    @NonNull
    public final FrameLayout noNetworkLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Matched by position: retryButton and titleTv are both TextViews, so exchanging them in the
     * subclass's call would compile and point each field at the other view.
     */
    protected AbstractWebBinding(Object _bindingComponent, View _root,
            TextView retryButton,
            ImageView imgNo,
            LinearLayout noNetworkContent,
            FrameLayout noNetworkLayout,
            ProgressBar progressBar,
            TextView titleTv,
            WebView webView,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.retryButton = retryButton;
        this.imgNo = imgNo;
        this.noNetworkContent = noNetworkContent;
        this.noNetworkLayout = noNetworkLayout;
        this.progressBar = progressBar;
        this.titleTv = titleTv;
        this.webView = webView;
        this.titleBar = titleBar;
    }

    /**
     * attachToRoot is honoured only with a non-null root; the default component is null unless
     * DataBindingUtil.setDefaultComponent installed one.
     */
    @NonNull
    public static AbstractWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AbstractWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * A null root leaves the top element without LayoutParams from its layout_ attributes until a
     * parent adds it.
     */
    @NonNull
    public static AbstractWebBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AbstractWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing tree without inflating; the cast assumes the mapper returns this type for
     * activity_web.
     */
    public static AbstractWebBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_web_0 root tag.
        return (AbstractWebBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web);
    }
}
