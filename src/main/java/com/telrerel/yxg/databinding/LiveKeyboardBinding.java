/*
 * Holds typed final references to the nine views of live_keyboard: two TextViews, an EditText,
 * three FrameLayouts, two ImageViews and a plain View. The static inflate overloads create the
 * tree and binding together through ViewDataBinding.inflateInternal, and bind wraps an existing
 * tree. A concrete subclass passes the found views to the protected constructor, after which
 * callers use the fields directly.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of live_keyboard, bound by LiveKeyboardBindingImpl.
 */
public abstract class LiveKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final TextView btChatSend;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final FrameLayout flChat;

    @NonNull
    public final FrameLayout hintLayout;

    @NonNull
    public final FrameLayout inputLayout;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView ivEmoji;

    @NonNull
    public final View touchMask;

    @NonNull
    public final TextView tvHint;

    /**
     * The three FrameLayout parameters flChat, hintLayout and inputLayout come in a row, so a
     * swapped pair would compile and fill the wrong fields. The subclass must keep this order.
     */
    protected LiveKeyboardBinding(Object _bindingComponent, View _root,
            TextView btChatSend,
            EditText editInput,
            FrameLayout flChat,
            FrameLayout hintLayout,
            FrameLayout inputLayout,
            ImageView ivChat,
            ImageView ivEmoji,
            View touchMask,
            TextView tvHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btChatSend = btChatSend;
        this.editInput = editInput;
        this.flChat = flChat;
        this.hintLayout = hintLayout;
        this.inputLayout = inputLayout;
        this.ivChat = ivChat;
        this.ivEmoji = ivEmoji;
        this.touchMask = touchMask;
        this.tvHint = tvHint;
    }

    /**
     * attachToRoot true adds the inflated tree to root as part of inflation; otherwise the tree
     * stays detached.
     */
    @NonNull
    public static LiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LiveKeyboardBinding>inflateInternal(inflater, R.layout.live_keyboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * This passes null and false, so the returned tree has no parent and no layout params derived
     * from the XML root.
     */
    @NonNull
    public static LiveKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LiveKeyboardBinding>inflateInternal(inflater, R.layout.live_keyboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LiveKeyboardBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/live_keyboard_0 root tag.
        return (LiveKeyboardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_keyboard);
    }
}
