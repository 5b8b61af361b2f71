/*
 * Exposes the seven views of layout_itme_short_video_collection: a thumbnail, title, vote count,
 * and lock, demo and like icons inside a ConstraintLayout item container. The static inflate and
 * bind methods give the layout ID to the library, which creates the concrete subclass. That
 * subclass fills these fields through the protected constructor. The fields are final and
 * read-only to callers, so a caller changes what the item shows by setting properties on these
 * views directly.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

/**
 * Views of layout_itme_short_video_collection, bound by VideoCollectionBinding3.
 */
public abstract class ShortVideoCollectionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLocked;

    @NonNull
    public final ImageView ivDemo;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final TextView tvVoteCount;

    @NonNull
    public final RadiuImageView ivThumb;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order is the contract with the subclass, which passes slot array entries in the
     * same order; swapping two parameters of the same type, such as two ImageViews, would compile
     * but wire the wrong views.
     */
    protected ShortVideoCollectionItemBinding(Object _bindingComponent, View _root,
            ImageView ivLocked,
            ImageView ivDemo,
            ImageView ivLike,
            TextView tvVoteCount,
            RadiuImageView ivThumb,
            ConstraintLayout itemLayout,
            TextView tvTitle) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.ivLocked = ivLocked;
        this.ivDemo = ivDemo;
        this.ivLike = ivLike;
        this.tvVoteCount = tvVoteCount;
        this.ivThumb = ivThumb;
        // itemLayout is a ConstraintLayout here, so any code expecting another container type for
        // this item must cast accordingly.
        this.itemLayout = itemLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Goes through inflateInternal with the default component, so the result is the subclass
        // the mapper registers for this layout ID.
        return ViewDataBinding.<ShortVideoCollectionItemBinding>inflateInternal(inflater, R.layout.layout_itme_short_video_collection, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ShortVideoCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent to the first overload; the returned root is detached and
        // has no layout params from the XML.
        return ViewDataBinding.<ShortVideoCollectionItemBinding>inflateInternal(inflater, R.layout.layout_itme_short_video_collection, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ShortVideoCollectionItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_short_video_collection_0 root tag.
        return (ShortVideoCollectionItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_short_video_collection);
    }
}
