package com.telrerel.lib_common.util.common;

import com.telrerel.lib_common.util.text.StringUtils3;

// 描述：手机号工具。

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 gives 138****5678.
     */
    public static String hideMobile(String mobile) {
        return StringUtils3.formatPhone(mobile);
    }
}
