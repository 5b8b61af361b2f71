package com.telrerel.lib_common.util.text;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

// 描述：判空工具。null、空字符串、空集合、空 Map 与空数组都视为空。

public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * Null is empty; so is a CharSequence of length 0, a Collection or Map without entries and
     * an array of length 0. Whitespace is not empty ("  " is not empty). Any other object is not
     * empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Same rule as isEmpty: an absent or empty value is not usable.
     */
    public static boolean isInvalid(Object obj) {
        return isEmpty(obj);
    }
}
