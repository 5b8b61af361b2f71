/*
 * Gives typed access to the views of the layout_itme_teacher_video layout: eighteen fields in all.
 * One of them, includeLock, is a nested LinearRootBaseBinding rather than a View. Inflate and bind
 * both go through ViewDataBinding with the default component. The subclass chosen for the layout
 * resolves the views and the nested binding and passes them all to the protected constructor,
 * which stores each in a final field.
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
import com.telrerel.yxg.view.widget.image.RadiuImageView;

/**
 * Views of layout_itme_teacher_video, bound by ClassesVideoBinding (1 included layout held as
 * bindings).
 */
public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout classesVideoRl;

    @NonNull
    public final ImageView imagePlay;

    /**
     * This is a binding, not a View. The included layout's views are read through its own fields,
     * and its root view through includeLock.getRoot().
     */
    @NonNull
    public final LinearRootBaseBinding includeLock;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final RadiuImageView ivThumb;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final ImageView coverImage;

    /**
     * hiddenView, talkshowTag and unlockedView are typed as plain View. Only View methods such as
     * setVisibility are available on them without a cast.
     */
    @NonNull
    public final View hiddenView;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final View talkshowTag;

    @NonNull
    public final FrameLayout thumbLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View unlockedView;

    /**
     * Takes eighteen positional parameters with many repeated types: eight TextViews, two
     * ImageViews and three plain Views. The subclass must pass them in exactly this order, because
     * a swap between two TextViews compiles and only shows up as wrong text at run time.
     */
    protected VideoItemBinding(Object _bindingComponent, View _root,
            RelativeLayout classesVideoRl,
            ImageView imagePlay,
            LinearRootBaseBinding includeLock,
            LinearLayout itemLayout,
            TextView tvCategory,
            TextView tvSummary,
            RadiuImageView ivThumb,
            TextView tvTime,
            TextView tvTitle,
            TextView categoryText,
            ImageView coverImage,
            View hiddenView,
            TextView summaryText,
            View talkshowTag,
            FrameLayout thumbLayout,
            TextView timeText,
            TextView titleText,
            View unlockedView) {
        // 1 included binding observed as local field.
        super(_bindingComponent, _root, 1);
        this.classesVideoRl = classesVideoRl;
        this.imagePlay = imagePlay;
        this.includeLock = includeLock;
        this.itemLayout = itemLayout;
        this.tvCategory = tvCategory;
        this.tvSummary = tvSummary;
        this.ivThumb = ivThumb;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.categoryText = categoryText;
        this.coverImage = coverImage;
        this.hiddenView = hiddenView;
        this.summaryText = summaryText;
        this.talkshowTag = talkshowTag;
        this.thumbLayout = thumbLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.unlockedView = unlockedView;
    }

    /**
     * With attachToRoot true and a non-null root, the item is added to root. A RecyclerView
     * adapter must pass false and let the list attach the item.
     */
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * Uses a null parent and no attach, so the root's layout params come from whichever container
     * later adds it.
     */
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.layout_itme_teacher_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The unchecked cast relies on the view having been inflated from layout_itme_teacher_video.
     */
    public static VideoItemBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_teacher_video_0 root tag.
        return (VideoItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_teacher_video);
    }
}
