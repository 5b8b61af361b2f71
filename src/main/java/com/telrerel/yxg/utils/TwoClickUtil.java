/*
 * Debounces clicks with one static timestamp shared by all instances and both methods.
 */
package com.telrerel.yxg.utils;

public class TwoClickUtil {
    private static long firstTime;

    public boolean twoClick(long time) {
        // Blocked clicks leave the timestamp unchanged, so the window counts from the last
        // accepted click.
        if (System.currentTimeMillis() - firstTime > time) { // 限制点击事件间隔时间
            firstTime = System.currentTimeMillis();
            return false;
        } else return true;
    }

    public static boolean isContinueClick() {
        if (System.currentTimeMillis() - firstTime < 400) {
            firstTime = System.currentTimeMillis();
            return true;
        }
        firstTime = System.currentTimeMillis();
        return false;
    }
}
