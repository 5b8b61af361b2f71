/*
 * One video found by a search: title, course name, category key, detail id, demo and thumbnail
 * URLs and an access flag, all read-only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class SearchVideoList implements Serializable {

    /**
     * Kept as an int rather than a boolean, so 0 is the default when unset.
     */
    private int access_deny;
    private String category_key;
    private String course_name;
    private String demo_url;
    private String detail_id;
    private String thumb_cdn_url;
    private String title;

    public int getAccess_deny() {
        return access_deny;
    }

    public String getCategory_key() {
        return category_key;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getDemo_url() {
        return demo_url;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getThumb_cdn_url() {
        return thumb_cdn_url;
    }

    public String getTitle() {
        return title;
    }
}
