/*
 * Receives queued properties, then sends them either as a named event or as item statistics.
 */
package com.telrerel.yxg.analytics;

public interface EventSink {

    void put(String key, Object value);


    void track2(String event);


    void setItemStats(String itemId, String itemType, String contentType,int likes, int comments);
}
