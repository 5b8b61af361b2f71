/*
 * Holds final, typed references to 41 views of activity_teacher_video, among them a player view,
 * two SeekBars, a MagicIndicator with an androidx ViewPager, a CustomLinearLayout, and eleven
 * fields typed only as View. Instances come only from the static inflate overloads or bind, which
 * pass the layout id and the default component to ViewDataBinding so the mapper builds the
 * concrete subclass. That subclass's protected constructor receives every view by position and
 * assigns each field once, and nothing here changes them later. The class holds references only:
 * it sets no text, listeners, visibility or playback state, so all such behaviour lives in the
 * code that uses the binding.
 */
package com.telrerel.yxg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelvador.player.vod.VodPlayerView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.widget.video.CustomLinearLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Views of activity_teacher_video, bound by ActivityTeacherVideoBinding.
 */
public abstract class TeacherVideoBinding extends ViewDataBinding {
    /**
     * Nothing in this class connects magicIndicator to viewPager; whoever uses the binding must
     * link them.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * courseLine is typed as plain View, like the ten layout fields below, so widget-specific
     * methods need a cast that fails at run time if the type is wrong.
     */
    @NonNull
    public final View courseLine;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final ImageView ivPictureInPic;

    @NonNull
    public final ImageView ivPlay;

    /**
     * layoutRoot is a field of its own; getRoot() returns the _root argument, whichever view the
     * subclass passes here.
     */
    @NonNull
    public final CustomLinearLayout layoutRoot;

    @NonNull
    public final LinearLayout llCourse;

    @NonNull
    public final ImageView noPermissionBack;

    @NonNull
    public final ImageView noPermissionShare;

    @NonNull
    public final TextView tvErrorTitle;

    @NonNull
    public final LinearLayout programRefresh;

    /**
     * seekBar and pipProgressBar are independent SeekBars, each with its own progress and
     * listener; updating one does not move the other.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final LinearLayout viewStatusBar;

    @NonNull
    public final RelativeLayout teacherVideoCustomer;

    @NonNull
    public final LinearLayout teacherVideoLoading;

    @NonNull
    public final TextView teacherVideoNewPlay;

    @NonNull
    public final LinearLayout teacherVideoNoPer;

    @NonNull
    public final SeekBar pipProgressBar;

    @NonNull
    public final RelativeLayout teacherVideoPlayLoding;

    @NonNull
    public final RelativeLayout teacherVideoPlayRelative;

    @NonNull
    public final LinearLayout teacherVideoProbar;

    @NonNull
    public final RelativeLayout layoutVideo;

    @NonNull
    public final ImageView teacherVideoShare;

    @NonNull
    public final TextView tvTitle;

    /**
     * The binding only holds the player view; starting, pausing and releasing it are left to the
     * calling code.
     */
    @NonNull
    public final VodPlayerView playerView;

    /**
     * tvSpeed, tvTotalTime and tvCurrentTime are plain TextViews; nothing here formats or
     * refreshes the times.
     */
    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTotalTime;

    @NonNull
    public final TextView tvCurrentTime;

    /**
     * Ten layout fields from here on are typed as View; cast before using container or widget
     * methods, and views inside them are not fields of this binding.
     */
    @NonNull
    public final View layoutBottomAction;

    @NonNull
    public final View layoutBottomControl;

    @NonNull
    public final View layoutError;

    @NonNull
    public final View layoutLandscapeBar;

    @NonNull
    public final View layoutNetError;

    @NonNull
    public final View layoutNoAccess;

    @NonNull
    public final View layoutPortraitBar;

    @NonNull
    public final View layoutSkeleton;

    @NonNull
    public final View layoutTopControl;

    @NonNull
    public final View layoutTrySee;

