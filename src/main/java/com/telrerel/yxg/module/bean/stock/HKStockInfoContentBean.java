/*
 * Wraps one article record in its data field. The nested record holds code, creation time, image
 * URL, content, id, title, source name and view count; every field has a setter, but code, image
 * URL and id have no getter, so they can be written but not read back through this class.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.base.EntityBase;
import java.io.Serializable;

public class HKStockInfoContentBean extends EntityBase implements Serializable {

    private DataBean data;

    /**
     * Null until setData is called or the field is filled from outside.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String code;
        private String createTime;
        private String imageUrl;
        private String newContent;
        private String newID;
        private String newTitle;
        private String sourceName;
        /**
         * Primitive int, so it reads 0 rather than null when not set.
         */
        private int viewCount;

        /**
         * Stores the value without any check; there is no matching getCode.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getNewContent() {
            return newContent;
        }

        public void setNewContent(String newContent) {
            this.newContent = newContent;
        }

        public void setNewID(String newID) {
            this.newID = newID;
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

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }
}
