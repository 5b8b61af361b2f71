/*
 * Adds a data member of the nested QiniuTokenBean type on top of EntityBase. The nested class
 * holds six strings: a token, a file key, two media ids and two URLs.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class QiniuTokenResponse extends EntityBase {
    /**
     * Nothing in this class creates the nested bean, so data is null until set. Check it before
     * calling getData().getToken().
     */
    private QiniuTokenBean data;

    public QiniuTokenBean getData() {
        return data;
    }

    public void setData(QiniuTokenBean data) {
        this.data = data;
    }

    /**
     * As a static nested class, it can be created without an outer instance and holds no reference
     * back to the response.
     */
    public static class QiniuTokenBean {

        private String accessUrl;
        private String token;
        private String mediaId;
        private String mediaAgentId;
        private String fileKey;
        /**
         * accessUrl and qiniuUrl are stored separately, and here neither is built from fileKey or
         * from the other.
         */
        private String qiniuUrl;

        public String getAccessUrl() {
            return accessUrl;
        }

        public void setAccessUrl(String accessUrl) {
            this.accessUrl = accessUrl;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getMediaAgentId() {
            return mediaAgentId;
        }

        public void setMediaAgentId(String mediaAgentId) {
            this.mediaAgentId = mediaAgentId;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public void setQiniuUrl(String qiniuUrl) {
            this.qiniuUrl = qiniuUrl;
        }
    }

}
