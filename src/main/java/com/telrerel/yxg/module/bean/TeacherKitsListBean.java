/*
 * Describes a kit with its cover, detail link, purchase flag and the reports inside it; each
 * report repeats the kit's keys and adds its own title, summary and start time. Only the expanded
 * flag can be changed after creation, and it starts as false; every other field is read through
 * its getter only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherKitsListBean implements Serializable {

    private String category_key;
    private String cover_url;
    private String detail_id;
    /**
     * The only field with a setter; it defaults to false, so a new kit reads as not expanded until
     * setExpanded(true) is called.
     */
    private boolean expanded;
    private int is_bought;
    private String kit_detail_url;
    private String name;
    /**
     * An int here, but ReportsBean.report_id is a String, so matching a kit to a report needs a
     * conversion, for example String.valueOf(42) giving "42".
     */
    private int report_id;
    private List<ReportsBean> reports;
    private String service_key;

    public String getCategory_key() {
        return category_key;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getIs_bought() {
        return is_bought;
    }

    public String getKit_detail_url() {
        return kit_detail_url;
    }

    public String getName() {
        return name;
    }

    public int getReport_id() {
        return report_id;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this kit; null when
     * no list was set.
     */
    public List<ReportsBean> getReports() {
        return reports;
    }

    public String getService_key() {
        return service_key;
    }

    public static class ReportsBean implements Serializable {

        private String category_key;
        private String cover_url;
        private String detail_id;
        private int is_bought;
        private String kit_detail_url;
        private String name;
        private String report_id;
        private String service_key;
        private String start_at;
        private String summary;
        private String title;

        public String getCategory_key() {
            return category_key;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public int getIs_bought() {
            return is_bought;
        }

        public String getKit_detail_url() {
            return kit_detail_url;
        }

        public String getName() {
            return name;
        }

        public String getReport_id() {
            return report_id;
        }

        public String getService_key() {
            return service_key;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }
    }
}
