/*
 * One section of a multi-type list. Implementing MultiItemEntity lets an adapter from that library
 * choose a layout by calling getItemType, which returns the type field. Each section has a name
 * and a list of ListBean entries, and each entry describes one item with ids, a title, a summary
 * and a thumbnail URL. type is the only field with a setter, so it can be changed after loading to
 * show the section with a different layout.
 */
package com.telrerel.yxg.module.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class CourseListBean implements Serializable, MultiItemEntity {

    private List<ListBean> list;
    private String name;
    private int type;

    /**
     * The section kind from the server: 0 daily pick, 1 newest list, 2 word-of-mouth grid.
     */
    @Override
    public int getItemType() {
        // This returns the same field as getType, so a call to setType also changes the value the
        // adapter reads here.
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ListBean implements Serializable {

        /**
         * access_deny and exist_demo_url are ints used as flags, and each reads 0 when it was
         * never filled.
         */
        private int access_deny;
        private String category_key;
        private String detail_id;
        private int exist_demo_url;
        /**
         * The element type is Object, so callers must cast each element to whatever type they
         * expect.
         */
        private List<Object> list;
        private String name;
        private String summary;
        private String thumb_cdn_url;
        private String title;

        public int getAccess_deny() {
            return access_deny;
        }

        public String getCategory_key() {
            return category_key;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public int getExist_demo_url() {
            return exist_demo_url;
        }

        public List<Object> getList() {
            return list;
        }

        public String getName() {
            return name;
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
    }
}
