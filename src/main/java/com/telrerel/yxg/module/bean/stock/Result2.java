/*
 * Pairs an integer code with a message; newResult fills both public fields in a single call.
 */
package com.telrerel.yxg.module.bean.stock;

import java.io.Serializable;

public class Result2 implements Serializable {
    public int code;
    public String message;

    public static Result2 newResult(int code, String msg) {
        Result2 result = new Result2();
        result.code = code;
        result.message = msg;
        return result;
    }
}
