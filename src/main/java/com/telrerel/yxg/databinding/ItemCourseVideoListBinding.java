/*
 * Exposes the seven views of item_course_video_list as typed final fields: two TextViews, three
 * ImageViews, a RelativeLayout and a RadiuImageView from the app's own widget package. Instances
 * come from the static inflate overloads or from bind, both of which route through the default
 * data binding component. A concrete subclass passes the views it finds to the protected
 * constructor.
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
 * Views of item_course_video_list, bound by VideoCollectionItemBinding.
 */
public abstract class ItemCourseVideoListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView lockView;

    @NonNull
    public final RelativeLayout itemLayout;

    /**
     * This is typed as RadiuImageView rather than ImageView, so callers can use its own members
     * without a cast.
     */
    @NonNull
    public final RadiuImageView thumbImage;

    @NonNull
    public final ImageView trialView;

    @NonNull
    public final TextView voteCountText;

    @NonNull
    public final ImageView videoCollectionVoteImage;

    /**
     * Parameter order matters where types repeat. titleText and voteCountText are both TextViews,
     * and lockView, trialView and videoCollectionVoteImage are all ImageViews, so a swapped
     * argument would still compile.
     */
    protected ItemCourseVideoListBinding(Object _bindingComponent, View _root,
            TextView titleText,
            ImageView lockView,
            RelativeLayout itemLayout,
            RadiuImageView thumbImage,
            ImageView trialView,
            TextView voteCountText,
            ImageView videoCollectionVoteImage) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.lockView = lockView;
        this.itemLayout = itemLayout;
        this.thumbImage = thumbImage;
        this.trialView = trialView;
        this.voteCountText = voteCountText;
        this.videoCollectionVoteImage = videoCollectionVoteImage;
    }

    /**
     * The component comes from DataBindingUtil.getDefaultComponent, so whatever component is set
     * there is the one this binding receives.
     */
    @NonNull
    public static ItemCourseVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ItemCourseVideoListBinding>inflateInternal(inflater, R.layout.item_course_video_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseVideoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ItemCourseVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ItemCourseVideoListBinding>inflateInternal(inflater, R.layout.item_course_video_list, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * This returns whatever binding the mapper resolves, cast to this type.
     */
    public static ItemCourseVideoListBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/item_course_video_list_0 root tag.
        return (ItemCourseVideoListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_course_video_list);
    }
}
