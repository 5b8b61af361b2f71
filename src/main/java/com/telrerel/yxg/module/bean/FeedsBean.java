/*
 * Read-only serializable record of one feed item: category, id, time, file name and size, media
 * type, summary, thumbnail URL, title, type and a ReferBean reference. There are no setters, so
 * strings stay null and ints stay 0 unless filled by reflection or deserialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class FeedsBean implements Serializable {

    /**
     * Stored as an int rather than a boolean, as is exist_demo_url, and no helper here turns
     * either into a flag, so callers compare the numbers themselves.
     */
    private int access_deny;
    private String category_key;
    private String category_name;
    private int exist_demo_url;
    private String feed_id;
    private String feed_time;
    private String file_name;
    private String file_size;
    private String media_type;
    private ReferBean refer;
    private String summary;
    private String thumb_cdn_url;
    private String title;
    private String type;

    public int getAccess_deny() {
        return access_deny;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getExist_demo_url() {
        return exist_demo_url;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public String getFeed_time() {
        return feed_time;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getMedia_type() {
        return media_type;
    }

    public ReferBean getRefer() {
        return refer;
    }

    public String getSummary() {
        return summary;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
