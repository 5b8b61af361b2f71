/*
 * Per-thread flags and a current group; each thread sees only its own values.
 */
package com.telrerel.yxg.chart;

import com.telrerel.yxg.module.bean.Group;

/**
 * 线程本地标志位
 */
public interface ThreadLocalFlags {
    /**
     * Until a thread sets it, get returns null, so unboxing the value needs a null check.
     */
    ThreadLocal<Boolean> loadingFlag = new ThreadLocal<>();

    ThreadLocal<Boolean> refreshFlag = new ThreadLocal<>();

    ThreadLocal<Boolean> visibleFlag = new ThreadLocal<>();

    ThreadLocal<Group> currentGroup = new ThreadLocal<>();

    ThreadLocal<Boolean> pendingFlag = new ThreadLocal<>();
}
