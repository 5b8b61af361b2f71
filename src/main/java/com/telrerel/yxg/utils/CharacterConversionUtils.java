/*
 * Converts an int to a float by dividing by 100, so 250 becomes 2.5.
 */
package com.telrerel.yxg.utils;

public class CharacterConversionUtils {

    public static float intToFloat(int value) {
        return (float) value / 100.0f;
    }

}
