package com.pelvador.httpclient.core;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * OkHttp 请求的全局配置：公共请求头、公共表单参数、公共 JSON、日志和自定义拦截器。
 */
public class VHGlobalConfig {

    /**
     * 日志回调
     */
    public interface LogCallback {
        void log(String tag, String msg);
    }

    private final boolean logEnable;
    private final String logTag;
    private final LogCallback callback;
    private final Map<String, String> pubHeaders;
    private final Map<String, String> pubParams;
    private final JSONObject pubJson;
    private final String pubJsonKey;
    private final List<Interceptor> interceptors;

    private VHGlobalConfig(Builder builder) {
        this.logEnable = builder.logEnable;
        this.logTag = builder.logTag;
        this.callback = builder.callback;
        this.pubHeaders = builder.pubHeaders;
        this.pubParams = builder.pubParams;
        this.pubJson = builder.pubJson;
        this.pubJsonKey = builder.pubJsonKey;
        this.interceptors = builder.interceptors;
    }

    public boolean logEnable() {
        return logEnable;
    }

    public String getLogTag() {
        return logTag;
    }

    public LogCallback getCallback() {
        return callback;
    }

    public Map<String, String> getPubHeaders() {
        return pubHeaders;
    }

    public Map<String, String> getPubParams() {
        return pubParams;
    }

    public JSONObject getPubJson() {
        return pubJson;
    }

    public String getPubJsonKey() {
        return pubJsonKey;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static class Builder {
        private boolean logEnable;
        private String logTag = "VHNet";
        private LogCallback callback;
        private Map<String, String> pubHeaders;
        private Map<String, String> pubParams;
        private JSONObject pubJson;
        private String pubJsonKey;
        private List<Interceptor> interceptors;

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setCallback(LogCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setPubHeaders(Map<String, String> pubHeaders) {
            this.pubHeaders = pubHeaders;
            return this;
        }

        public Builder setPubParams(Map<String, String> pubParams) {
            this.pubParams = pubParams;
            return this;
        }

        public Builder setPubJson(String key, JSONObject pubJson) {
            this.pubJsonKey = key;
            this.pubJson = pubJson;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public VHGlobalConfig build() {
            return new VHGlobalConfig(this);
        }
    }
}
