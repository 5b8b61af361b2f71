package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.yxg.R;

/**
 * Views of vod_comment_list_item, bound by CommentItemBinding2.
 */
public abstract class CommentItemBaseBinding2 extends ViewDataBinding {
    @NonNull
    public final CircleImageView ivHead;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivStick;

    @NonNull
    public final ImageView ivSuperman;

    @NonNull
    public final LinearLayout llCommentChild;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout llLikeZan;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    protected CommentItemBaseBinding2(Object _bindingComponent, View _root,
            CircleImageView ivHead,
            ImageView ivLike,
            ImageView ivStick,
            ImageView ivSuperman,
            LinearLayout llCommentChild,
            LinearLayout rootLayout,
            LinearLayout llLikeZan,
            TextView tvComment,
            TextView tvCount,
            TextView tvName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivHead = ivHead;
        this.ivLike = ivLike;
        this.ivStick = ivStick;
        this.ivSuperman = ivSuperman;
        this.llCommentChild = llCommentChild;
        this.rootLayout = rootLayout;
        this.llLikeZan = llLikeZan;
        this.tvComment = tvComment;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @NonNull
    public static CommentItemBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<CommentItemBaseBinding2>inflateInternal(inflater, R.layout.vod_comment_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentItemBaseBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static CommentItemBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CommentItemBaseBinding2>inflateInternal(inflater, R.layout.vod_comment_list_item, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static CommentItemBaseBinding2 bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/vod_comment_list_item_0 root tag.
        return (CommentItemBaseBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vod_comment_list_item);
    }
}
