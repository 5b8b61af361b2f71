/*
 * Gives callers typed, final references to the views of the chat input layout, so they need no
 * findViewById lookups. An instance comes from one of the static factories. The three inflate
 * overloads build a new view tree with the Data Binding library's inflateInternal, and bind wraps
 * a tree that already exists. In both cases the library builds a concrete subclass, which passes
 * the located views up to the protected constructor. Each field is set once there and never
 * changes.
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
 * Views of comment_keyboard_layout, bound by ChatInputBindingImpl.
 */
public abstract class AbstractChatInputBinding extends ViewDataBinding {
    /**
     * Public and final, so any holder of the binding reads the view directly; the NonNull contract
     * holds only if the subclass passes a view found in the layout.
     */
    @NonNull
    public final CheckBox cbPublish;

    @NonNull
    public final CheckBox cbForward;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final FrameLayout flContainerBottom;

    @NonNull
    public final FrameLayout flContainerLike;

    @NonNull
    public final ImageView ivChatEmoji;

    @NonNull
    public final ImageView ivChatKeyboard;

    @NonNull
    public final ImageView ivChatLike;

    @NonNull
    public final ImageView ivChatSend;

    @NonNull
    public final ImageView ivCollection;

    @NonNull
    public final LinearLayout llContainerAllVisiable;

    @NonNull
    public final LinearLayout llContainerForward;

    @NonNull
    public final LinearLayout llContainerHint;

    @NonNull
    public final LinearLayout llContainerInput;

    @NonNull
    public final TextView tvChatAvailablenum;

    @NonNull
    public final TextView tvChatLikenum;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final View viewKeyboardLeft;

    @NonNull
    public final View viewKeyboardRight;

    @NonNull
    public final LinearLayout llAllowedBar;

    @NonNull
    public final LinearLayout llAllowedInput;

    @NonNull
    public final LinearLayout llAllowedOption;

    @NonNull
    public final LinearLayout llDisallowedInput;

    @NonNull
    public final LinearLayout llInputBar;

    @NonNull
    public final LinearLayout llNormalBar;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvWordCount;

    /**
     * Parameters are matched by position only, so the subclass must pass views in exactly this
     * order. Several share a type: two CheckBoxes, five ImageViews and ten LinearLayouts. Swapping
     * two of them, such as cbPublish and cbForward, would still compile but tie each field to the
     * other's view.
     */
    protected AbstractChatInputBinding(Object _bindingComponent, View _root,
            CheckBox cbPublish,
            CheckBox cbForward,
            EditText etComment,
            FrameLayout flContainerBottom,
            FrameLayout flContainerLike,
            ImageView ivChatEmoji,
            ImageView ivChatKeyboard,
            ImageView ivChatLike,
            ImageView ivChatSend,
            ImageView ivCollection,
            LinearLayout llContainerAllVisiable,
            LinearLayout llContainerForward,
            LinearLayout llContainerHint,
            LinearLayout llContainerInput,
            TextView tvChatAvailablenum,
            TextView tvChatLikenum,
            TextView tvHint,
            View viewKeyboardLeft,
            View viewKeyboardRight,
            LinearLayout llAllowedBar,
            LinearLayout llAllowedInput,
            LinearLayout llAllowedOption,
            LinearLayout llDisallowedInput,
            LinearLayout llInputBar,
            LinearLayout llNormalBar,
            TextView tvLikeCount,
            TextView tvWordCount) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.cbPublish = cbPublish;
        this.cbForward = cbForward;
        this.etComment = etComment;
        this.flContainerBottom = flContainerBottom;
        this.flContainerLike = flContainerLike;
        this.ivChatEmoji = ivChatEmoji;
        this.ivChatKeyboard = ivChatKeyboard;
        this.ivChatLike = ivChatLike;
        this.ivChatSend = ivChatSend;
        this.ivCollection = ivCollection;
        this.llContainerAllVisiable = llContainerAllVisiable;
        this.llContainerForward = llContainerForward;
        this.llContainerHint = llContainerHint;
        this.llContainerInput = llContainerInput;
        this.tvChatAvailablenum = tvChatAvailablenum;
        this.tvChatLikenum = tvChatLikenum;
        this.tvHint = tvHint;
        // viewKeyboardLeft and viewKeyboardRight are typed as plain View, so only View methods are
        // reachable through them.
        this.viewKeyboardLeft = viewKeyboardLeft;
        this.viewKeyboardRight = viewKeyboardRight;
        this.llAllowedBar = llAllowedBar;
        this.llAllowedInput = llAllowedInput;
        this.llAllowedOption = llAllowedOption;
        this.llDisallowedInput = llDisallowedInput;
        this.llInputBar = llInputBar;
        this.llNormalBar = llNormalBar;
        this.tvLikeCount = tvLikeCount;
        this.tvWordCount = tvWordCount;
    }

    /**
     * Inflates comment_keyboard_layout with the default binding component, which is null unless
     * DataBindingUtil.setDefaultComponent installed one. The new tree is added to root only when
     * attachToRoot is true and root is non-null.
     */
    @NonNull
    public static AbstractChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<AbstractChatInputBinding>inflateInternal(inflater, R.layout.comment_keyboard_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbstractChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With a null root the inflater has no parent to build LayoutParams from, so the layout_
     * attributes on the layout's top element are dropped. Use the overload that takes root when
     * those sizes matter.
     */
    @NonNull
    public static AbstractChatInputBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AbstractChatInputBinding>inflateInternal(inflater, R.layout.comment_keyboard_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Unlike inflate, this creates no views; it wraps an existing tree, and the cast assumes the
     * mapper returns this type for comment_keyboard_layout.
     */
    public static AbstractChatInputBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/comment_keyboard_layout_0 root tag.
        return (AbstractChatInputBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.comment_keyboard_layout);
    }
}
