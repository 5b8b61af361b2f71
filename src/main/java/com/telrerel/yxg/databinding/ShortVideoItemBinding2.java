/*
 * Exposes the six views of rc_short_video_list_item: a ConstraintLayout root, a RadiuImageView
 * thumbnail, lock and try-see images, and like-count and name texts. The static inflate and bind
 * methods hand the layout ID to the library, which builds the concrete subclass and passes the
 * found views to the protected constructor. The fields are final, so the same view objects stay
 * attached to one binding for its whole life. That suits reuse of a binding across list items.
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
 * Views of rc_short_video_list_item, bound by ShortVideoItemBindingImpl.
 */
public abstract class ShortVideoItemBinding2 extends ViewDataBinding {
    /**
     * rootLayout is passed in as a parameter like the other views, so it refers to a view the
     * subclass chose from its slot array, not automatically to the binding root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RadiuImageView ivShortVideoListItem;

    @NonNull
    public final ImageView ivShortVideoListLock;

    @NonNull
    public final ImageView ivShortVideoListTrySee;

    @NonNull
    public final TextView tvShortVideoLikeNum;

    @NonNull
    public final TextView tvShortVideoName;

    protected ShortVideoItemBinding2(Object _bindingComponent, View _root,
            ConstraintLayout rootLayout,
            RadiuImageView ivShortVideoListItem,
            ImageView ivShortVideoListLock,
            ImageView ivShortVideoListTrySee,
            TextView tvShortVideoLikeNum,
            TextView tvShortVideoName) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Assignments mirror the parameter order; the two ImageViews and two TextViews have
        // matching types, so swapped arguments would compile but cross the lock and try-see icons
        // or the like-count and name texts.
        this.rootLayout = rootLayout;
        this.ivShortVideoListItem = ivShortVideoListItem;
        this.ivShortVideoListLock = ivShortVideoListLock;
        this.ivShortVideoListTrySee = ivShortVideoListTrySee;
        this.tvShortVideoLikeNum = tvShortVideoLikeNum;
        this.tvShortVideoName = tvShortVideoName;
    }

    @NonNull
    public static ShortVideoItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal returns the subclass the mapper builds for rc_short_video_list_item,
        // cast to this type.
        return ViewDataBinding.<ShortVideoItemBinding2>inflateInternal(inflater, R.layout.rc_short_video_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortVideoItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ShortVideoItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false; the root is detached and ignores the XML
        // root's layout params.
        return ViewDataBinding.<ShortVideoItemBinding2>inflateInternal(inflater, R.layout.rc_short_video_list_item, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ShortVideoItemBinding2 bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/rc_short_video_list_item_0 root tag.
        return (ShortVideoItemBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rc_short_video_list_item);
    }
}
