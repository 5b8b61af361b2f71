/*
 * Holds typed references to the views of new_chat_keyboard_layout and offers static factories that
 * inflate or bind that layout. The layout holds two separate EditText inputs (etChat and
 * inputEdit), four ImageViews, two FrameLayouts and six LinearLayouts, all exposed as public final
 * fields. Every factory hands the work to ViewDataBinding with the default DataBindingComponent,
 * which creates the concrete binding. That binding finds the views and passes them to the
 * protected constructor in its declared order.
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
 * Views of new_chat_keyboard_layout, bound by ChatExtraBinding.
 */
public abstract class ChatExtraBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerPicture;

    /**
     * One of two EditText fields in this binding, alongside inputEdit; they are distinct views, so
     * text read from one does not reflect the other.
     */
    @NonNull
    public final EditText etChat;

    @NonNull
    public final FrameLayout flChat;

    @NonNull
    public final ImageView ivChatAdd;

    @NonNull
    public final ImageView ivChatEmoji;

    @NonNull
    public final ImageView ivChatKeyboard;

    @NonNull
    public final ImageView ivChatSend;

    @NonNull
    public final LinearLayout llInput;

    @NonNull
    public final LinearLayout videoLayout;

    @NonNull
    public final LinearLayout viewCamera;

    @NonNull
    public final LinearLayout viewPhoto;

    @NonNull
    public final LinearLayout viewVideo;

    @NonNull
    public final FrameLayout extraPanel;

    @NonNull
    public final EditText inputEdit;

    /**
     * Takes fourteen views in a fixed order. Several share a type (six LinearLayout, four
     * ImageView, two EditText, two FrameLayout), so a swapped argument would compile yet store the
     * wrong view.
     */
    protected ChatExtraBaseBinding(Object _bindingComponent, View _root,
            LinearLayout containerPicture,
            EditText etChat,
            FrameLayout flChat,
            ImageView ivChatAdd,
            ImageView ivChatEmoji,
            ImageView ivChatKeyboard,
            ImageView ivChatSend,
            LinearLayout llInput,
            LinearLayout videoLayout,
            LinearLayout viewCamera,
            LinearLayout viewPhoto,
            LinearLayout viewVideo,
            FrameLayout extraPanel,
            EditText inputEdit) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.containerPicture = containerPicture;
        this.etChat = etChat;
        this.flChat = flChat;
        this.ivChatAdd = ivChatAdd;
        this.ivChatEmoji = ivChatEmoji;
        this.ivChatKeyboard = ivChatKeyboard;
        this.ivChatSend = ivChatSend;
        this.llInput = llInput;
        this.videoLayout = videoLayout;
        this.viewCamera = viewCamera;
        this.viewPhoto = viewPhoto;
        this.viewVideo = viewVideo;
        this.extraPanel = extraPanel;
        this.inputEdit = inputEdit;
    }

    /**
     * With root null there is nothing to attach to, and the tree is returned unattached.
     */
    @NonNull
    public static ChatExtraBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ChatExtraBaseBinding>inflateInternal(inflater, R.layout.new_chat_keyboard_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatExtraBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not applied; callers that
     * attach it later must supply their own params.
     */
    @NonNull
    public static ChatExtraBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ChatExtraBaseBinding>inflateInternal(inflater, R.layout.new_chat_keyboard_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatExtraBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/new_chat_keyboard_layout_0 root tag.
        return (ChatExtraBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.new_chat_keyboard_layout);
    }
}
