/*
 * Builds an initials string by looking each non-ASCII character up in pinyin4j, keeping the first
 * letter of its reading, then stripping all but letters, digits and underscores.
 */
package com.telrerel.yxg.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese-to-pinyin helpers for sorting by name.
 */
public class PinYinUtil {

    private PinYinUtil() {
    }

    /**
     * The first pinyin letter (lowercase) of each Chinese character, other characters kept as
     * they are: "银行ETF" gives "yhETF". Null gives "".
     */
    public static String getFirstSpell(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : chinese.toCharArray()) {
            // Only characters above 128 are looked up; ASCII passes through unchanged.
            if (c > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    // A character with several readings uses the first one listed; one with no
                    // reading is kept, then removed by the final filter.
                    if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                        sb.append(pinyins[0].charAt(0));
                    } else {
                        sb.append(c);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        // \W drops every character outside [A-Za-z0-9_], including spaces, punctuation and
        // unconverted non-ASCII: "银行 ETF-2" gives "yhETF2".
        return sb.toString().replaceAll("\\W", "").trim();
    }
}
