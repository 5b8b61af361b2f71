package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivNo;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final LinearLayout llAgree;

    @NonNull
    public final LinearLayout llCommentList;

    @NonNull
    public final LinearLayout llIsteacher;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View llLine;

    @NonNull
    public final LinearLayout llRefuse;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout rlCommentChild;

    @NonNull
    public final RelativeLayout rlReceiverList;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameFrom;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvTimeComment;

    @NonNull
    public final TextView tvTop;

    protected CommentItemBaseBinding(Object _bindingComponent, View _root,
            ImageView ivAgree,
            ImageView ivHead,
            ImageView ivMore,
            ImageView ivNo,
            ImageView ivTop,
            LinearLayout llAgree,
            LinearLayout llCommentList,
            LinearLayout llIsteacher,
            LinearLayout rootLayout,
            View llLine,
            LinearLayout llRefuse,
            LinearLayout llTop,
            LinearLayout rlCommentChild,
            RelativeLayout rlReceiverList,
            TextView tvAgree,
            TextView tvComment,
            TextView tvContent,
            TextView tvName,
            TextView tvNameFrom,
            TextView tvRefuse,
            TextView tvTimeComment,
            TextView tvTop) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivAgree = ivAgree;
        this.ivHead = ivHead;
        this.ivMore = ivMore;
        this.ivNo = ivNo;
        this.ivTop = ivTop;
        this.llAgree = llAgree;
        this.llCommentList = llCommentList;
        this.llIsteacher = llIsteacher;
        this.rootLayout = rootLayout;
        this.llLine = llLine;
        this.llRefuse = llRefuse;
        this.llTop = llTop;
        this.rlCommentChild = rlCommentChild;
        this.rlReceiverList = rlReceiverList;
        this.tvAgree = tvAgree;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvNameFrom = tvNameFrom;
        this.tvRefuse = tvRefuse;
        this.tvTimeComment = tvTimeComment;
        this.tvTop = tvTop;
    }

    @NonNull
    public static CommentItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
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
        return ViewDataBinding.<CommentItemBaseBinding>inflateInternal(inflater, R.layout.layout_my_receive_comment_item, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBaseBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_my_receive_comment_item_0 root tag.
        return (CommentItemBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_my_receive_comment_item);
    }
}
