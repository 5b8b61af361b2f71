package com.telrerel.yxg.view.adapter.topiccircle;

/**
 * 投顾圈列表的辅助方法。
 */
public final class AllTopicCircleAdapter {

    private AllTopicCircleAdapter() {
    }

    /**
     * Drops everything from the first '.' on, e.g. "600519.0" or "600519.SH" gives "600519".
     * Null gives "".
     */
    public static String stripDecimals(String code) {
        if (code == null) {
            return "";
        }
        int dot = code.indexOf('.');
        return dot < 0 ? code : code.substring(0, dot);
    }
}
