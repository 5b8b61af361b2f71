/*
 * Read-only holder of three upload strings: an access URL, a key and an upload token.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class QiniuToken implements Serializable {

    private String accessUrl;
    private String key;
    /**
     * Returned as received; nothing here checks or decodes it.
     */
    private String uptoken;

    public String getAccessUrl() {
        return accessUrl;
    }

    public String getKey() {
        return key;
    }

    public String getUptoken() {
        return uptoken;
    }
}
