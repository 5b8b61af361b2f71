/*
 * Room entity for one row of video_digest: a video code and user id with a recorded time and a
 * total length.
 */
package com.telrerel.yxg.db.video;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 视频记录数据
 *
 */
@Entity(tableName = "video_digest")
public class VideoDigest {

    /**
     * Left at 0, the insert binds NULL and SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int video_id;

    public int user_id;

    public String video_code;
    /**记录播放时间*/
    public Long video_time;

    /**视频总时长*/
    public Long video_time_all;

    public void setVideo_time(Long video_time) {
        this.video_time = video_time;
    }




}
