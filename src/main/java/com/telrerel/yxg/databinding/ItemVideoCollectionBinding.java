/*
 * Gives typed final access to the seven views of layout_itme_video_collection: two TextViews,
 * three ImageViews, a RelativeLayout and a RadiuImageView. The static inflate overloads create the
 * tree and its binding through ViewDataBinding.inflateInternal with the default component, and
 * bind wraps an already inflated tree. In both paths a concrete subclass feeds the found views to
 * the protected constructor.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.image.RadiuImageView;

/**
 * Views of layout_itme_video_collection, bound by VideoCollectionVoteBinding.
 */
public abstract class ItemVideoCollectionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final RadiuImageView thumbImage;

    @NonNull
    public final ImageView tryIcon;

    @NonNull
    public final TextView likeCount;

    @NonNull
    public final ImageView videoCollectionVoteImage;

    /**
     * Several parameters share a type, so the compiler does not check their order. The subclass
     * must pass titleText, lockIcon, itemLayout, thumbImage, tryIcon, likeCount and
     * videoCollectionVoteImage in exactly this sequence.
     */
    protected ItemVideoCollectionBinding(Object _bindingComponent, View _root,
            TextView titleText,
            ImageView lockIcon,
            RelativeLayout itemLayout,
            RadiuImageView thumbImage,
            ImageView tryIcon,
            TextView likeCount,
            ImageView videoCollectionVoteImage) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.lockIcon = lockIcon;
        this.itemLayout = itemLayout;
        this.thumbImage = thumbImage;
        this.tryIcon = tryIcon;
        this.likeCount = likeCount;
        this.videoCollectionVoteImage = videoCollectionVoteImage;
    }

    /**
     * attachToRoot true adds the new tree to root right away. With false, root, if given, is used
     * only to build layout params.
     */
    @NonNull
    public static ItemVideoCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemVideoCollectionBinding>inflateInternal(inflater, R.layout.layout_itme_video_collection, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVideoCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * This is equivalent to inflate(inflater, null, false), and the tree is returned detached.
     */
    @NonNull
    public static ItemVideoCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemVideoCollectionBinding>inflateInternal(inflater, R.layout.layout_itme_video_collection, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ItemVideoCollectionBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/layout_itme_video_collection_0 root tag.
        return (ItemVideoCollectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_itme_video_collection);
    }
}
