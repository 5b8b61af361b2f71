/*
 * Room entity holding one row per video in video_show_type_digest. Each row carries the show type
 * chosen for the video itself and for its category or course, plus a last_show_at value used to
 * pick the newest row. Room reads and writes the row only through the getters and setters.
 */
package com.telrerel.yxg.db.video;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "video_show_type_digest",primaryKeys = {"sdk_video_vodid"})
public class VideoShowTypeDigest {
    // Primary key: an insert replaces any row with the same value, so it must be set before
    // saving.
    @NonNull
    @ColumnInfo(name = "sdk_video_vodid")
    private String sdk_video_vodid;
    @ColumnInfo(name = "category_key")
    private String category_key;
    @ColumnInfo(name = "course_code")
    private String course_code;
    // The manager stores milliseconds here when it saves a row; lookups by category or course
    // order on this column, newest first.
    @ColumnInfo(name = "last_show_at")
    private long last_show_at;
    // The three show types default to 0 when a save leaves them unset.
    @ColumnInfo(name = "category_show_type")
    private int category_show_type;
    @ColumnInfo(name = "video_show_type")
    private int video_show_type;
    @ColumnInfo(name = "course_show_type")
    private int course_show_type;

    public String getSdk_video_vodid() {
        return sdk_video_vodid;
    }

    public void setSdk_video_vodid(String sdk_video_vodid) {
        this.sdk_video_vodid = sdk_video_vodid;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }

    public int getCategory_show_type() {
        return category_show_type;
    }

    public void setCategory_show_type(int category_show_type) {
        this.category_show_type = category_show_type;
    }
    public int getVideo_show_type() {
        return video_show_type;
    }

    public void setVideo_show_type(int video_show_type) {
        this.video_show_type = video_show_type;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public int getCourse_show_type() {
        return course_show_type;
    }

    public void setCourse_show_type(int course_show_type) {
        this.course_show_type = course_show_type;
    }

}
