/*
 * Maps one row of the Room table topicCircleRecent_digest to a Serializable bean. Room binds each
 * private field to the column named in its @ColumnInfo and reaches it through the matching getter
 * and setter, so a field and its accessors have to be renamed together. The embedded Params adds
 * room_id as one more column of the same row.
 */
package com.telrerel.yxg.db.topiccircle;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 最近访问的圈子: one topic circle the user opened, kept per xueguan code. The room id of the
 * circle sits in params and is stored flat in the room_id column.
 */
@Entity(tableName = "topicCircleRecent_digest")
public class TopicCircleRecentBean implements Serializable {

    /**
     * Left at 0, a new key is assigned on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "topic_key")
    private int primaryKey;
    @ColumnInfo(name = "code")
    private String code;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "icon_url")
    private String icon_url;
    @ColumnInfo(name = "access_level")
    private String access_level;
    /**
     * access_deny and last_show_at are primitives, so Room declares their columns NOT NULL, and a
     * bean whose value was never set stores 0.
     */
    @ColumnInfo(name = "access_deny")
    private int access_deny;
    @ColumnInfo(name = "last_show_at")
    private long last_show_at;
    @ColumnInfo(name = "xueguan_code")
    private String xueguan_code;
    /**
     * Room flattens Params into this table, not a separate one. On read, if every Params column is
     * null, Room leaves params null, so callers of getParams must check for null.
     */
    @Embedded
    private Params params;

    public int getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getAccess_level() {
        return access_level;
    }

    public void setAccess_level(String access_level) {
        this.access_level = access_level;
    }

    public int getAccess_deny() {
        return access_deny;
    }

    public void setAccess_deny(int access_deny) {
        this.access_deny = access_deny;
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

    public void setXueguan_code(String xueguan_code) {
        this.xueguan_code = xueguan_code;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * Static and Serializable: Room has to instantiate it without an outer bean. Serializing the
     * outer bean also writes this object, which would throw NotSerializableException if it were
     * not Serializable.
     */
    public static class Params implements Serializable {
        @ColumnInfo(name = "room_id")
        private String room_id;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
