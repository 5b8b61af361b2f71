/*
 * Room entity for the recently_viewed_digest table, one row per viewed item, with rows partitioned
 * by xueguan_code. RecentlyViewedDao reads and writes it: it sorts and prunes rows by last_show_at
 * and looks single rows up by article_id together with xueguan_code. Every persisted field is
 * private, so Room reads and fills it through the matching getter and setter. isPressed lives only
 * in memory.
 */
package com.telrerel.yxg.db.recently;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.telrerel.yxg.module.bean.ReferBean;

import java.io.Serializable;

/**
 * 最近查看记录
 */
@Entity(tableName = "recently_viewed_digest")
public class RecentlyViewedDigest implements Serializable {

    /**
     * SQLite assigns this key: an entity inserted with id 0 receives a new id, while update and
     * delete find the row by this id, so an object must carry the id it was loaded with for those
     * calls to change anything.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * queryByArticleId matches it exactly together with xueguan_code, and queryByArticleIdAndTitle
     * matches it as a substring. The entity declares no uniqueness on it, so the same article can
     * be stored more than once for one code.
     */
    @ColumnInfo(name = "article_id")
    private String article_id;
    /**
     * This field and the other fields initialised to "" start empty rather than null on a new
     * object; a row read back holds whatever value was stored.
     */
    @ColumnInfo(name = "owner_name")
    private String owner_name = "";
    @ColumnInfo(name = "owner_avatar")
    private String owner_avatar = "";
    @ColumnInfo(name = "category_name")
    private String category_name = "";
    @ColumnInfo(name = "category_key")
    private String category_key;
    @ColumnInfo(name = "category_code")
    private String category_code;
    @ColumnInfo(name = "title")
    private String title = "";
    @ColumnInfo(name = "summary")
    private String summary = "";
    @ColumnInfo(name = "media_type")
    private String media_type;
    @ColumnInfo(name = "source_url")
    private String source_url;
    @ColumnInfo(name = "thumb_cdn_url")
    private String thumb_cdn_url;
    @ColumnInfo(name = "add_time")
    private String add_time = "";
    @ColumnInfo(name = "access_level")
    private String access_level;
    @ColumnInfo(name = "is_vote")
    private int is_vote;
    /**
     * New objects start at 0 here and in exist_demo_url, which is the same value an unset int
     * field gets.
     */
    @ColumnInfo(name = "access_deny")
    private int access_deny = 0;
    @ColumnInfo(name = "file_url")
    private String file_url;
    @ColumnInfo(name = "file_size")
    private String file_size;
    @ColumnInfo(name = "file_name")
    private String file_name;
    @ColumnInfo(name = "is_invalid")
    private int is_invalid;
    @ColumnInfo(name = "collected_at")
    private String collected_at;
    /**
     * A text column separate from last_show_at; none of the DAO's queries filter or sort on it.
     */
    @ColumnInfo(name = "last_show_time")
    private String last_show_time;
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "owner_id")
    private String owner_id;

    @ColumnInfo(name = "show_title")
    private String show_title;

    @ColumnInfo(name = "open_id")
    private String open_id;
    @ColumnInfo(name = "p_id")
    private int p_id;

    @ColumnInfo(name = "exist_demo_url")
    private int exist_demo_url = 0;
    /**
     * queryAll and queryPageList sort on this value, largest first, and deleteList removes rows
     * whose value is below the given cutoff.
     */
    @ColumnInfo(name = "last_show_at")
    private long last_show_at;

    /**
     * Room can persist this ReferBean column only through a TypeConverter for that type registered
     * with the database.
     */
    @ColumnInfo(name = "refer")
    private ReferBean refer;
    
    /**
     * Scopes every code-filtered query. Because SQL equality never matches NULL, a row saved with
     * a null or different code is invisible to queryAll, queryPageList, queryByArticleId and
     * deleteList for the current code.
     */
    @ColumnInfo(name = "xueguan_code")
    private String xueguan_code;

    @Ignore
    private boolean isPressed = false;

    public ReferBean getRefer() {
        return refer;
    }

    public void setRefer(ReferBean refer) {
        this.refer = refer;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOwner_avatar() {
        return owner_avatar;
    }

    public void setOwner_avatar(String owner_avatar) {
        this.owner_avatar = owner_avatar;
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

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public void setThumb_cdn_url(String thumb_cdn_url) {
        this.thumb_cdn_url = thumb_cdn_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public void setIs_vote(int is_vote) {
        this.is_vote = is_vote;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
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

    public int getIs_invalid() {
        return is_invalid;
    }

    public void setIs_invalid(int is_invalid) {
        this.is_invalid = is_invalid;
    }

    public String getCollected_at() {
        return collected_at;
    }

    public void setCollected_at(String collected_at) {
        this.collected_at = collected_at;
    }

    public String getLast_show_time() {
        return last_show_time;
    }

    public void setLast_show_time(String last_show_time) {
        this.last_show_time = last_show_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public void setExist_demo_url(int exist_demo_url) {
        this.exist_demo_url = exist_demo_url;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public long getLast_show_at() {
        return last_show_at;
    }

    public void setLast_show_at(long last_show_at) {
        this.last_show_at = last_show_at;
    }

    public String getXueguan_code() {
        return xueguan_code;
    }

    /**
     * Set this before calling add(), otherwise the row is missing from the code-scoped listing and
     * lookup.
     */
    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }
}
