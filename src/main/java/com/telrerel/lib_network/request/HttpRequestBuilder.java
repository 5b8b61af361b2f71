package com.telrerel.lib_network.request;

/**
 * A RequestBuilder whose chained setters return HttpRequestBuilder.
 */
public class HttpRequestBuilder extends RequestBuilder {

    @Override
    public HttpRequestBuilder body(Object body, String mediaType) {
        super.body(body, mediaType);
        return this;
    }
}
