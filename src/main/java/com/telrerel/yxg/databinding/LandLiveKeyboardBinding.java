/*
 * Provides typed final fields for the seven views of land_live_keyboard: a TextView, an EditText,
 * two FrameLayouts, two ImageViews and a plain View. The static inflate overloads build the tree
 * with its binding through ViewDataBinding.inflateInternal, and bind wraps an existing tree. In
 * both cases a concrete subclass such as LandLiveKeyboardBindingImpl hands the found views to the
 * protected constructor.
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
 * Views of land_live_keyboard, bound by LandLiveKeyboardBindingImpl.
 */
public abstract class LandLiveKeyboardBinding extends ViewDataBinding {
    @NonNull
    public final TextView btChatSend;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final FrameLayout emojiFlowlayout;

    @NonNull
    public final FrameLayout inputLayout;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView ivEmoji;

    /**
     * This is typed only as View, so callers get just the base View members from it.
     */
    @NonNull
    public final View touchMask;

    /**
     * emojiFlowlayout and inputLayout are both FrameLayouts, and ivChat and ivEmoji are both
     * ImageViews. Only the argument order keeps each pair in the right field.
     */
    protected LandLiveKeyboardBinding(Object _bindingComponent, View _root,
            TextView btChatSend,
            EditText editInput,
            FrameLayout emojiFlowlayout,
            FrameLayout inputLayout,
            ImageView ivChat,
            ImageView ivEmoji,
            View touchMask) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.btChatSend = btChatSend;
        this.editInput = editInput;
        this.emojiFlowlayout = emojiFlowlayout;
        this.inputLayout = inputLayout;
        this.ivChat = ivChat;
        this.ivEmoji = ivEmoji;
        this.touchMask = touchMask;
    }

    /**
     * This delegates to inflateInternal with the default component, and attachToRoot decides
     * whether the new tree is added to root.
     */
    @NonNull
    public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<LandLiveKeyboardBinding>inflateInternal(inflater, R.layout.land_live_keyboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static LandLiveKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LandLiveKeyboardBinding>inflateInternal(inflater, R.layout.land_live_keyboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static LandLiveKeyboardBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/land_live_keyboard_0 root tag.
        return (LandLiveKeyboardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.land_live_keyboard);
    }
}
