package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class ProxyParamsBean implements Serializable {

    private String file;
    private int fileType;
    private String form;
    private boolean hasAuthentication;
    private WeakHashMap headers;
    private String raw;
    private String reqType;
    private String url;

    public String getFile() {
        return file;
    }

    public int getFileType() {
        return fileType;
    }

    public String getForm() {
        return form;
    }

    public boolean isHasAuthentication() {
        return hasAuthentication;
    }

    public WeakHashMap getHeaders() {
        return headers;
    }

    public String getRaw() {
        return raw;
    }

    public String getReqType() {
        return reqType;
    }

    public String getUrl() {
        return url;
    }

    public static class WeakHashMap implements Serializable {
    }
}
