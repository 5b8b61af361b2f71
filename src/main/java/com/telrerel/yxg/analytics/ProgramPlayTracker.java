/*
 * Sends a program event that describes one video playback. It combines the shared source context,
 * the playback figures passed in, and a code read from user configuration. Constructing a tracker
 * refreshes the shared content id.
 */
package com.telrerel.yxg.analytics;

import android.text.TextUtils;

import com.telrerel.yxg.config.UserConfig;

public final class ProgramPlayTracker extends BaseTracker {

    public ProgramPlayTracker() { refreshContentId();}

    /**
     * 记录栏目播放事件
     * @param videoPlannedSpeed   视频播放倍速
     * @param videoDuration       视频时长
     * @param playbackDuration    播放时长
     * @param playbackComplete    是否播放完成
     * @param columnTitle         所属栏目
     * @param programTitle        视频名称
     * @param programTalent       节目讲师
     * @param programTime         开播时间或更新时间
     * @param videoId             视频ID
     *
     */
    public final void trackProgramPlay(final Long videoPlannedSpeed,final Long videoDuration,
                                       final Long playbackDuration, final Boolean playbackComplete,
                                       final String columnTitle, final String programTitle, final String programTalent,
                                       final String programTime, final String videoId) {
        // Every value is put even when it is null, so each program event carries the same set of
        // keys. The publish tracker, by contrast, skips empty values.
        setProperty("content_id", contentId);
        setProperty("source_page", sourcePage);
        setProperty("source_entrance", sourceEntrance);
        //默认属性:数据来源渠道
        setProperty("source_channel", "示例应用");
        setProperty("video_duration", videoDuration);
        setProperty("playback_duration", playbackDuration);
        setProperty("playback_complete", playbackComplete);
        setProperty("program_title", programTitle);
        setProperty("column_title", columnTitle);
        setProperty("program_talent", programTalent);
        setProperty("program_time", programTime);
        setProperty("video_id", videoId);
        setProperty("video_planned_speed", videoPlannedSpeed);

        // When no code is configured, a fixed fallback code is sent instead, so xgCode is never
        // empty.
        UserConfig.getInstance();
        String xgCode=UserConfig.getXueGuanCode();
        if(TextUtils.isEmpty(xgCode)){
            UserConfig.getInstance().getClass();
            xgCode="yxg_zms";
        }
        setProperty("xgCode", xgCode);
        track("program");

    }

}
