/*
 * Holds typed references to the views of danmu_chat_keyboard_layout (an EditText, a FrameLayout
 * panel, three ImageViews and a LinearLayout row) and offers static factories that inflate or bind
 * that layout. The factories go through ViewDataBinding with the default DataBindingComponent,
 * which creates the concrete binding. That binding finds the views and hands them to the protected
 * constructor, which stores each in a public final field that stays fixed for the binding's life.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of danmu_chat_keyboard_layout, bound by ChatInputBinding.
 */
public abstract class ChatInputBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText chatInput;

    @NonNull
    public final FrameLayout emojiPanel;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final ImageView keyboardButton;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final LinearLayout llInputs;

    /**
     * The three ImageView arguments share a type, so their order must match the subclass's slots
     * exactly; a swap would compile but put, say, sendButton's view into emojiButton.
     */
    protected ChatInputBaseBinding(Object _bindingComponent, View _root,
            EditText chatInput,
            FrameLayout emojiPanel,
            ImageView emojiButton,
            ImageView keyboardButton,
            ImageView sendButton,
            LinearLayout llInputs) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.chatInput = chatInput;
        this.emojiPanel = emojiPanel;
        this.emojiButton = emojiButton;
        this.keyboardButton = keyboardButton;
        this.sendButton = sendButton;
        this.llInputs = llInputs;
    }

    @NonNull
    public static ChatInputBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ChatInputBaseBinding>inflateInternal(inflater, R.layout.danmu_chat_keyboard_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatInputBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChatInputBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ChatInputBaseBinding>inflateInternal(inflater, R.layout.danmu_chat_keyboard_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Works on a tree that is already inflated, such as one returned by LayoutInflater, and
     * creates no new views.
     */
    public static ChatInputBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/danmu_chat_keyboard_layout_0 root tag.
        return (ChatInputBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.danmu_chat_keyboard_layout);
    }
}
