/*
 * Plain Room entity: each private field maps to a column named in its ColumnInfo, and Room fills
 * and reads the object through the matching getter and setter pairs, which only copy values. Most
 * values are kept as text, including times, sizes and durations, while counts, progress and a few
 * markers are ints and last_show_at is a long. The class implements Serializable, so every field,
 * including the generated id, travels with the object when it is serialized.
 */
package com.telrerel.yxg.db.studyHistory;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 学习记录: one watched course or video, kept per user (xueguan_code); StudyHistoryDao_Impl
 * reads and writes every column. p_id left at 0 gets a new id on insert.
 */
@Entity(tableName = "study_digest")
public class StudyHistoryDigest implements Serializable {

    /**
     * Primary key. The accessors keep the field name p_id while SQL sees study_p_id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "study_p_id")
    private int p_id;
    /**
     * Every column name adds the study_ prefix to its field name, so SQL written by hand must use
     * the prefixed names, for example study_type for type and study_title for title.
     */
    @ColumnInfo(name = "study_type")
    private String type;
    @ColumnInfo(name = "study_category_code")
    private String category_code;
    @ColumnInfo(name = "study_article_id")
    private String article_id;
    @ColumnInfo(name = "study_title")
    private String title;
    @ColumnInfo(name = "study_summary")
    private String summary;
    @ColumnInfo(name = "study_thumb_cdn_url")
    private String thumb_cdn_url;
    /**
     * add_time is stored as text exactly as it was set, not as a number; SQLite compares text as
     * strings, so ordering by this column matches time order only when the stored format sorts
     * that way.
     */
    @ColumnInfo(name = "study_add_time")
    private String add_time;
    /**
     * exist_demo_url, is_invalid and access_deny are ints rather than booleans, so each column
     * holds whatever integer the caller sets, and a newly constructed object starts with 0 in all
     * three.
     */
    @ColumnInfo(name = "study_exist_demo_url")
    private int exist_demo_url;
    @ColumnInfo(name = "study_is_invalid")
    private int is_invalid;
    @ColumnInfo(name = "study_access_deny")
    private int access_deny;
    @ColumnInfo(name = "study_access_level")
    private String access_level;
    @ColumnInfo(name = "study_owner_name")
    private String owner_name;
    @ColumnInfo(name = "study_owner_avatar")
    private String owner_avatar;
    @ColumnInfo(name = "study_category_key")
    private String category_key;
    @ColumnInfo(name = "study_category_name")
    private String category_name;
    /**
     * file_size is text, so SQL cannot add or numerically sort these values without a cast; a size
     * written as text sorts character by character.
     */
    @ColumnInfo(name = "study_file_size")
    private String file_size;
    @ColumnInfo(name = "study_file_name")
    private String file_name;
    @ColumnInfo(name = "study_file_url")
    private String file_url;
    @ColumnInfo(name = "study_show_title")
    private String show_title;
    @ColumnInfo(name = "study_media_type")
    private String media_type;
    @ColumnInfo(name = "study_source_url")
    private String source_url;
    /**
     * last_show_time is text, while last_show_at further down holds a long. The class keeps the
     * two fields independent: setting one never changes the other.
     */
    @ColumnInfo(name = "study_last_show_time")
    private String last_show_time;
    /**
     * Both durations are stored as text as given, while played_progress below is an int.
     */
    @ColumnInfo(name = "study_video_duration")
    private String video_duration;
    @ColumnInfo(name = "study_played_duration")
    private String played_duration;
    /**
     * An int column; the class sets no range on it, so any bound on the progress value is kept by
     * the code that fills it.
     */
    @ColumnInfo(name = "study_played_progress")
    private int played_progress;
    /**
     * course_video_cnt and played_cnt are separate ints. Nothing here ties played_cnt to
     * course_video_cnt, so any relation between the two is up to the code that sets them.
     */
    @ColumnInfo(name = "study_course_video_cnt")
    private int course_video_cnt;
    @ColumnInfo(name = "study_played_cnt")
    private int played_cnt;
    @ColumnInfo(name = "study_course_code")
    private String course_code;
    @ColumnInfo(name = "study_course_name")
    private String course_name;
    /**
     * The only long column in the entity; it defaults to 0 on a new object, unlike the text
     * fields, which default to null.
     */
    @ColumnInfo(name = "study_last_show_at")
    private long last_show_at;
    /**
     * course_completed is text rather than an int or boolean, so any check on it compares strings.
     */
    @ColumnInfo(name = "study_course_completed")
    private String course_completed;
    /**
     * Text column with no index or constraint declared on it in this entity.
     */
    @ColumnInfo(name = "study_xueguan_code")
    private String xueguan_code;

    /**
     * Getter and setter names copy the snake_case field names, for example getP_id and
     * setXueguan_code. Room pairs accessors with fields by these names, so renaming a field means
     * renaming its pair as well.
     */
    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getPlayed_duration() {
        return played_duration;
    }

    public void setPlayed_duration(String played_duration) {
        this.played_duration = played_duration;
    }

    public int getPlayed_progress() {
        return played_progress;
    }

    public void setPlayed_progress(int played_progress) {
        this.played_progress = played_progress;
    }

    public int getCourse_video_cnt() {
        return course_video_cnt;
    }

    public void setCourse_video_cnt(int course_video_cnt) {
        this.course_video_cnt = course_video_cnt;
    }

    public int getPlayed_cnt() {
        return played_cnt;
    }

    public void setPlayed_cnt(int played_cnt) {
        this.played_cnt = played_cnt;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }

    public String getCourse_completed() {
        return course_completed;
    }

    public void setCourse_completed(String course_completed) {
        this.course_completed = course_completed;
    }

    public String getXueguan_code() {
        return xueguan_code;
    }

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
