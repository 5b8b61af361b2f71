package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class CourseListBean implements Serializable {

    private List<ListBean> list;
    private String name;

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public static class ListBean implements Serializable {

        private String access_deny;
        private String category_key;
        private String detail_id;
        private int exist_demo_url;
        private List<Object> list;
        private String name;
        private String summary;
        private String thumb_cdn_url;
        private String title;

        public String getAccess_deny() {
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
