/*
 * Holds user-facing error message strings; the private constructor keeps it from being
 * instantiated.
 */
package com.pelvador.business;

/**
 * 错误信息
 */
public final class ErrorCode {

    public static final String ERROR_MSG_INIT = "初始化失败，请检查参数";
    public static final String ERROR_MSG_ISLOGIN = "请先登录";
    public static final String ERROR_PARAM_STR = "参数错误";

    private ErrorCode() {
    }
}
