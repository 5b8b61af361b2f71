/*
 * Holds the host role code, with a null-tolerant check of whether a role string equals it.
 */
package com.pelvador.business.utils;

import android.text.TextUtils;

/**
 * 内部工具
 */
public final class VHInternalUtils {

    /**
     * 角色：1 主持人，2 观众，3 助理，4 嘉宾
     */
    public static final String ROLE_HOST = "1";

    private VHInternalUtils() {
    }

    public static boolean isHost(String roleName) {
        return TextUtils.equals(ROLE_HOST, roleName);
    }
}
