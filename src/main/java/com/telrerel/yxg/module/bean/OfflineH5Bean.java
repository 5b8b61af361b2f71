/*
 * Describes one offline H5 resource entry: its key, md5 string, source, URL and version, plus
 * allow and downLoad flags. The flags, source, URL and version can be changed after creation. The
 * key and md5 have only getters.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class OfflineH5Bean implements Serializable {

    private boolean allow;
    private boolean downLoad;
    private String key;
    /**
     * Holds the checksum string only; this class never computes or compares it.
     */
    private String md5;
    private String source;
    private String url;
    private String version;

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public boolean isDownLoad() {
        return downLoad;
    }

    public void setDownLoad(boolean downLoad) {
        this.downLoad = downLoad;
    }

    public String getKey() {
        return key;
    }

    public String getMd5() {
        return md5;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
