/*
 * Holds upgrade details as strings plus an int kindId. With no setters or constructor, values
 * arrive only by reflection and stay null, or 0 for kindId, when absent.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class AppUpgradeBean implements Serializable {

    private String desc;
    private String dexUrl;
    private int kindId;
    private String md5;
    private String url;
    private String version;

    public String getDesc() {
        return desc;
    }

    public String getDexUrl() {
        return dexUrl;
    }

    public int getKindId() {
        return kindId;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
