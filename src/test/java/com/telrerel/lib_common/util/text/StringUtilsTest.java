/*
 * Pins two text helpers: capitalize upper-cases only the first character and gives an empty string
 * for both empty and null input; stripQuotes removes one surrounding pair of double quotes.
 */
package com.telrerel.lib_common.util.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The text rules screens show names and quoted server values through. */
public class StringUtilsTest {
    @Test
    public void capitalizeUpperCasesTheFirstLetterOnly() {
        assertEquals("Abc def", StringUtils.capitalize("abc def"));
        assertEquals("A", StringUtils.capitalize("a"));
        assertEquals("", StringUtils.capitalize(""));
        assertEquals("", StringUtils.capitalize(null));
    }

    @Test
    public void stripQuotesRemovesOneSurroundingPair() {
        assertEquals("600519", StringUtils.stripQuotes("\"600519\""));
        assertEquals("600519", StringUtils.stripQuotes("600519"));
        // Only the outer pair goes: two quotes on each side leave one on each side, so the helper
        // does not strip again and again.
        assertEquals("\"a\"", StringUtils.stripQuotes("\"\"a\"\""));
    }
}
