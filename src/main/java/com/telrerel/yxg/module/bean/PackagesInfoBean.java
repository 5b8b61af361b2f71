/*
 * Wraps one PackageBean under the JSON key "package". Gson maps that key onto packageX, since
 * package is a reserved word in Java. The nested bean holds detail and open URLs, which can be
 * replaced, and a package code, which is read-only.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PackagesInfoBean implements Serializable {

    @SerializedName("package")
    private PackageBean packageX;

    public PackageBean getPackageX() {
        return packageX;
    }

    public void setPackageX(PackageBean packageX) {
        this.packageX = packageX;
    }

    /**
     * Static nested, so it can be created without an outer PackagesInfoBean.
     */
    public static class PackageBean implements Serializable {

        private String detail_url;
        private String open_url;
        private String package_code;

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        public String getPackage_code() {
            return package_code;
        }
    }
}
