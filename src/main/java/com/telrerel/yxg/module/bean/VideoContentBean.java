/*
 * Mutable record for one video item: ids, column and category names, title, summary, media type,
 * two thumbnail URLs, add time, access fields, file size, a tag, a vote count and flags. The block
 * comment above the fields shows one sample, which does not include summary, thumb_cdn_url or
 * access_deny. Every field has a plain getter and setter, so callers must convert the text-typed
 * numbers themselves.
 */
package com.telrerel.yxg.module.bean;

public class VideoContentBean {

    /**
     * detail_id : 19000C6AA478B4B3
     * column_name : 秒懂A股
     * category_key : short
     * group_id : 34
     * category_name :
     * title : 反向撮合
     * media_type : 1
     * thumb_local_url : /5.2.12/images/201812/20181227/5b9db854b17180375.jpg
     * add_time : 2019-03-07 16:54:29
     * access_level : 0
     * file_size : 0
     * tag : null
     * vote_cnt : 1
     * exist_demo_url : 1
     * course_code :
     */

    private String detail_id;
    private String column_name;
    private String category_key;
    /**
     * group_id, vote_cnt, exist_demo_url and access_deny are int, so a field never set reads as 0,
     * the same as an explicit zero.
     */
    private int group_id;
    private String category_name;
    private String title;
    private String summary;
    /**
     * media_type, access_level and file_size hold numbers as text; in the sample they are 1, 0 and
     * 0. Parse them before any numeric test, and expect null when a value was never set.
     */
    private String media_type;
    /**
     * Two thumbnail locations are kept side by side. In the sample only thumb_local_url is given,
     * and it is a path with no host, so it is not a complete URL by itself.
     */
    private String thumb_cdn_url;
    private String thumb_local_url;
    /**
     * add_time is text in the sample's year-month-day hour:minute:second layout; nothing here
     * parses or checks it.
     */
    private String add_time;
    private String access_level;
    private String file_size;
    /**
     * tag is typed Object and the sample shows null, so check its runtime type before use.
     */
    private Object tag;
    private int vote_cnt;
    /**
     * exist_demo_url holds a number, 1 in the sample, rather than a boolean.
     */
    private int exist_demo_url;
    private String course_code;
    private int access_deny;


    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public int getVote_cnt() {
        return vote_cnt;
    }

    public void setVote_cnt(int vote_cnt) {
        this.vote_cnt = vote_cnt;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    public String getThumb_local_url() {
        return thumb_local_url;
    }

    public void setThumb_local_url(String thumb_local_url) {
        this.thumb_local_url = thumb_local_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }
}
