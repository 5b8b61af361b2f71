/*
 * Narrows RequestBuilder's chained return type to HttpRequest, so param and body calls chain
 * without a cast.
 */
package com.telrerel.lib_network.request;

/**
 * A RequestBuilder whose chained setters return HttpRequest.
 */
public class HttpRequest extends RequestBuilder {

    public HttpRequest param(String key, Object value) {
        addFormParam(key, value);
        return this;
    }

    @Override
    public HttpRequest body(Object body, String mediaType) {
        super.body(body, mediaType);
        return this;
    }
}
