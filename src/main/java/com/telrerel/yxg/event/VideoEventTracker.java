package com.telrerel.yxg.event;

import android.text.TextUtils;

import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.config.UserConfig;

/**
 * Tracker of the live and replay video pages.
 */
public class VideoEventTracker extends BaseTracker {

    public VideoEventTracker() {
        refreshContentId();
    }

    private void putXgCode() {
        String xgCode = UserConfig.getXueGuanCode();
        if (TextUtils.isEmpty(xgCode)) {
            xgCode = UserConfig.getInstance().defaultXueGuanCode;
        }
        setProperty("xgCode", xgCode);
    }

    /**
     * 记录直播/回放的进入事件
     *
     * @param columnTitle   所属栏目
     * @param programTitle  节目名称
     * @param programType   节目类型, may be null
     * @param programTalent 节目讲师
     * @param videoId       视频ID
     * @param playStatus    播放状态 (60 is a replay)
     * @param programTime   开播时间
     */
    public final void track(String columnTitle, String programTitle, String programType, String programTalent,
                            String videoId, int playStatus, Object programTime) {
        setProperty("content_id", contentId);
        setProperty("source_page", sourcePage);
        setProperty("source_entrance", sourceEntrance);
        setProperty("column_title", columnTitle);
        setProperty("program_title", programTitle);
        setProperty("program_type", programType);
        setProperty("program_talent", programTalent);
        setProperty("video_id", videoId);
        setProperty("play_status", playStatus);
        setProperty("program_time", programTime == null ? null : String.valueOf(programTime));
        putXgCode();
        track("live");
    }

    /**
     * 记录直播观看时长事件
     *
     * @param videoId       视频ID
     * @param columnTitle   所属栏目
     * @param programTitle  节目名称
     * @param programTime   开播时间
     * @param enterTime     进入时间
     * @param quitTime      退出时间
     * @param programTalent 节目讲师
     * @param watchDuration 观看时长（秒）
     */
    public final void track(String videoId, String columnTitle, String programTitle, String programTime,
                            String enterTime, String quitTime, String programTalent, long watchDuration) {
        setProperty("content_id", contentId);
        setProperty("source_page", sourcePage);
        setProperty("source_entrance", sourceEntrance);
        setProperty("video_id", videoId);
        setProperty("column_title", columnTitle);
        setProperty("program_title", programTitle);
        setProperty("program_time", programTime);
        setProperty("enter_time", enterTime);
        setProperty("quit_time", quitTime);
        setProperty("program_talent", programTalent);
        setProperty("watch_duration", watchDuration);
        putXgCode();
        track("liveWatch");
    }

    /**
     * 记录回放播放事件
     *
     * @param videoPlannedSpeed 视频播放倍速
     * @param videoDuration     视频时长
     * @param playbackDuration  播放时长
     * @param playbackComplete  是否播放完成
     * @param columnTitle       所属栏目
     * @param programTitle      视频名称
     * @param programTalent     节目讲师
     * @param programTime       开播时间或更新时间
     * @param videoId           视频ID
     */
    public final void trackProgram(long videoPlannedSpeed, long videoDuration, long playbackDuration,
                                   boolean playbackComplete, String columnTitle, String programTitle,
                                   String programTalent, Object programTime, String videoId) {
        setProperty("content_id", contentId);
        setProperty("source_page", sourcePage);
        setProperty("source_entrance", sourceEntrance);
        setProperty("video_duration", videoDuration);
        setProperty("playback_duration", playbackDuration);
        setProperty("playback_complete", playbackComplete);
        setProperty("program_title", programTitle);
        setProperty("column_title", columnTitle);
        setProperty("program_talent", programTalent);
        setProperty("program_time", programTime == null ? null : String.valueOf(programTime));
        setProperty("video_id", videoId);
        setProperty("video_planned_speed", videoPlannedSpeed);
        putXgCode();
        track("program");
    }
}
