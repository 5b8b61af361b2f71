/*
 * Describes one proxied request: URL, request type, raw body, form, file and file type, an
 * authentication flag and headers. All values are read-only here.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.lib_network.request.RequestBuilder;

import java.io.Serializable;
import java.util.WeakHashMap;

public class ProxyParamsBean implements Serializable {

    private String file;
    private String fileType;
    private String form;
    private boolean hasAuthentication;
    /**
     * Declared as RequestBuilder.StrongKeyMap but returned by getHeaders as a WeakHashMap, which
     * compiles only because StrongKeyMap is a subclass of WeakHashMap.
     */
    private RequestBuilder.StrongKeyMap<String> headers;
    private String raw;
    private String reqType;
    private String url;

    public String getFile() {
        return file;
    }

    public String getFileType() {
        return fileType;
    }

    public String getForm() {
        return form;
    }

    public boolean isHasAuthentication() {
        return hasAuthentication;
    }

    public WeakHashMap<String, String> getHeaders() {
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
}
