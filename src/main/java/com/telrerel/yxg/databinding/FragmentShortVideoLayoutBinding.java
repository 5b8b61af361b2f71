/*
 * Declares the thirty views of fragment_short_video_layout as public final fields. They include
 * two ConstraintLayouts, images and layouts named for collection, like, collect, comment and
 * share, FrameLayouts named for no-permission and try-see, an AppCompatSeekBar, several count and
 * time texts and a VodPlayerView. Static inflate overloads build the layout through
 * ViewDataBinding.inflateInternal with DataBindingUtil's default component, and bind wraps an
 * existing root. Because the class is abstract, a subclass locates the views and passes them in
 * parameter order to the protected constructor, which stores each one once.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvador.player.vod.VodPlayerView;
import com.telrerel.yxg.R;

/**
 * Views of fragment_short_video_layout, bound by ShortVideoBindingImpl.
 */
public abstract class FragmentShortVideoLayoutBinding extends ViewDataBinding {
    /**
     * The first two constructor parameters are both ConstraintLayouts, so their position alone
     * decides which view lands in seekTimeLayout and which in shortVideoRoot.
     */
    @NonNull
    public final ConstraintLayout seekTimeLayout;

    @NonNull
    public final ConstraintLayout shortVideoRoot;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView ivCollectionArrow;

    @NonNull
    public final ImageView collectionTagImage;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final ImageView pauseImage;

    @NonNull
    public final ImageView collectImage;

    /**
     * Typed ImageView despite its name, so it holds an image and takes listeners but cannot have
     * children.
     */
    @NonNull
    public final ImageView commentLayout;

    @NonNull
    public final ImageView likeImage;

    @NonNull
    public final ImageView ivShortVideoShare;

    @NonNull
    public final RelativeLayout collectionLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout noPermissionLayout;

    /**
     * A LinearLayout, while netHintLayout further down is a TextView; the Layout suffix does not
     * tell the type in this class.
     */
    @NonNull
    public final LinearLayout errorNetLayout;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView netHintLayout;

    @NonNull
    public final TextView noPermissionContactButton;

    @NonNull
    public final TextView replayButton;

    @NonNull
    public final TextView trySeeContactButton;

    /**
     * trySeeLayout and noPermissionLayout are both FrameLayouts, passed as view arguments 22 and
     * 14, so only those positions keep them apart.
     */
    @NonNull
    public final FrameLayout trySeeLayout;

    @NonNull
    public final TextView collectionNameText;

    @NonNull
    public final TextView collectCountText;

    @NonNull
    public final TextView commentCountText;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView tvShortVideoMiddle;

    @NonNull
    public final TextView durationText;

    /**
     * Typed as the player library's VodPlayerView; this class only holds the reference and
     * configures no playback.
     */
    @NonNull
    public final VodPlayerView playerContainer;

    /**
     * Arguments match by position only, and nine of the thirty are ImageViews and eleven are
     * TextViews. Swapping two of one type, such as likeCountText and commentCountText, still
     * compiles but wires each field to the other's view.
     */
    protected FragmentShortVideoLayoutBinding(Object _bindingComponent, View _root,
            ConstraintLayout seekTimeLayout,
            ConstraintLayout shortVideoRoot,
            LinearLayout bottomLayout,
            ImageView ivCollectionArrow,
            ImageView collectionTagImage,
            ImageView loadingImage,
            ImageView pauseImage,
            ImageView collectImage,
            ImageView commentLayout,
            ImageView likeImage,
            ImageView ivShortVideoShare,
            RelativeLayout collectionLayout,
            ImageView coverImage,
            FrameLayout noPermissionLayout,
            LinearLayout errorNetLayout,
            AppCompatSeekBar seekBar,
            LinearLayout shareLayout,
            TextView netHintLayout,
            TextView noPermissionContactButton,
            TextView replayButton,
            TextView trySeeContactButton,
            FrameLayout trySeeLayout,
            TextView collectionNameText,
            TextView collectCountText,
            TextView commentCountText,
            TextView currentTimeText,
            TextView likeCountText,
            TextView tvShortVideoMiddle,
            TextView durationText,
            VodPlayerView playerContainer) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Each field is final and set once here, so the binding points at these exact views for
        // its whole life.
        this.seekTimeLayout = seekTimeLayout;
        this.shortVideoRoot = shortVideoRoot;
        this.bottomLayout = bottomLayout;
        this.ivCollectionArrow = ivCollectionArrow;
        this.collectionTagImage = collectionTagImage;
        this.loadingImage = loadingImage;
        this.pauseImage = pauseImage;
        this.collectImage = collectImage;
        this.commentLayout = commentLayout;
        this.likeImage = likeImage;
        this.ivShortVideoShare = ivShortVideoShare;
        this.collectionLayout = collectionLayout;
        this.coverImage = coverImage;
        this.noPermissionLayout = noPermissionLayout;
        this.errorNetLayout = errorNetLayout;
        this.seekBar = seekBar;
        this.shareLayout = shareLayout;
        this.netHintLayout = netHintLayout;
        this.noPermissionContactButton = noPermissionContactButton;
        this.replayButton = replayButton;
        this.trySeeContactButton = trySeeContactButton;
        this.trySeeLayout = trySeeLayout;
        this.collectionNameText = collectionNameText;
        this.collectCountText = collectCountText;
        this.commentCountText = commentCountText;
        this.currentTimeText = currentTimeText;
        this.likeCountText = likeCountText;
        this.tvShortVideoMiddle = tvShortVideoMiddle;
        this.durationText = durationText;
        this.playerContainer = playerContainer;
    }

    @NonNull
    public static FragmentShortVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot true adds the inflated tree under root; false leaves it detached for the
        // caller to add.
        return ViewDataBinding.<FragmentShortVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_short_video_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShortVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static FragmentShortVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes get no parent to build params
        // from, so whoever adds the view must give it layout params.
        return ViewDataBinding.<FragmentShortVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_short_video_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates no views: it wraps a root already inflated from fragment_short_video_layout and
     * casts the mapper's result to this type.
     */
    public static FragmentShortVideoLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_short_video_layout_0 root tag.
        return (FragmentShortVideoLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_short_video_layout);
    }
}
