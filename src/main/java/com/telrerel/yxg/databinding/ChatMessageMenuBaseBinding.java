/*
 * Exposes the views of the dialog_chat_pop layout as public final fields typed to their widget
 * classes. The inflate overloads build the tree and the binding together through the default
 * component. bind attaches a binding to a tree that already exists. A concrete subclass gathers
 * the sixteen views and hands them to the protected constructor, which stores them in declaration
 * order. No other state is held here.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of dialog_chat_pop, bound by ChatMessageMenuBinding.
 */
public abstract class ChatMessageMenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomImg;

    @NonNull
    public final ImageView bottomImgCopy;

    @NonNull
    public final ImageView bottomImgText;

    @NonNull
    public final ConstraintLayout consCopy;

    @NonNull
    public final ConstraintLayout consCopyText;

    @NonNull
    public final ConstraintLayout consReport;

    @NonNull
    public final LinearLayout llChatCopyText;

    @NonNull
    public final LinearLayout llChatReport;

    @NonNull
    public final LinearLayout llChatReportCopy;

    @NonNull
    public final ImageView topImg;

    @NonNull
    public final ImageView topImgCopy;

    @NonNull
    public final ImageView topImgText;

    @NonNull
    public final TextView tvChatCopy;

    @NonNull
    public final TextView tvChatCopyText;

    @NonNull
    public final TextView tvChatReport;

    @NonNull
    public final TextView tvChatReportCopy;

    protected ChatMessageMenuBaseBinding(Object _bindingComponent, View _root,
            ImageView bottomImg,
            ImageView bottomImgCopy,
            ImageView bottomImgText,
            ConstraintLayout consCopy,
            ConstraintLayout consCopyText,
            ConstraintLayout consReport,
            LinearLayout llChatCopyText,
            LinearLayout llChatReport,
            LinearLayout llChatReportCopy,
            ImageView topImg,
            ImageView topImgCopy,
            ImageView topImgText,
            TextView tvChatCopy,
            TextView tvChatCopyText,
            TextView tvChatReport,
            TextView tvChatReportCopy) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // The constructor takes six ImageViews, three ConstraintLayouts, three LinearLayouts and
        // four TextViews. Within each type the order decides which widget lands in which field, so
        // the caller must match this sequence exactly.
        this.bottomImg = bottomImg;
        this.bottomImgCopy = bottomImgCopy;
        this.bottomImgText = bottomImgText;
        this.consCopy = consCopy;
        this.consCopyText = consCopyText;
        this.consReport = consReport;
        this.llChatCopyText = llChatCopyText;
        this.llChatReport = llChatReport;
        this.llChatReportCopy = llChatReportCopy;
        this.topImg = topImg;
        this.topImgCopy = topImgCopy;
        this.topImgText = topImgText;
        this.tvChatCopy = tvChatCopy;
        this.tvChatCopyText = tvChatCopyText;
        this.tvChatReport = tvChatReport;
        this.tvChatReportCopy = tvChatReportCopy;
    }

    @NonNull
    public static ChatMessageMenuBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attaching to a non-null root, the binding returned is for the child just added to
        // root. When attachToRoot is false, root only lends its LayoutParams type to the inflated
        // view.
        return ViewDataBinding.<ChatMessageMenuBaseBinding>inflateInternal(inflater, R.layout.dialog_chat_pop, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The type of root decides which LayoutParams class the inflated view receives. The caller
     * must still add the returned root view to a parent itself.
     */
    @NonNull
    public static ChatMessageMenuBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ChatMessageMenuBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, layout_width and layout_height on the layout's root are not turned
        // into LayoutParams at inflation time.
        return ViewDataBinding.<ChatMessageMenuBaseBinding>inflateInternal(inflater, R.layout.dialog_chat_pop, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatMessageMenuBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/dialog_chat_pop_0 root tag.
        return (ChatMessageMenuBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_chat_pop);
    }
}
