/*
 * Both checks forward to StringUtils2.isEmpty, so isNotEmpty is exactly its negation and any
 * Object is accepted.
 */
package com.telrerel.lib_common.util.check;

import com.telrerel.lib_common.util.text.StringUtils2;

// 描述：判空工具，规则同 StringUtils2.isEmpty：null、空字符串、空集合、空 Map 与空数组都视为空。

public final class EmptyCheckUtil {

    private EmptyCheckUtil() {
    }

    public static boolean isEmpty(Object obj) {
        return StringUtils2.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !StringUtils2.isEmpty(obj);
    }
}
