/*
 * Builds a form body of key=value pairs joined by '&', with no URL-encoding of keys or values.
 */
package com.telrerel.yxg.network.net.http;

import androidx.annotation.NonNull;

/**
 * 表单请求参数
 */

public final class FormParams {
    final StringBuilder builder = new StringBuilder();

    public void append2(String key, String value) {
        appendSeparator();
        builder.append(key).append("=").append(value);
    }

    private void appendSeparator() {
        // For example, append2("a","1") followed by append2("b","2") gives "a=1&b=2". The first
        // pair gets no separator.
        if (!isEmpty()) {
            builder.append("&");
        }
    }

    private boolean isEmpty() {
        return builder.length() == 0;
    }

    @NonNull
    @Override
    public String toString() {
        return builder.toString();
    }
}
