/*
 * Binds the activity_topic_circle_message_detail layout, giving typed access to a
 * CommentKeyboardView, a SmartRefreshLayout wrapping a RecyclerView, a ZyTitleBar and two
 * LinearLayouts. The static inflate overloads create view tree and binding together using the
 * default component. bind wraps a tree that is already inflated. The protected constructor stores
 * the six views once, and the class holds nothing else.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;

/**
 * Views of activity_topic_circle_message_detail, bound by CommentBindingImpl.
 */
public abstract class CommentBinding extends ViewDataBinding {
    /**
     * commentKeyboard is typed as the app's own CommentKeyboardView, so the layout must declare
     * that exact class or a subclass at this id for the subclass's cast to succeed.
     */
    @NonNull
    public final CommentKeyboardView commentKeyboard;

    @NonNull
    public final LinearLayout linearRe;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ZyTitleBar titleBar;

    protected CommentBinding(Object _bindingComponent, View _root,
            CommentKeyboardView commentKeyboard,
            LinearLayout linearRe,
            LinearLayout rootLayout,
            RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            ZyTitleBar titleBar) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Arguments are stored by position. linearRe and rootLayout are both LinearLayouts and
        // must be passed in that order.
        this.commentKeyboard = commentKeyboard;
        this.linearRe = linearRe;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attaching to a non-null root, the returned binding belongs to the child just added
        // to root, not to root.
        return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.activity_topic_circle_message_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root view gets no LayoutParams from its layout_ attributes at
        // inflation time.
        return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.activity_topic_circle_message_detail, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CommentBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_topic_circle_message_detail_0 root tag.
        return (CommentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_topic_circle_message_detail);
    }
}
