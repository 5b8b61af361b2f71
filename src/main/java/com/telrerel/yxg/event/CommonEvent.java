package com.telrerel.yxg.event;

import com.telrerel.yxg.analytics.BaseTracker;

/**
 * Tracker of the live and radar pages. Besides the source fields of BaseTracker it carries the
 * page, module and element the next event comes from; like those, the values are shared by every
 * tracker until they are overwritten.
 */
public class CommonEvent extends BaseTracker {

    public static String pageName = "";
    public static String pageTitle = "";
    public static String moduleName = "";
    public static String type = "";
    public static String source = "";
    public static String subSource = "";
    public static String sourceElement = "";

    public CommonEvent() {
        refreshContentId();
    }

    /**
     * An operateContent event of a live page: the click of trackClick plus the content and column
     * titles it happened under.
     */
    public final void trackEvent(String operateType, String videoId, android.view.View v, String contentTitle, String columnTitle) {
        setProperty("content_title", contentTitle);
        setProperty("column_title", columnTitle);
        trackClick(operateType, videoId, v);
    }
}
