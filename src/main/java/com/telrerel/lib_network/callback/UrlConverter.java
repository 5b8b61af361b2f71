/*
 * Rewrites a request URL before dispatch; a null or empty result keeps the original.
 */
package com.telrerel.lib_network.callback;

public interface UrlConverter {
    String convert(String url);
}
