/*
 * Holds the sixteen views of quote_keyboard_layout: the text input, the emoji, graphic, keyboard
 * and send icons, two check boxes with their frames, and the quote area. The static methods
 * inflate the layout through inflateInternal with the default DataBindingComponent, or wrap an
 * existing view through bind. Either way, the concrete subclass maps views to slots and passes
 * them in to the constructor, which only stores them.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Views of quote_keyboard_layout, bound by QuoteKeyboardLayoutBindingImpl.
 */
public abstract class QuoteKeyboardLayoutBinding extends ViewDataBinding {
    /**
     * Typed as View rather than a layout class, so only View methods are available without a cast;
     * inputBar and quoteCancel are the same.
     */
    @NonNull
    public final View collapsedBar;

    /**
     * Each check box has its own FrameLayout field, so the box and its container can be reached
     * separately.
     */
    @NonNull
    public final CheckBox commentCheckBox;

    @NonNull
    public final FrameLayout commentCheckLayout;

    /**
     * The only editable field in the binding.
     */
    @NonNull
    public final EditText editInput;

    @NonNull
    public final FrameLayout emojiContainer;

    @NonNull
    public final View inputBar;

    /**
     * The four ImageView fields below are all of one type, so a swapped constructor argument among
     * them would still compile.
     */
    @NonNull
    public final ImageView ivChatEmoji;

    @NonNull
    public final ImageView ivChatGraphic;

    @NonNull
    public final ImageView ivChatKeyboard;

    @NonNull
    public final ImageView ivChatSend;

    @NonNull
    public final View quoteCancel;

    @NonNull
    public final CheckBox quoteCheckBox;

    @NonNull
    public final FrameLayout quoteCheckLayout;

    /**
     * A separate field from quoteTitle and quoteCancel, so the container and its children can be
     * shown, hidden or changed one at a time.
     */
    @NonNull
    public final FrameLayout quoteLayout;

    @NonNull
    public final TextView quoteTitle;

    @NonNull
    public final TextView tvHint;

    /**
     * The parameter order follows the slot order of the subclass's table, from collapsed_bar at 1
     * to tv_hint at 16. Adding a view means changing both this list and that table in step.
     */
    protected QuoteKeyboardLayoutBinding(Object _bindingComponent, View _root,
            View collapsedBar,
            CheckBox commentCheckBox,
            FrameLayout commentCheckLayout,
            EditText editInput,
            FrameLayout emojiContainer,
            View inputBar,
            ImageView ivChatEmoji,
            ImageView ivChatGraphic,
            ImageView ivChatKeyboard,
            ImageView ivChatSend,
            View quoteCancel,
            CheckBox quoteCheckBox,
            FrameLayout quoteCheckLayout,
            FrameLayout quoteLayout,
            TextView quoteTitle,
            TextView tvHint) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.collapsedBar = collapsedBar;
        this.commentCheckBox = commentCheckBox;
        this.commentCheckLayout = commentCheckLayout;
        this.editInput = editInput;
        this.emojiContainer = emojiContainer;
        this.inputBar = inputBar;
        this.ivChatEmoji = ivChatEmoji;
        this.ivChatGraphic = ivChatGraphic;
        this.ivChatKeyboard = ivChatKeyboard;
        this.ivChatSend = ivChatSend;
        this.quoteCancel = quoteCancel;
        this.quoteCheckBox = quoteCheckBox;
        this.quoteCheckLayout = quoteCheckLayout;
        this.quoteLayout = quoteLayout;
        this.quoteTitle = quoteTitle;
        this.tvHint = tvHint;
    }

    @NonNull
    public static QuoteKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates and binds in one call. attachToRoot true also adds the tree to
        // root.
        return ViewDataBinding.<QuoteKeyboardLayoutBinding>inflateInternal(inflater, R.layout.quote_keyboard_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuoteKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static QuoteKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into params.
        return ViewDataBinding.<QuoteKeyboardLayoutBinding>inflateInternal(inflater, R.layout.quote_keyboard_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static QuoteKeyboardLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/quote_keyboard_layout_0 root tag.
        return (QuoteKeyboardLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.quote_keyboard_layout);
    }
}
