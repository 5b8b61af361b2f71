/*
 * Declares the nine views of activity_login as public final fields, among them a MagicIndicator, a
 * ViewPager and a ZyTitleBar. A binding subclass hands the views to the protected constructor,
 * which stores each one once. The static inflate overloads inflate the layout through
 * DataBindingUtil's default component. bind instead wraps a tree that is already inflated. Every
 * entry point returns LoginBinding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_login, bound by LoginBindingImpl.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    /**
     * A LinearLayout rather than a Button, so it acts as a button only through the click handling
     * the caller sets on it.
     */
    @NonNull
    public final LinearLayout btnLoginWx;

    @NonNull
    public final TextView btnRegister;

    @NonNull
    public final ImageView ivAppLogo;

    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * A Space view that takes up room in the layout and draws nothing.
     */
    @NonNull
    public final Space spaceStatusLine;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ZyTitleBar titleBar;

    /**
     * Parameter order sets which argument a subclass must pass where; ivBack comes first and
     * titleBar last, matching the field order.
     */
    protected LoginBinding(Object _bindingComponent, View _root,
            ImageView ivBack,
            LinearLayout btnLoginWx,
            TextView btnRegister,
            ImageView ivAppLogo,
            MagicIndicator magicIndicator,
            Space spaceStatusLine,
            TextView tvAppName,
            ViewPager viewPager,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.btnLoginWx = btnLoginWx;
        this.btnRegister = btnRegister;
        this.ivAppLogo = ivAppLogo;
        this.magicIndicator = magicIndicator;
        this.spaceStatusLine = spaceStatusLine;
        this.tvAppName = tvAppName;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The inflated tree joins root only when attachToRoot is true; the binding is created from
        // it through the default component.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root view gets no parent-based layout params and is not
        // attached.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_login_0 root tag.
        return (LoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
