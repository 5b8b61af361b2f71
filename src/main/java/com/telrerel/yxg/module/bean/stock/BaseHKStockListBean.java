/*
 * List of entries, each holding id, image, source, time and title strings as public fields with no
 * accessors.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.util.List;

public class BaseHKStockListBean implements Serializable {

    /**
     * Public and unset by default, so it is null until assigned.
     */
    public List<InfoList> list;

    public static class InfoList implements Serializable {

        public String id;
        public String img;
        public String source;
        public String time;
        public String title;
    }
}
