/*
 * Gives typed access to the 32 views of the activity_live_play_back layout: image views, a player
 * container, plain views, a progress bar, a seek bar, text views and a VodPlayerView. The inflate
 * overloads and bind go through ViewDataBinding using DataBindingUtil's default component.
 * ActivityLivePlayBackBindingImpl passes every view to the protected constructor, which stores
 * each in a final field. This class adds no logic beyond those factories and fields.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvador.player.vod.VodPlayerView;
import com.telrerel.yxg.R;

/**
 * Views of activity_live_play_back, bound by ActivityLivePlayBackBindingImpl.
 */
public abstract class ActivityLivePlayBackBinding extends ViewDataBinding {
    /**
     * The six ImageView fields come first in the constructor and fill slots 1 to 6 of the bindings
     * array in ActivityLivePlayBackBindingImpl.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivShare;

    /**
     * Ten of the layout fields are typed as plain View, so only View methods are available on them
     * without a cast; layoutPlayerContainer is the one FrameLayout.
     */
    @NonNull
    public final View layoutBottomAction;

    @NonNull
    public final View layoutBottomContent;

    @NonNull
    public final View layoutControl;

    @NonNull
    public final View layoutLandscapeTop;

    @NonNull
    public final View layoutNetError;

    @NonNull
    public final View layoutNoPermission;

    @NonNull
    public final FrameLayout layoutPlayerContainer;

    @NonNull
    public final View layoutRoot;

    @NonNull
    public final View layoutTip;

    @NonNull
    public final View layoutTopBar;

    @NonNull
    public final View layoutVideo;

    /**
     * pbPipProgress is a ProgressBar and seekBar is a SeekBar. SeekBar extends ProgressBar, so
     * progress and max are set the same way on both.
     */
    @NonNull
    public final ProgressBar pbPipProgress;

    @NonNull
    public final SeekBar seekBar;

    /**
     * The eleven TextView fields, tvCategory through tvVideoTitle, are in alphabetical order and
     * match slots 20 to 30.
     */
    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvCurrentTime;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvOwnerName;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSummary;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTipTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrySee;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final View viewStatusBar;

    /**
     * The only field whose type comes from outside the Android and AndroidX packages; it is the
     * last constructor argument and comes from slot 32.
     */
    @NonNull
    public final VodPlayerView vodPlayView;

    /**
     * All 32 views must arrive in this order. Many share a type, so a swapped pair of View or
     * TextView arguments would compile and then bind the wrong view.
     */
    protected ActivityLivePlayBackBinding(Object _bindingComponent, View _root,
            ImageView ivAvatar,
            ImageView ivCover,
            ImageView ivFull,
            ImageView ivLoading,
            ImageView ivPlay,
            ImageView ivShare,
            View layoutBottomAction,
            View layoutBottomContent,
            View layoutControl,
            View layoutLandscapeTop,
            View layoutNetError,
            View layoutNoPermission,
            FrameLayout layoutPlayerContainer,
            View layoutRoot,
            View layoutTip,
            View layoutTopBar,
            View layoutVideo,
            ProgressBar pbPipProgress,
            SeekBar seekBar,
            TextView tvCategory,
            TextView tvCurrentTime,
            TextView tvDuration,
            TextView tvOwnerName,
            TextView tvSpeed,
            TextView tvSummary,
            TextView tvTime,
            TextView tvTipTitle,
            TextView tvTitle,
            TextView tvTrySee,
            TextView tvVideoTitle,
            View viewStatusBar,
            VodPlayerView vodPlayView) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Each assignment mirrors the parameter list one to one, with no checks or conversions.
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivFull = ivFull;
        this.ivLoading = ivLoading;
        this.ivPlay = ivPlay;
        this.ivShare = ivShare;
        this.layoutBottomAction = layoutBottomAction;
        this.layoutBottomContent = layoutBottomContent;
        this.layoutControl = layoutControl;
        this.layoutLandscapeTop = layoutLandscapeTop;
        this.layoutNetError = layoutNetError;
        this.layoutNoPermission = layoutNoPermission;
        this.layoutPlayerContainer = layoutPlayerContainer;
        this.layoutRoot = layoutRoot;
        this.layoutTip = layoutTip;
        this.layoutTopBar = layoutTopBar;
        this.layoutVideo = layoutVideo;
        this.pbPipProgress = pbPipProgress;
        this.seekBar = seekBar;
        this.tvCategory = tvCategory;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDuration = tvDuration;
        this.tvOwnerName = tvOwnerName;
        this.tvSpeed = tvSpeed;
        this.tvSummary = tvSummary;
        this.tvTime = tvTime;
        this.tvTipTitle = tvTipTitle;
        this.tvTitle = tvTitle;
        this.tvTrySee = tvTrySee;
        this.tvVideoTitle = tvVideoTitle;
        this.viewStatusBar = viewStatusBar;
        this.vodPlayView = vodPlayView;
    }

    @NonNull
    public static ActivityLivePlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true, the new view becomes a child of root before the binding is
        // returned.
        return ViewDataBinding.<ActivityLivePlayBackBinding>inflateInternal(inflater, R.layout.activity_live_play_back, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLivePlayBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    @NonNull
    public static ActivityLivePlayBackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the layout's root element are left unused.
        return ViewDataBinding.<ActivityLivePlayBackBinding>inflateInternal(inflater, R.layout.activity_live_play_back, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast throws ClassCastException if the mapper returns a binding of another class for this
     * view.
     */
    public static ActivityLivePlayBackBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_live_play_back_0 root tag.
        return (ActivityLivePlayBackBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_live_play_back);
    }
}
