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
    @NonNull
    public final ConstraintLayout clProgressTextRoot;

    @NonNull
    public final ConstraintLayout shortVideoRoot;

    @NonNull
    public final LinearLayout interactRoot;

    @NonNull
    public final ImageView ivCollectionArrow;

    @NonNull
    public final ImageView ivCollectionLogo;

    @NonNull
    public final ImageView ivLoad;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final ImageView ivShortVideoCollection;

    @NonNull
    public final ImageView ivShortVideoComment;

    @NonNull
    public final ImageView ivShortVideoLike;

    @NonNull
    public final ImageView ivShortVideoShare;

    @NonNull
    public final RelativeLayout llShortVideoCollection;

    @NonNull
    public final ImageView noPermissionCover;

    @NonNull
    public final FrameLayout noPermissionRoot;

    @NonNull
    public final LinearLayout programRefresh;

    @NonNull
    public final AppCompatSeekBar seekBarShortVideo;

    @NonNull
    public final LinearLayout shortVideoShare;

    @NonNull
    public final TextView textRefresh;

    @NonNull
    public final TextView tryCustomer;

    @NonNull
    public final TextView trySeeBt;

    @NonNull
    public final TextView trySeeCustomer;

    @NonNull
    public final FrameLayout trySeeRoot;

    @NonNull
    public final TextView tvCollectionName;

    @NonNull
    public final TextView tvShortVideoCollectionNum;

    @NonNull
    public final TextView tvShortVideoCommentNum;

    @NonNull
    public final TextView tvShortVideoLeft;

    @NonNull
    public final TextView tvShortVideoLikeNum;

    @NonNull
    public final TextView tvShortVideoMiddle;

    @NonNull
    public final TextView tvShortVideoRight;

    @NonNull
    public final VodPlayerView vodPlayer;

    protected FragmentShortVideoLayoutBinding(Object _bindingComponent, View _root,
            ConstraintLayout clProgressTextRoot,
            ConstraintLayout shortVideoRoot,
            LinearLayout interactRoot,
            ImageView ivCollectionArrow,
            ImageView ivCollectionLogo,
            ImageView ivLoad,
            ImageView ivPause,
            ImageView ivShortVideoCollection,
            ImageView ivShortVideoComment,
            ImageView ivShortVideoLike,
            ImageView ivShortVideoShare,
            RelativeLayout llShortVideoCollection,
            ImageView noPermissionCover,
            FrameLayout noPermissionRoot,
            LinearLayout programRefresh,
            AppCompatSeekBar seekBarShortVideo,
            LinearLayout shortVideoShare,
            TextView textRefresh,
            TextView tryCustomer,
            TextView trySeeBt,
            TextView trySeeCustomer,
            FrameLayout trySeeRoot,
            TextView tvCollectionName,
            TextView tvShortVideoCollectionNum,
            TextView tvShortVideoCommentNum,
            TextView tvShortVideoLeft,
            TextView tvShortVideoLikeNum,
            TextView tvShortVideoMiddle,
            TextView tvShortVideoRight,
            VodPlayerView vodPlayer) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.clProgressTextRoot = clProgressTextRoot;
        this.shortVideoRoot = shortVideoRoot;
        this.interactRoot = interactRoot;
        this.ivCollectionArrow = ivCollectionArrow;
        this.ivCollectionLogo = ivCollectionLogo;
        this.ivLoad = ivLoad;
        this.ivPause = ivPause;
        this.ivShortVideoCollection = ivShortVideoCollection;
        this.ivShortVideoComment = ivShortVideoComment;
        this.ivShortVideoLike = ivShortVideoLike;
        this.ivShortVideoShare = ivShortVideoShare;
        this.llShortVideoCollection = llShortVideoCollection;
        this.noPermissionCover = noPermissionCover;
        this.noPermissionRoot = noPermissionRoot;
        this.programRefresh = programRefresh;
        this.seekBarShortVideo = seekBarShortVideo;
        this.shortVideoShare = shortVideoShare;
        this.textRefresh = textRefresh;
        this.tryCustomer = tryCustomer;
        this.trySeeBt = trySeeBt;
        this.trySeeCustomer = trySeeCustomer;
        this.trySeeRoot = trySeeRoot;
        this.tvCollectionName = tvCollectionName;
        this.tvShortVideoCollectionNum = tvShortVideoCollectionNum;
        this.tvShortVideoCommentNum = tvShortVideoCommentNum;
        this.tvShortVideoLeft = tvShortVideoLeft;
        this.tvShortVideoLikeNum = tvShortVideoLikeNum;
        this.tvShortVideoMiddle = tvShortVideoMiddle;
        this.tvShortVideoRight = tvShortVideoRight;
        this.vodPlayer = vodPlayer;
    }

    @NonNull
    public static FragmentShortVideoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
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
        return ViewDataBinding.<FragmentShortVideoLayoutBinding>inflateInternal(inflater, R.layout.fragment_short_video_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentShortVideoLayoutBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/fragment_short_video_layout_0 root tag.
        return (FragmentShortVideoLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_short_video_layout);
    }
}
