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
    @NonNull
    public final MagicIndicator courseIndicator;

    @NonNull
    public final View courseLine;

    @NonNull
    public final ViewPager courseViewpager;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFull;

    @NonNull
    public final ImageView ivLoad;

    @NonNull
    public final ImageView ivPictureInPic;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final CustomLinearLayout rootLayout;

    @NonNull
    public final LinearLayout llCourse;

    @NonNull
    public final ImageView noPermissionBack;

    @NonNull
    public final ImageView noPermissionShare;

    @NonNull
    public final TextView noPermissionTitle;

    @NonNull
    public final LinearLayout programRefresh;

    @NonNull
    public final SeekBar seekVideo;

    @NonNull
    public final LinearLayout statusHeigh;

    @NonNull
    public final RelativeLayout teacherVideoCustomer;

    @NonNull
    public final LinearLayout teacherVideoLoading;

    @NonNull
    public final TextView teacherVideoNewPlay;

    @NonNull
    public final LinearLayout teacherVideoNoPer;

    @NonNull
    public final SeekBar teacherVideoPicSeekbar;

    @NonNull
    public final RelativeLayout teacherVideoPlayLoding;

    @NonNull
    public final RelativeLayout teacherVideoPlayRelative;

    @NonNull
    public final LinearLayout teacherVideoProbar;

    @NonNull
    public final RelativeLayout teacherVideoRelative;

    @NonNull
    public final ImageView teacherVideoShare;

    @NonNull
    public final TextView teacherVideoTitle;

    @NonNull
    public final VodPlayerView teacherVideoView;

    @NonNull
    public final TextView tvStrTimeSpeed;

    @NonNull
    public final TextView tvTimeMax;

    @NonNull
    public final TextView tvTimeNow;

    protected TeacherVideoBinding(Object _bindingComponent, View _root,
            MagicIndicator courseIndicator,
            View courseLine,
            ViewPager courseViewpager,
            ImageView ivBack,
            ImageView ivFull,
            ImageView ivLoad,
            ImageView ivPictureInPic,
            ImageView ivPlay,
            CustomLinearLayout rootLayout,
            LinearLayout llCourse,
            ImageView noPermissionBack,
            ImageView noPermissionShare,
            TextView noPermissionTitle,
            LinearLayout programRefresh,
            SeekBar seekVideo,
            LinearLayout statusHeigh,
            RelativeLayout teacherVideoCustomer,
            LinearLayout teacherVideoLoading,
            TextView teacherVideoNewPlay,
            LinearLayout teacherVideoNoPer,
            SeekBar teacherVideoPicSeekbar,
            RelativeLayout teacherVideoPlayLoding,
            RelativeLayout teacherVideoPlayRelative,
            LinearLayout teacherVideoProbar,
            RelativeLayout teacherVideoRelative,
            ImageView teacherVideoShare,
            TextView teacherVideoTitle,
            VodPlayerView teacherVideoView,
            TextView tvStrTimeSpeed,
            TextView tvTimeMax,
            TextView tvTimeNow) {
        // No included layouts, so there are no local fields to observe.
        super(_bindingComponent, _root, 0);
        this.courseIndicator = courseIndicator;
        this.courseLine = courseLine;
        this.courseViewpager = courseViewpager;
        this.ivBack = ivBack;
        this.ivFull = ivFull;
        this.ivLoad = ivLoad;
        this.ivPictureInPic = ivPictureInPic;
        this.ivPlay = ivPlay;
        this.rootLayout = rootLayout;
        this.llCourse = llCourse;
        this.noPermissionBack = noPermissionBack;
        this.noPermissionShare = noPermissionShare;
        this.noPermissionTitle = noPermissionTitle;
        this.programRefresh = programRefresh;
        this.seekVideo = seekVideo;
        this.statusHeigh = statusHeigh;
        this.teacherVideoCustomer = teacherVideoCustomer;
        this.teacherVideoLoading = teacherVideoLoading;
        this.teacherVideoNewPlay = teacherVideoNewPlay;
        this.teacherVideoNoPer = teacherVideoNoPer;
        this.teacherVideoPicSeekbar = teacherVideoPicSeekbar;
        this.teacherVideoPlayLoding = teacherVideoPlayLoding;
        this.teacherVideoPlayRelative = teacherVideoPlayRelative;
        this.teacherVideoProbar = teacherVideoProbar;
        this.teacherVideoRelative = teacherVideoRelative;
        this.teacherVideoShare = teacherVideoShare;
        this.teacherVideoTitle = teacherVideoTitle;
        this.teacherVideoView = teacherVideoView;
        this.tvStrTimeSpeed = tvStrTimeSpeed;
        this.tvTimeMax = tvTimeMax;
        this.tvTimeNow = tvTimeNow;
    }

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

    @NonNull
    public static TeacherVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TeacherVideoBinding>inflateInternal(inflater, R.layout.activity_teacher_video, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static TeacherVideoBinding bind(@NonNull View view) {
        // Goes through the mapper, so the view must carry the layout/activity_teacher_video_0 root tag.
        return (TeacherVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_teacher_video);
    }
}
