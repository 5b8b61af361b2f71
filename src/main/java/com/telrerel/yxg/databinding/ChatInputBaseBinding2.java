/*
 * Holds typed references to the views of live_video_keyboard_layout and offers static factories
 * that inflate or bind it. The fields cover one EditText, two FrameLayouts, three ImageViews and a
 * LinearLayout. All factories go through ViewDataBinding with the default DataBindingComponent,
 * which creates the concrete binding for this layout. That binding passes the views it finds to
 * the protected constructor, which keeps them in public final fields.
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
 * Views of live_video_keyboard_layout, bound by ChatInputBinding3.
 */
public abstract class ChatInputBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final EditText etChat;

    @NonNull
    public final FrameLayout flChat;

    @NonNull
    public final ImageView ivChatSend;

    @NonNull
    public final ImageView ivChatTab;

    @NonNull
    public final LinearLayout llChat;

    @NonNull
    public final ImageView emojiImage;

    @NonNull
    public final FrameLayout emojiPanel;

    /**
     * Takes seven views in a fixed order. ivChatSend, ivChatTab and emojiImage are all ImageView,
     * and flChat and emojiPanel are both FrameLayout, so a swapped argument would compile yet
     * store the wrong view.
     */
    protected ChatInputBaseBinding2(Object _bindingComponent, View _root,
            EditText etChat,
            FrameLayout flChat,
            ImageView ivChatSend,
            ImageView ivChatTab,
            LinearLayout llChat,
            ImageView emojiImage,
            FrameLayout emojiPanel) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.etChat = etChat;
        this.flChat = flChat;
        this.ivChatSend = ivChatSend;
        this.ivChatTab = ivChatTab;
        this.llChat = llChat;
        this.emojiImage = emojiImage;
        this.emojiPanel = emojiPanel;
    }

    /**
     * With attachToRoot true, the new tree is added to root as a child.
     */
    @NonNull
    public static ChatInputBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ChatInputBaseBinding2>inflateInternal(inflater, R.layout.live_video_keyboard_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatInputBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChatInputBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ChatInputBaseBinding2>inflateInternal(inflater, R.layout.live_video_keyboard_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only maps views already in the tree; nothing is inflated.
     */
    public static ChatInputBaseBinding2 bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/live_video_keyboard_layout_0 root tag.
        return (ChatInputBaseBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_video_keyboard_layout);
    }
}
