/*
 * Holds typed references to the views of activity_cancellation_account and offers static factories
 * that inflate that layout or bind an existing tree of it. Each factory goes through
 * ViewDataBinding with the default DataBindingComponent, which builds the concrete binding for
 * this layout. That subclass looks up the views and hands them to the protected constructor, which
 * stores them in public final fields. Callers then read those fields instead of searching the tree
 * by id.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;

/**
 * Views of activity_cancellation_account, bound by TipWebPageBinding.
 */
public abstract class CancellationAccountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLin;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final LinearLayout checkLayout;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final WebView webView;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final TextView tvText;

    /**
     * Typed as a plain View, so callers need a cast for anything beyond View methods.
     */
    @NonNull
    public final View layoutAgree;

    /**
     * Only subclasses call this, with views already found in the inflated tree; each argument is
     * stored once in its final field.
     */
    protected CancellationAccountBinding(Object _bindingComponent, View _root,
            LinearLayout bottomLin,
            MaterialButton btnNext,
            LinearLayout checkLayout,
            CheckBox cbAgree,
            WebView webView,
            ZyTitleBar titleBar,
            TextView tvText,
            View layoutAgree) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.bottomLin = bottomLin;
        this.btnNext = btnNext;
        this.checkLayout = checkLayout;
        this.cbAgree = cbAgree;
        this.webView = webView;
        this.titleBar = titleBar;
        this.tvText = tvText;
        this.layoutAgree = layoutAgree;
    }

    /**
     * With attachToRoot true the inflated tree is added to root as a child.
     */
    @NonNull
    public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CancellationAccountBinding>inflateInternal(inflater, R.layout.activity_cancellation_account, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * No parent is given, so the layout_ attributes on the layout's root have no parent to resolve
     * against and are dropped; callers must set params when they add the view.
     */
    @NonNull
    public static CancellationAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CancellationAccountBinding>inflateInternal(inflater, R.layout.activity_cancellation_account, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CancellationAccountBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_cancellation_account_0 root tag.
        return (CancellationAccountBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cancellation_account);
    }
}
