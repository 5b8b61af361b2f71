/*
 * Holds the seven views of activity_private_work_chat, including a RecyclerView inside a
 * SmartRefreshLayout, a NewChatKeyboardView and a ZyTitleBar. The static methods either inflate
 * the layout through inflateInternal with the default DataBindingComponent, or wrap an existing
 * view through bind. In both cases the concrete subclass builds the binding and passes the views
 * to the constructor, which stores them without checking them.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
 * Views of activity_private_work_chat, bound by TopicChatBinding.
 */
public abstract class PrivateWorkChatBinding extends ViewDataBinding {
    /**
     * The custom keyboard widget is exposed as its own type, so callers can use its methods
     * without a cast.
     */
    @NonNull
    public final NewChatKeyboardView keyboardView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so only View methods are available without a cast; the same holds for
     * loadingView.
     */
    @NonNull
    public final View loadBg;

    @NonNull
    public final RelativeLayout rootRelative;

    /**
     * Exposed separately from recyclerView, which gives callers direct access to the refresh
     * layout's own API.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    @NonNull
    public final View loadingView;

    /**
     * Arguments must follow the parameter order exactly. Three of them share the View supertype,
     * so a swap there still compiles and assigns the wrong view.
     */
    protected PrivateWorkChatBinding(Object _bindingComponent, View _root,
            NewChatKeyboardView keyboardView,
            RecyclerView recyclerView,
            View loadBg,
            RelativeLayout rootRelative,
            SmartRefreshLayout refreshLayout,
            ZyTitleBar titleBar,
            View loadingView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.keyboardView = keyboardView;
        this.recyclerView = recyclerView;
        this.loadBg = loadBg;
        this.rootRelative = rootRelative;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.loadingView = loadingView;
    }

    @NonNull
    public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout and builds the binding in one call. With
        // attachToRoot true, the tree is also added to root.
        return ViewDataBinding.<PrivateWorkChatBinding>inflateInternal(inflater, R.layout.activity_private_work_chat, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static PrivateWorkChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes are not turned into params.
        return ViewDataBinding.<PrivateWorkChatBinding>inflateInternal(inflater, R.layout.activity_private_work_chat, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view, and no inflation takes place.
     */
    public static PrivateWorkChatBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_private_work_chat_0 root tag.
        return (PrivateWorkChatBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_private_work_chat);
    }
}
