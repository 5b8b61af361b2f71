/*
 * Holds typed, final references to the views of one comment list row so callers reach them without
 * findViewById lookups. Instances come only from the static factories. The three inflate overloads
 * build a fresh view tree through ViewDataBinding.inflateInternal, and bind wraps a tree that
 * already exists. Both paths use DataBindingUtil's default component. The class is abstract, so a
 * subclass supplies the binding logic and calls the protected constructor once, with every view
 * already located.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.yxg.R;

/**
 * Views of vod_comment_list_item, bound by CommentItemBinding2.
 */
public abstract class CommentItemBaseBinding2 extends ViewDataBinding {
    /**
     * Typed as the lib_common CircleImageView rather than a plain ImageView, so callers can use
     * that widget's own API without a cast.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final ImageView ivTeacher;

    @NonNull
    public final LinearLayout llReplies;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLikeCount;

    @NonNull
    public final TextView tvNickname;

    protected CommentItemBaseBinding2(Object _bindingComponent, View _root,
            CircleImageView ivAvatar,
            ImageView ivLike,
            ImageView ivTop,
            ImageView ivTeacher,
            LinearLayout llReplies,
            LinearLayout llContent,
            LinearLayout llLike,
            TextView tvContent,
            TextView tvLikeCount,
            TextView tvNickname) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.ivTop = ivTop;
        this.ivTeacher = ivTeacher;
        this.llReplies = llReplies;
        this.llContent = llContent;
        this.llLike = llLike;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvNickname = tvNickname;
    }

    /**
     * When attachToRoot is true and root is non-null, the inflated tree is added to root first.
     * The returned binding still describes the layout's own root view, not root.
     */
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

    /**
     * Passes a null root straight to inflateInternal instead of delegating with one, so the layout
     * root's layout_* attributes yield no LayoutParams until the view is added somewhere.
     */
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
