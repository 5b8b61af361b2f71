/*
 * Abstract callback receiving a list, a result code and a message; the SUCCESS, EMPTY and ERROR
 * codes pair with the three message strings.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回调适配
 */
public abstract class CallbackAdapter<T> {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 2018;
    public static final int ERROR = -2018;

    public static final String ERROR_MSG = "error parse";
    public static final String EMPTY_MSG = "empty data";
    public static final String SUCCESS_MSG = "Success";

    /**
     * A negative size makes the ArrayList constructor throw IllegalArgumentException.
     */
    public final List<T> createList(int size) {
        return new ArrayList<>(size);
    }

    public abstract void callback(List<T> list, int code, String message);
}
