/*
 * Holds one shared static timestamp that any class may read or overwrite.
 */
package com.telrerel.lib_common.util.android;

// 描述：记录上一次操作的时间戳（毫秒）。

public final class TimeState {
    /**
     * Stays 0 until some caller assigns it.
     */
    public static long timestamp = 0;

    private TimeState() {
    }
}
