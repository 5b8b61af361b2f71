package com.telrerel.lib_common.util.text;

// 描述：判空工具，规则同 StringUtils2.isEmpty：null、空字符串、空集合、空 Map 与空数组都视为空。

public final class StringUtils3 {

    private StringUtils3() {
    }

    public static boolean isEmpty(Object obj) {
        return StringUtils2.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !StringUtils2.isEmpty(obj);
    }

    /**
     * Shows an 11-digit mobile number with its middle four digits masked: 13812345678 gives
     * 138****5678. Any other value is returned unchanged, and null gives "".
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
