/*
 * Carries one column entry as a key, a display name and two int flags, with plain accessors.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ColumnsBean implements Serializable {

    /**
     * The field and both of its accessors all use the spelling categroy_key, and callers must use
     * that same name.
     */
    private String categroy_key;
    private String category_name;
    /**
     * granted and is_grouping are ints that read 0 until set.
     */
    private int granted;
    private int is_grouping;

    public String getCategroy_key() {
        return categroy_key;
    }

    public void setCategroy_key(String categroy_key) {
        this.categroy_key = categroy_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getGranted() {
        return granted;
    }

    public void setGranted(int granted) {
        this.granted = granted;
    }

    public int getIs_grouping() {
        return is_grouping;
    }

    public void setIs_grouping(int is_grouping) {
        this.is_grouping = is_grouping;
    }
}
