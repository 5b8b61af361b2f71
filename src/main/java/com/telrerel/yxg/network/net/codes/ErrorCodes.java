/*
 * Two fixed sets of response codes read by MonitorInterceptor: a "code" outside quietCodes raises
 * an error when "message" is present, and one outside successCodes does so when "msg" is present.
 */
package com.telrerel.yxg.network.net.codes;

import java.util.HashSet;

public final class ErrorCodes {
    public static final HashSet<Integer> successCodes = new HashSet();
    public static final HashSet<Integer> quietCodes = new HashSet();

    static {
        successCodes.add(0);

        successCodes.add(1000);
        successCodes.add(355009);
        successCodes.add(1999999);
        quietCodes.add(0);
        quietCodes.add(100);
        quietCodes.add(101);
        quietCodes.add(102);
        quietCodes.add(103);
        quietCodes.add(200);
        quietCodes.add(1000);
        quietCodes.add(610547);
        quietCodes.add(152011);
        quietCodes.add(610355);
    }
}