    /**
     * All 41 parameters are positional and many share a type, for example eleven Views, eight
     * ImageViews and six TextViews, so a reordering compiles cleanly but binds fields to the wrong
     * views unless the subclass call changes the same way.
     */
    protected TeacherVideoBinding(Object _bindingComponent, View _root,
            MagicIndicator magicIndicator,
            View courseLine,
            ViewPager viewPager,
            ImageView ivBack,
            ImageView ivFull,
            ImageView ivLoading,
            ImageView ivPictureInPic,
            ImageView ivPlay,
            CustomLinearLayout layoutRoot,
            LinearLayout llCourse,
            ImageView noPermissionBack,
            ImageView noPermissionShare,
            TextView tvErrorTitle,
            LinearLayout programRefresh,
            SeekBar seekBar,
            LinearLayout viewStatusBar,
            RelativeLayout teacherVideoCustomer,
            LinearLayout teacherVideoLoading,
            TextView teacherVideoNewPlay,
            LinearLayout teacherVideoNoPer,
            SeekBar pipProgressBar,
            RelativeLayout teacherVideoPlayLoding,
            RelativeLayout teacherVideoPlayRelative,
            LinearLayout teacherVideoProbar,
            RelativeLayout layoutVideo,
            ImageView teacherVideoShare,
            TextView tvTitle,
            VodPlayerView playerView,
            TextView tvSpeed,
            TextView tvTotalTime,
            TextView tvCurrentTime,
            View layoutBottomAction,
            View layoutBottomControl,
            View layoutError,
            View layoutLandscapeBar,
            View layoutNetError,
            View layoutNoAccess,
            View layoutPortraitBar,
            View layoutSkeleton,
            View layoutTopControl,
            View layoutTrySee) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        // Fields take their arguments as passed, with no null check, so @NonNull holds only if the
        // subclass supplies every view.
        this.magicIndicator = magicIndicator;
        this.courseLine = courseLine;
        this.viewPager = viewPager;
        this.ivBack = ivBack;
        this.ivFull = ivFull;
        this.ivLoading = ivLoading;
        this.ivPictureInPic = ivPictureInPic;
        this.ivPlay = ivPlay;
        this.layoutRoot = layoutRoot;
        this.llCourse = llCourse;
        this.noPermissionBack = noPermissionBack;
        this.noPermissionShare = noPermissionShare;
        this.tvErrorTitle = tvErrorTitle;
        this.programRefresh = programRefresh;
        this.seekBar = seekBar;
        this.viewStatusBar = viewStatusBar;
        this.teacherVideoCustomer = teacherVideoCustomer;
        this.teacherVideoLoading = teacherVideoLoading;
        this.teacherVideoNewPlay = teacherVideoNewPlay;
        this.teacherVideoNoPer = teacherVideoNoPer;
        this.pipProgressBar = pipProgressBar;
        this.teacherVideoPlayLoding = teacherVideoPlayLoding;
        this.teacherVideoPlayRelative = teacherVideoPlayRelative;
        this.teacherVideoProbar = teacherVideoProbar;
        this.layoutVideo = layoutVideo;
        this.teacherVideoShare = teacherVideoShare;
        this.tvTitle = tvTitle;
        this.playerView = playerView;
        this.tvSpeed = tvSpeed;
        this.tvTotalTime = tvTotalTime;
        this.tvCurrentTime = tvCurrentTime;
        this.layoutBottomAction = layoutBottomAction;
        this.layoutBottomControl = layoutBottomControl;
        this.layoutError = layoutError;
        this.layoutLandscapeBar = layoutLandscapeBar;
        this.layoutNetError = layoutNetError;
        this.layoutNoAccess = layoutNoAccess;
        this.layoutPortraitBar = layoutPortraitBar;
        this.layoutSkeleton = layoutSkeleton;
        this.layoutTopControl = layoutTopControl;
        this.layoutTrySee = layoutTrySee;
    }

    /**
     * A non-null root with attachToRoot true adds the inflated tree to root; the binding for the
     * new views is returned in both cases.
     */
    @NonNull
    public static TeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<TeacherVideoBinding>inflateInternal(inflater, R.layout.activity_teacher_video, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeacherVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Never attaches: root only supplies the layout params.
        return inflate(inflater, root, false);
    }

    /**
     * With no parent, layout params declared on the root are not applied until the view is added
     * to a container.
     */
    @NonNull
    public static TeacherVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TeacherVideoBinding>inflateInternal(inflater, R.layout.activity_teacher_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated tree without inflating again, and casts the result to this type.
     */
    public static TeacherVideoBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_teacher_video_0 root tag.
        return (TeacherVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_teacher_video);
    }
}
