/*
 * Serializable group of short videos made of an int grouping flag, a category key and an ArrayList
 * of ShortVideoBean, each with plain accessors.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 内容: 获取随心扫一扫
 */
public class ShortVideoCollectionBean implements Serializable {
    private int is_grouping;

    public int getIs_grouping() {
        return is_grouping;
    }

    public void setIs_grouping(int is_grouping) {
        this.is_grouping = is_grouping;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public ArrayList<ShortVideoBean> getGroup_articles() {
        return group_articles;
    }

    public void setGroup_articles(ArrayList<ShortVideoBean> group_articles) {
        this.group_articles = group_articles;
    }

    /**
     * These fields are declared after their accessors, which Java permits; group_articles is null
     * until set and is returned as the stored list itself.
     */
    private String category_key;
    private ArrayList<ShortVideoBean> group_articles;

}
