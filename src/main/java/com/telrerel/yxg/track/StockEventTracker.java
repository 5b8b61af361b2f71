package com.telrerel.yxg.track;

import com.telrerel.yxg.analytics.BaseTracker;

/**
 * Tracker of the quantitative stock pages (hot radar, hot spot sniping).
 */
public class StockEventTracker extends BaseTracker {

    /**
     * A tap on a page element, e.g. a tab.
     */
    public final void trackClick(String pageName, String elementName) {
        setProperty("page_name", pageName);
        setProperty("element_name", elementName);
        track("stockClick");
    }

    /**
     * Time spent on a page, in seconds.
     */
    public final void trackStayTime(long seconds, String moduleName, String pageName) {
        setProperty("stay_time", seconds);
        setProperty("module_name", moduleName);
        setProperty("page_name", pageName);
        track("stockStay");
    }

    /**
     * Same event as trackStayTime; the name the hot spot page uses.
     */
    public final void trackDuration(long seconds, String moduleName, String pageName) {
        trackStayTime(seconds, moduleName, pageName);
    }
}
