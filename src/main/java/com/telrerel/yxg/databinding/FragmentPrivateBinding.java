/*
 * Holds typed references to the nine views of fragment_private and offers the static ways to get a
 * bound instance. The views include a title bar, a SmartRefreshLayout, a RecyclerView, a keyboard
 * view and several plain Views. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the default component, which builds the concrete subclass whose constructor hands the views
 * over here. bind wraps a tree that already exists.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.topiccircle.NewChatKeyboardView;

/**
 * Views of fragment_private, bound by FragmentPrivateBindingImpl.
 */
public abstract class FragmentPrivateBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomTipView;

    @NonNull
    public final NewChatKeyboardView keyboardView;

    /**
     * loadingView, noChatView and watermarkView are typed as View, so callers can change their
     * visibility or layout but must cast to reach anything type-specific.
     */
    @NonNull
    public final View loadingView;

    @NonNull
    public final View noChatView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView serviceButton;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final View watermarkView;

    /**
     * Each argument is stored as given. Types are checked by the casts in the subclass, so a
     * layout whose view types change breaks there, not here.
     */
    protected FragmentPrivateBinding(Object _bindingComponent, View _root,
            TextView bottomTipView,
            NewChatKeyboardView keyboardView,
            View loadingView,
            View noChatView,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            TextView serviceButton,
            ZyTitleBar titleBar,
            View watermarkView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.bottomTipView = bottomTipView;
        this.keyboardView = keyboardView;
        this.loadingView = loadingView;
        this.noChatView = noChatView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.serviceButton = serviceButton;
        this.titleBar = titleBar;
        this.watermarkView = watermarkView;
    }

    @NonNull
    public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns whatever component was last set app-wide, or
        // null if none was set.
        return ViewDataBinding.<FragmentPrivateBinding>inflateInternal(inflater, R.layout.fragment_private, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent drops the outer element's layout_ attributes, unlike the two-argument
        // overload, which keeps root for layout params.
        return ViewDataBinding.<FragmentPrivateBinding>inflateInternal(inflater, R.layout.fragment_private, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPrivateBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_private_0 root tag.
        return (FragmentPrivateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_private);
    }
}
