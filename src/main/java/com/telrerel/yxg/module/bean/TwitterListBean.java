/*
 * Describes one list item with an id, category code and name, jump type, summary, publish time,
 * access_deny and a ReferBean, all exposed through getters only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class TwitterListBean implements Serializable {

    private int access_deny;
    private String category_code;
    private String category_name;
    private int id;
    private String jump_type;
    private String summary;
    /**
     * Kept as a String, so ordering or date arithmetic needs the text parsed first.
     */
    private String publish_time;
    private ReferBean refer;

    public int getAccess_deny() {
        return access_deny;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getId() {
        return id;
    }

    public String getJump_type() {
        return jump_type;
    }

    public String getSummary() {
        return summary;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public ReferBean getRefer() {
        return refer;
    }
}
