/*
 * Holds a response whose data block carries two BannerList lists, notice_list and living_list, in
 * addition to what EntityBase supplies.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class BannerListEntity extends EntityBase {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either list stays null until its setter is called, so callers should check it before
     * iterating.
     */
    public static class DataBean {
        private java.util.List<BannerList> notice_list;
        private java.util.List<BannerList> living_list;

        public List<BannerList> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<BannerList> notice_list) {
            this.notice_list = notice_list;
        }

        public List<BannerList> getLiving_list() {
            return living_list;
        }

        public void setLiving_list(List<BannerList> living_list) {
            this.living_list = living_list;
        }

    }
}
