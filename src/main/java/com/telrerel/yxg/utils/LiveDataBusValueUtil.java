/*
 * Holds the string key constant for the medal switch.
 */
package com.telrerel.yxg.utils;

public class LiveDataBusValueUtil {
    /**
     * 勋章开关
     */
    public final static String MEDAL_ON_OFF = "medal_on_off";
}
