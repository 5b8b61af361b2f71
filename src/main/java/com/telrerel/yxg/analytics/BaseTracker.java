/*
 * Collects event properties in a per-instance sink and sends them together as one analytics event.
 * Callers put each property with setProperty, then call track, which sends the gathered map and
 * empties it. The static fields hold page and content context that every tracker instance reads
 * when it builds an event. refreshContentId rebuilds the shared contentId from the current user
 * and the clock.
 */
package com.telrerel.yxg.analytics;

import android.view.View;

import com.telrerel.yxg.config.UserConfig;

public class BaseTracker {

    /**
     * Each tracker gets its own sink, so properties queued on one instance never reach another
     * instance's event.
     */
    protected EventSink sink = new SensorsEventSink();


    public static String sourceEntrance = "";
    public static String sourcePage = "";
    public static String contentType = "";
    public static String contentTitle = "";
    public static String sourceModule = "";
    public static String contentId = "";


    /**
     * The view is excluded from automatic click capture, so this tap is reported only by the
     * explicit operateContent event. All six properties are put even when they are null or empty.
     */
    public final void trackClick(final String operateType, final String videoId, View v) {
        if (v != null) {
            SensorsTracker.getInstance().setIgnoreViewClick(v);
        }
        setProperty("content_id", contentId);
        setProperty("source_page", sourcePage);
        setProperty("source_entrance", sourceEntrance);
        setProperty("content_type", contentType);
        setProperty("operate_type", operateType);
        setProperty("video_id", videoId);
        track("operateContent");
    }


    public final void track(final String event) {
        sink.track2(event);
    }


    public final void setProperty(final String key, final Object value) {
        sink.put(key, value);
    }

    /**
     * With user id 42 and a clock of 1000 this gives "android_42_1000"; with no user it gives
     * "android_1000". A user whose id is null leaves the previous value in place.
     */
    public static void refreshContentId(){

        UserConfig.getInstance();
        if(UserConfig.getUser()==null){
            contentId="android_"+System.currentTimeMillis();
        }
        UserConfig.getInstance();
        if(UserConfig.getUser()!=null){
            UserConfig.getInstance();
            if(UserConfig.getUser().getUserId()!=null){
                UserConfig.getInstance();
                contentId="android_" + UserConfig.getUser().getUserId()+"_"+System.currentTimeMillis();
            }
        }
    }

    /**
     * The sink keeps one map, so any properties queued with setProperty and not yet tracked go out
     * with these stats.
     */
    public final void trackLikesAndComments(final int likes,final int comment) {
        sink.setItemStats(contentId,"content",contentType,likes, comment);
    }


}
