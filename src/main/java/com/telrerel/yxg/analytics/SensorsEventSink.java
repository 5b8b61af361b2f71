/*
 * Buffers properties in a map and hands them to the SensorsDataAPI singleton, either as a tracked
 * event or as item attributes. After either kind of send the map is cleared, so the next event
 * starts empty.
 */
package com.telrerel.yxg.analytics;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;

import org.json.JSONObject;

public final class SensorsEventSink implements EventSink {

    private final HashMap<String, Object> propertiesMap = new HashMap<>();

    @Override
    public final void put(final String key, final Object value) {
        propertiesMap.put(key, value);
    }

    @Override
    public final void track2(final String event) {

        // The map's entries are copied into the JSONObject before the map is cleared, so the event
        // still carries them.
        final JSONObject properties = new JSONObject(propertiesMap);
        SensorsDataAPI.sharedInstance().track(event,properties);
        propertiesMap.clear();
    }

    @Override
    public final void setItemStats(final String itemId, final String itemType, final String contentType,
                                   final int likes, final int comments) {

        // These three keys overwrite any queued values with the same names. Any other keys still
        // queued are sent along with them.
        propertiesMap.put("content_type", contentType);
        propertiesMap.put("likes", likes);
        propertiesMap.put("comment", comments);

        final JSONObject properties = new JSONObject(propertiesMap);
        SensorsDataAPI.sharedInstance().itemSet(itemType,itemId,properties);
        propertiesMap.clear();
    }

}
