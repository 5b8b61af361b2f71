package com.pelvador.httpclient.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次网络请求的描述：地址、请求头，以及表单参数或 JSON 请求体（二者取其一）。
 */
public interface IVHRequest {

    String getUrl();

    Map<String, Object> getHeader();

    /**
     * 表单参数；为 null 时按 JSON 请求体发送
     */
    Map<String, String> getFormParams();

    String getPostJson();

    class Builder {
        private String url;
        private final Map<String, Object> header = new HashMap<>();
        private Map<String, String> formParams;
        private String postJson = "";

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String key, String value) {
            header.put(key, value);
            return this;
        }

        public Builder addFormParas(Map<String, String> params) {
            if (formParams == null) {
                formParams = new HashMap<>();
            }
            if (params != null) {
                formParams.putAll(params);
            }
            return this;
        }

        public Builder addFormPara(String key, String value) {
            if (formParams == null) {
                formParams = new HashMap<>();
            }
            formParams.put(key, value);
            return this;
        }

        public Builder setPostJson(String json) {
            this.postJson = json == null ? "" : json;
            return this;
        }

        public IVHRequest build() {
            final String url = this.url;
            final Map<String, Object> header = new HashMap<>(this.header);
            final Map<String, String> formParams = this.formParams == null ? null : new HashMap<>(this.formParams);
            final String postJson = this.postJson;
            return new IVHRequest() {
                @Override
                public String getUrl() {
                    return url;
                }

                @Override
                public Map<String, Object> getHeader() {
                    return header;
                }

                @Override
                public Map<String, String> getFormParams() {
                    return formParams;
                }

                @Override
                public String getPostJson() {
                    return postJson;
                }
            };
        }
    }
}
