/*
 * Exposes the eleven views of layout_itme_teacher_shortvideo: a thumbnail in its own frame, a lock
 * frame with lock and try-see images, a demo tag, and title, category and time texts. The static
 * inflate and bind methods give the layout ID to the library, which builds the concrete subclass.
 * That subclass passes the found views to the protected constructor, where each final field is set
 * once. Callers then change the item by working with these views directly.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

/**
 * Views of layout_itme_teacher_shortvideo, bound by LockedVideoCardBinding.
 */
public abstract class ShortVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentImg;

    @NonNull
    public final ImageView imageLock;

    @NonNull
    public final ImageView imageTrysee;

    @NonNull
    public final RadiuImageView ivThumb;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so only base View calls such as visibility changes are available without
     * a cast.
     */
    @NonNull
    public final View demoTag;

    /**
     * lockLayout and thumbLayout are FrameLayouts, so their children overlap; imageLock and the
     * thumbnail can sit on top of one another.
     */
    @NonNull
    public final FrameLayout lockLayout;

    @NonNull
    public final FrameLayout thumbLayout;

    protected ShortVideoItemBinding(Object _bindingComponent, View _root,
            LinearLayout contentImg,
            ImageView imageLock,
            ImageView imageTrysee,
            RadiuImageView ivThumb,
            LinearLayout itemLayout,
            TextView tvCategory,
            TextView tvTime,
            TextView tvTitle,
            View demoTag,
            FrameLayout lockLayout,
            FrameLayout thumbLayout) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Each field takes the parameter at the same position; the two LinearLayouts, three
        // TextViews and two FrameLayouts share types, so a reorder would still compile while
        // binding the wrong views.
        this.contentImg = contentImg;
        this.imageLock = imageLock;
        this.imageTrysee = imageTrysee;
        this.ivThumb = ivThumb;
        this.itemLayout = itemLayout;
        this.tvCategory = tvCategory;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.demoTag = demoTag;
        this.lockLayout = lockLayout;
        this.thumbLayout = thumbLayout;
    }

    @NonNull
    public static ShortVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout ID chooses which subclass the library's mapper creates for this call.
        return ViewDataBinding.<ShortVideoItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_shortvideo, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ShortVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root is not attached, and the XML root's layout params are
        // dropped.
        return ViewDataBinding.<ShortVideoItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_shortvideo, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ShortVideoItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_shortvideo_0 root tag.
        return (ShortVideoItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_shortvideo);
    }
}
