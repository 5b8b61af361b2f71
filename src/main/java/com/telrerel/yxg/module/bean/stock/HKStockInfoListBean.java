/*
 * List of article entries with an id. Each entry holds creation time, image URL, id, title, source
 * name and its own untyped list. The outer id and each entry's list have getters but no setters,
 * and the image URL has a setter but no getter, so those values pass only one way through this
 * class.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;
import java.util.List;

public class HKStockInfoListBean implements Serializable {

    private String newID;
    private List<NewListBean> newList;

    public String getNewID() {
        return newID;
    }

    public List<NewListBean> getNewList() {
        return newList;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setNewList(List<NewListBean> newList) {
        this.newList = newList;
    }

    public static class NewListBean implements Serializable {

        private String createTime;
        private String imageUrl;
        private String newID;
        /**
         * Elements are typed as Object, so callers must check and cast each item.
         */
        private List<Object> newList;
        private String newTitle;
        private String sourceName;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getNewID() {
            return newID;
        }

        public void setNewID(String newID) {
            this.newID = newID;
        }

        public List<Object> getNewList() {
            return newList;
        }

        public String getNewTitle() {
            return newTitle;
        }

        public void setNewTitle(String newTitle) {
            this.newTitle = newTitle;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }
}
