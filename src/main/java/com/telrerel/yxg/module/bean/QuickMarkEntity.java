/*
 * Adds a data member of the nested QuickMarkBean type on top of EntityBase. The nested class holds
 * six strings: a user name, an icon URL, two links, a token and a code.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class QuickMarkEntity extends EntityBase {

    /**
     * Nothing in this class creates a QuickMarkBean, so data is null until set. Check it before
     * reading fields through getData().
     */
    private QuickMarkBean data;

    public QuickMarkBean getData() {
        return data;
    }

    public void setData(QuickMarkBean data) {
        this.data = data;
    }

    /**
     * As a static nested class, its instances need no outer QuickMarkEntity. Its accessors come in
     * a different order from its fields, but each pairs with the field of the same name.
     */
    public static class QuickMarkBean {
        private String userName;
        private String userIconUrl;
        private String qrLink;
        private String token;
        private String imgLink;
        private String regCode;

        public String getImgLink() {
            return imgLink;
        }

        public void setImgLink(String imgLink) {
            this.imgLink = imgLink;
        }

        public String getQrLink() {
            return qrLink;
        }

        public void setQrLink(String qrLink) {
            this.qrLink = qrLink;
        }

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserIconUrl() {
            return userIconUrl;
        }

        public void setUserIconUrl(String userIconUrl) {
            this.userIconUrl = userIconUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
