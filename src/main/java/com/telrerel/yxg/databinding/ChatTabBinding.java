/*
 * Wraps the publishtg_keyboard layout so its six named views can be reached as typed fields.
 * Instances come from the static inflate overloads or from bind on an existing view, both using
 * the default binding component. The protected constructor stores the views a subclass passes in,
 * and the fields stay fixed afterwards.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of publishtg_keyboard, bound by ChatTabBindingImpl.
 */
public abstract class ChatTabBinding extends ViewDataBinding {
    /**
     * emojiContainer and extraLayout are both FrameLayouts, so swapping their constructor
     * arguments would not be caught at compile time.
     */
    @NonNull
    public final FrameLayout emojiContainer;

    @NonNull
    public final ImageView ivChatTab;

    @NonNull
    public final ImageView ivChoose;

    @NonNull
    public final LinearLayout llForward;

    @NonNull
    public final TextView tvShow;

    @NonNull
    public final FrameLayout extraLayout;

    protected ChatTabBinding(Object _bindingComponent, View _root,
            FrameLayout emojiContainer,
            ImageView ivChatTab,
            ImageView ivChoose,
            LinearLayout llForward,
            TextView tvShow,
            FrameLayout extraLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The assignments copy the arguments by position. The two ImageViews, ivChatTab then
        // ivChoose, must arrive in that order.
        this.emojiContainer = emojiContainer;
        this.ivChatTab = ivChatTab;
        this.ivChoose = ivChoose;
        this.llForward = llForward;
        this.tvShow = tvShow;
        this.extraLayout = extraLayout;
    }

    @NonNull
    public static ChatTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the view is added to root. The binding
        // returned is for that new child.
        return ViewDataBinding.<ChatTabBinding>inflateInternal(inflater, R.layout.publishtg_keyboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChatTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root view gets no LayoutParams from its layout_ attributes until
        // something adds it.
        return ViewDataBinding.<ChatTabBinding>inflateInternal(inflater, R.layout.publishtg_keyboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatTabBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/publishtg_keyboard_0 root tag.
        return (ChatTabBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.publishtg_keyboard);
    }
}
