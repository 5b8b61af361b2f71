package com.telrerel.lib_common.util.codec;

// 描述：字符串编码，得到固定长度、只含 0-9a-f 的名称。

public final class StringCodecUtil {

    private StringCodecUtil() {
    }

    /**
     * 32 lower-case hex digits of the MD5 of the text, see UrlFileNameUtil.encode.
     */
    public static String encode(String text) {
        return UrlFileNameUtil.encode(text);
    }
}
