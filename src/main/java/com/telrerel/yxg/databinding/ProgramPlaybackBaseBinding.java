/*
 * Holds final references to every view of the playback layout, so callers reach each view through
 * a field instead of a lookup. The constructor only assigns each argument to its field and tells
 * ViewDataBinding that 0 observable fields are tracked. ProgramPlaybackBinding supplies the views
 * from its slot array. That array holds null for any id missing from the layout, so every field
 * except rootLayout may be null.
 */
package com.telrerel.yxg.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgramPlaybackBaseBinding extends ViewDataBinding {

  /**
   * Filled from slot 29 (course_indicator); it is the first argument even though its slot comes
   * late.
   */
  public final net.lucode.hackware.magicindicator.MagicIndicator courseIndicator;

  /**
   * Typed as a plain View, so only View methods apply; filled from slot 30.
   */
  public final android.view.View courseLine;

  public final androidx.viewpager.widget.ViewPager courseViewpager;

  /**
   * From slot 25, iv_back.
   */
  public final android.widget.ImageView ivBack;

  public final android.widget.ImageView ivFull;

  public final android.widget.ImageView ivLoad;

  public final android.widget.ImageView ivPictureInPic;

  public final android.widget.ImageView ivPlay;

  /**
   * The only field taken from slot 0, the inflated root itself, rather than from a mapped id.
   */
  public final com.telrerel.yxg.view.widget.video.CustomLinearLayout rootLayout;

  public final android.widget.LinearLayout llCourse;

  public final android.widget.ImageView noPermissionBack;

  public final android.widget.ImageView noPermissionShare;

  public final android.widget.TextView noPermissionTitle;

  public final android.widget.RelativeLayout programCustomer;

  public final android.widget.LinearLayout programLoading;

  public final android.widget.TextView programNewPlay;

  public final android.widget.LinearLayout programNoPer;

  /**
   * One of two SeekBars: this one comes from slot 26, and seekVideo below comes from slot 20.
   */
  public final android.widget.SeekBar programPicSeekbar;

  public final android.widget.RelativeLayout programPlayLoding;

  public final android.widget.RelativeLayout programPlayRelative;

  public final android.widget.LinearLayout programProbar;

  public final android.widget.LinearLayout programRefresh;

  public final android.widget.SeekBar seekVideo;

  /**
   * Filled from the id status_heigh at slot 1.
   */
  public final android.widget.LinearLayout statusHeight;

  public final android.widget.TextView tvStrTimeSpeed;

  public final android.widget.TextView tvTimeMax;

  public final android.widget.TextView tvTimeNow;

  /**
   * From slot 27, vipage_view.
   */
  public final android.widget.LinearLayout vipageView;

  public final android.widget.RelativeLayout watchBackVideoRelative;

  public final android.widget.ImageView watchBackVideoShare;

  public final android.widget.TextView watchBackVideoTitle;

  /**
   * The player view from slot 10, watch_back_video_view.
   */
  public final com.pelvador.player.vod.VodPlayerView watchBackVideoView;

  /**
   * The last parameter, filled from slot 32; also a plain View.
   */
  public final android.view.View fullScreenControls;

  protected ProgramPlaybackBaseBinding(Object _bindingComponent, View _root,
      net.lucode.hackware.magicindicator.MagicIndicator courseIndicator,
      android.view.View courseLine, androidx.viewpager.widget.ViewPager courseViewpager,
      android.widget.ImageView ivBack, android.widget.ImageView ivFull,
      android.widget.ImageView ivLoad, android.widget.ImageView ivPictureInPic,
      android.widget.ImageView ivPlay, com.telrerel.yxg.view.widget.video.CustomLinearLayout rootLayout,
      android.widget.LinearLayout llCourse, android.widget.ImageView noPermissionBack,
      android.widget.ImageView noPermissionShare, android.widget.TextView noPermissionTitle,
      android.widget.RelativeLayout programCustomer, android.widget.LinearLayout programLoading,
      android.widget.TextView programNewPlay, android.widget.LinearLayout programNoPer,
      android.widget.SeekBar programPicSeekbar, android.widget.RelativeLayout programPlayLoding,
      android.widget.RelativeLayout programPlayRelative, android.widget.LinearLayout programProbar,
      android.widget.LinearLayout programRefresh, android.widget.SeekBar seekVideo,
      android.widget.LinearLayout statusHeight, android.widget.TextView tvStrTimeSpeed,
      android.widget.TextView tvTimeMax, android.widget.TextView tvTimeNow,
      android.widget.LinearLayout vipageView, android.widget.RelativeLayout watchBackVideoRelative,
      android.widget.ImageView watchBackVideoShare, android.widget.TextView watchBackVideoTitle,
      com.pelvador.player.vod.VodPlayerView watchBackVideoView, android.view.View fullScreenControls) {
    // The 0 tells ViewDataBinding that no observable fields are registered for this binding.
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
    this.programCustomer = programCustomer;
    this.programLoading = programLoading;
    this.programNewPlay = programNewPlay;
    this.programNoPer = programNoPer;
    this.programPicSeekbar = programPicSeekbar;
    this.programPlayLoding = programPlayLoding;
    this.programPlayRelative = programPlayRelative;
    this.programProbar = programProbar;
    this.programRefresh = programRefresh;
    this.seekVideo = seekVideo;
    this.statusHeight = statusHeight;
    this.tvStrTimeSpeed = tvStrTimeSpeed;
    this.tvTimeMax = tvTimeMax;
    this.tvTimeNow = tvTimeNow;
    this.vipageView = vipageView;
    this.watchBackVideoRelative = watchBackVideoRelative;
    this.watchBackVideoShare = watchBackVideoShare;
    this.watchBackVideoTitle = watchBackVideoTitle;
    this.watchBackVideoView = watchBackVideoView;
    this.fullScreenControls = fullScreenControls;
  }
}
