package com.telrerel.lib_network.request;

/**
 * Entry point for building a request.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    public static RequestBuilder create() {
        return new RequestBuilder();
    }
}
