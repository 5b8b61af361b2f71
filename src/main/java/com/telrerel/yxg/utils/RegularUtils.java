package com.telrerel.yxg.utils;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text scanning for chat messages: stock codes, web links, and full-width to half-width
 * conversion.
 */
public class RegularUtils {
    /** Six digits not touching other digits. */
    private static final Pattern SYMBOL_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
    /** http(s) or www. links, up to the first whitespace or full-width character. */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "(?i)(https?://|www\\.)[a-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    private RegularUtils() {
    }

    /**
     * Full-width ASCII forms (U+FF01 to U+FF5E) and the ideographic space become their half-width
     * forms. The length does not change, so indexes stay valid. Null stays null.
     */
    public static String toSemiangle(String src) {
        if (src == null) {
            return null;
        }
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] >= '\uFF01' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    /**
     * Every six-digit stock code: start index mapped to (end index, code), in text order.
     */
    public static Map<Integer, Pair<Integer, String>> findSymbolIndex(String text) {
        return find(SYMBOL_PATTERN, text);
    }

    /**
     * Every web link: start index mapped to (end index, link), in text order.
     */
    public static Map<Integer, Pair<Integer, String>> findUrlIndex(String text) {
        return find(URL_PATTERN, text);
    }

    private static Map<Integer, Pair<Integer, String>> find(Pattern pattern, String text) {
        Map<Integer, Pair<Integer, String>> result = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return result;
        }
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            result.put(m.start(), new Pair<>(m.end(), m.group()));
        }
        return result;
    }
}
