/*
 * Adds a data object to the shared EntityBase fields, and that object holds the list of reports.
 * Callers reach the reports through getData().getReports() and must null-check data first.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;
import java.util.List;

public class ReportEntity extends EntityBase implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ReportsBean> reports;

        public List<ReportsBean> getReports() {
            return reports;
        }

        public void setReports(List<ReportsBean> reports) {
            this.reports = reports;
        }
    }
}
