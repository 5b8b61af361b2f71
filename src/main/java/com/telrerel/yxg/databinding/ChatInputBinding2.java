/*
 * Gives typed access to the views of the fragment_short_video_keyboard layout through public
 * fields. The static inflate overloads create the view tree and its binding in one step using the
 * default binding component, and bind wraps a tree that was inflated elsewhere. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each one
 * once. The class keeps no other state and never reassigns a field after construction.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * Views of fragment_short_video_keyboard, bound by ChatInputBindingImpl2.
 */
public abstract class ChatInputBinding2 extends ViewDataBinding {
    @NonNull
    public final CheckBox cbAllVisible;

    @NonNull
    public final CheckBox cbForward;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final FrameLayout emojiContainer;

    @NonNull
    public final ImageView ivChatEmoji;

    @NonNull
    public final ImageView ivChatKeyboard;

    @NonNull
    public final ImageView ivChatSend;

    @NonNull
    public final LinearLayout llContainerAllVisiable;

    @NonNull
    public final LinearLayout llContainerForward;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final View viewKeyboardLeft;

    @NonNull
    public final View viewKeyboardRight;

    @NonNull
    public final LinearLayout extraLayout;

    @NonNull
    public final LinearLayout studentCountLayout;

    @NonNull
    public final LinearLayout teacherExtraLayout;

    @NonNull
    public final LinearLayout teacherOptionLayout;

    protected ChatInputBinding2(Object _bindingComponent, View _root,
            CheckBox cbAllVisible,
            CheckBox cbForward,
            EditText etInput,
            FrameLayout emojiContainer,
            ImageView ivChatEmoji,
            ImageView ivChatKeyboard,
            ImageView ivChatSend,
            LinearLayout llContainerAllVisiable,
            LinearLayout llContainerForward,
            LinearLayout inputLayout,
            TextView tvCount,
            View viewKeyboardLeft,
            View viewKeyboardRight,
            LinearLayout extraLayout,
            LinearLayout studentCountLayout,
            LinearLayout teacherExtraLayout,
            LinearLayout teacherOptionLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Fields are assigned purely by parameter position. Several parameters share a type: the
        // two CheckBoxes, the three ImageViews and the two plain Views. A subclass that passes two
        // of them in swapped order still compiles but wires the wrong widget to a field.
        this.cbAllVisible = cbAllVisible;
        this.cbForward = cbForward;
        this.etInput = etInput;
        this.emojiContainer = emojiContainer;
        this.ivChatEmoji = ivChatEmoji;
        this.ivChatKeyboard = ivChatKeyboard;
        this.ivChatSend = ivChatSend;
        this.llContainerAllVisiable = llContainerAllVisiable;
        this.llContainerForward = llContainerForward;
        this.inputLayout = inputLayout;
        this.tvCount = tvCount;
        this.viewKeyboardLeft = viewKeyboardLeft;
        this.viewKeyboardRight = viewKeyboardRight;
        this.extraLayout = extraLayout;
        this.studentCountLayout = studentCountLayout;
        this.teacherExtraLayout = teacherExtraLayout;
        this.teacherOptionLayout = teacherOptionLayout;
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // If root is non-null and attachToRoot is true, the new view is added to root. The
        // returned binding then covers that added child, not root itself.
        return ViewDataBinding.<ChatInputBinding2>inflateInternal(inflater, R.layout.fragment_short_video_keyboard, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChatInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root view gets no LayoutParams from its layout_
        // attributes. Whatever later adds it to a parent therefore decides its size.
        return ViewDataBinding.<ChatInputBinding2>inflateInternal(inflater, R.layout.fragment_short_video_keyboard, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatInputBinding2 bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_short_video_keyboard_0 root tag.
        return (ChatInputBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_short_video_keyboard);
    }
}
