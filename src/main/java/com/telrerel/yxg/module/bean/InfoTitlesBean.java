/*
 * Holds a title entry with id, names, code and weight as strings plus sub-entries with the same
 * fields; the constructor starts subList empty rather than null.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;

public class InfoTitlesBean {
    public String id;
    public String name;
    public String traditionalName;
    public String code;
    public String weight;
    public ArrayList<SubListInfo> subList;

    public InfoTitlesBean() {
        super();
        this.subList = new ArrayList<SubListInfo>();
    }

    /**
     * Non-static inner class, so every SubListInfo needs an enclosing InfoTitlesBean instance.
     */
    public class SubListInfo {
        public String id;
        public String name;
        public String traditionalName;
        public String code;
        public String weight;
    }


}
