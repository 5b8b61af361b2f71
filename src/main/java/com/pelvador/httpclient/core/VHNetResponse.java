package com.pelvador.httpclient.core;

import java.net.HttpURLConnection;

/**
 * 网络请求结果：状态码、响应体文本和错误信息。
 */
public class VHNetResponse {

    private final int responseCode;
    private final String result;
    private final String errorMessage;

    private VHNetResponse(Builder builder) {
        this.responseCode = builder.responseCode;
        this.result = builder.result;
        this.errorMessage = builder.errorMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Only a 200 status without an error message counts as success.
     */
    public boolean isOk() {
        return responseCode == HttpURLConnection.HTTP_OK && errorMessage == null;
    }

    public static class Builder {
        private int responseCode = -1;
        private String result;
        private String errorMessage;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public VHNetResponse build() {
            return new VHNetResponse(this);
        }
    }
}
