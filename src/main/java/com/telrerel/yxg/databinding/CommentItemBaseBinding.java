/*
 * Collects the thirty-one views of layout_my_receive_comment_item into public final fields typed
 * to their widget classes. The static inflate overloads create the tree and binding together using
 * the default binding component, and bind attaches a binding to a tree inflated elsewhere. A
 * concrete subclass supplies every view to the protected constructor, which stores each exactly
 * once. The class adds no other state or logic.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;

/**
 * Views of layout_my_receive_comment_item, bound by CommentItemBinding.
 */
public abstract class CommentItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivNo;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final LinearLayout llAgree;

    @NonNull
    public final LinearLayout llCommentList;

    @NonNull
    public final LinearLayout llIsteacher;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * manageActionsLine is declared as a plain View, so only base View methods are available on
     * it.
     */
    @NonNull
    public final View manageActionsLine;

    @NonNull
    public final LinearLayout refuseLayout;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * rlCommentChild is declared as a LinearLayout, while rlReceiverList is a RelativeLayout.
     * Callers get the declared type, whatever the prefix suggests.
     */
    @NonNull
    public final LinearLayout rlCommentChild;

    @NonNull
    public final RelativeLayout rlReceiverList;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView refContentText;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView refuseText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView topText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView contentText;

    /**
     * manageActionsLayout, passLayout, refLayout and replyLayout are the four FrameLayouts. They
     * are interchangeable in the constructor's signature, so their positions must be kept
     * straight.
     */
    @NonNull
    public final FrameLayout manageActionsLayout;

    @NonNull
    public final ImageView passIcon;

    @NonNull
    public final FrameLayout passLayout;

    @NonNull
    public final TextView passText;

    @NonNull
    public final FrameLayout refLayout;

    @NonNull
    public final ImageView refuseIcon;

    @NonNull
    public final FrameLayout replyLayout;

    /**
     * With thirty-one parameters and many sharing a type, the argument order is the only thing
     * tying each widget to its field. A subclass passing, for example, nicknameText where tvName
     * belongs would compile but show text in the wrong place.
     */
    protected CommentItemBaseBinding(Object _bindingComponent, View _root,
            ImageView ivAgree,
            ImageView avatarImage,
            ImageView ivMore,
            ImageView ivNo,
            ImageView topIcon,
            LinearLayout llAgree,
            LinearLayout llCommentList,
            LinearLayout llIsteacher,
            LinearLayout rootLayout,
            View manageActionsLine,
            LinearLayout refuseLayout,
            LinearLayout topLayout,
            LinearLayout rlCommentChild,
            RelativeLayout rlReceiverList,
            TextView tvAgree,
            TextView tvComment,
            TextView refContentText,
            TextView tvName,
            TextView nicknameText,
            TextView refuseText,
            TextView timeText,
            TextView topText,
            TextView actionText,
            TextView contentText,
            FrameLayout manageActionsLayout,
            ImageView passIcon,
            FrameLayout passLayout,
            TextView passText,
            FrameLayout refLayout,
            ImageView refuseIcon,
            FrameLayout replyLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assignments run in parameter order. When adding a view, insert the parameter, the field
        // and this assignment at matching positions.
        this.ivAgree = ivAgree;
        this.avatarImage = avatarImage;
        this.ivMore = ivMore;
        this.ivNo = ivNo;
        this.topIcon = topIcon;
        this.llAgree = llAgree;
        this.llCommentList = llCommentList;
        this.llIsteacher = llIsteacher;
        this.rootLayout = rootLayout;
        this.manageActionsLine = manageActionsLine;
        this.refuseLayout = refuseLayout;
        this.topLayout = topLayout;
        this.rlCommentChild = rlCommentChild;
        this.rlReceiverList = rlReceiverList;
        // The eleven TextViews are assigned from tvAgree through contentText, with passText
        // handled further down. Their relative order must follow the constructor call.
        this.tvAgree = tvAgree;
        this.tvComment = tvComment;
        this.refContentText = refContentText;
        this.tvName = tvName;
        this.nicknameText = nicknameText;
        this.refuseText = refuseText;
        this.timeText = timeText;
        this.topText = topText;
        this.actionText = actionText;
        this.contentText = contentText;
        // The last seven parameters mix types: FrameLayout, ImageView, FrameLayout, TextView,
        // FrameLayout, ImageView, FrameLayout. Only a swap between two of the same type, such as
        // passIcon and refuseIcon, would go unnoticed by the compiler.
        this.manageActionsLayout = manageActionsLayout;
        this.passIcon = passIcon;
        this.passLayout = passLayout;
        this.passText = passText;
        this.refLayout = refLayout;
        this.refuseIcon = refuseIcon;
        this.replyLayout = replyLayout;
    }

    @NonNull
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When root is non-null and attachToRoot is true, the inflated view is added to root. The
        // binding returned is for that added child.
        return ViewDataBinding.<CommentItemBaseBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root view gets no LayoutParams from its layout_ attributes.
        // Whoever adds it later decides its size.
        return ViewDataBinding.<CommentItemBaseBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_my_receive_comment_item_0 root tag.
        return (CommentItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_my_receive_comment_item);
    }
}
