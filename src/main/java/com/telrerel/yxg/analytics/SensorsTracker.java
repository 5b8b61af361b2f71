/*
 * Wraps SensorsDataAPI calls that either attach properties to a view or report a click on it. Some
 * static helpers only attach $title, $element_content or $screen_name, which are used when the SDK
 * later captures the click itself. Others exclude the view from automatic capture and report the
 * click right away with those properties. Several instance methods simply forward to
 * trackClickWithTitle. The lazily created singleton lets callers reach those methods and
 * setIgnoreViewClick through getInstance.
 */
package com.telrerel.yxg.analytics;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it without
     * taking the lock.
     */
    private static volatile SensorsTracker instance;

    private SensorsTracker() { }

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static SensorsTracker getInstance() {
        if (instance == null) {
            synchronized (SensorsTracker.class) {
                if (instance == null) {
                    instance = new SensorsTracker();
                }
            }
        }
        return instance;
    }

    public void setIgnoreViewClick(View targetView) {
        SensorsDataAPI.sharedInstance().ignoreView(targetView);
    }

    /**
     * Nothing is reported now. The property is attached to the view and used when the SDK captures
     * that view's click on its own. A null view does nothing.
     */
    public static void setElementContent(View targetView,String element_content){
        if (targetView == null) {
            return;
        }
        JSONObject properties_before = new JSONObject();
        // The catch only logs: with a literal key and a String value, put is not expected to
        // throw.
        try {
            properties_before.put("$element_content", element_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(targetView,properties_before);
    }

    /**
     * Works like setElementContent but also attaches $title.
     */
    public static void setElementTitleContent(View targetView,String title,String element_content){
        if (targetView == null) {
            return;
        }
        JSONObject properties_before = new JSONObject();
        try {
            properties_before.put("$title", title);
            properties_before.put("$element_content", element_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(targetView,properties_before);
    }


    /**
     * The view is ignored first, so the SDK's automatic capture won't report the same tap again,
     * and then one click is reported. A null title or content removes that key instead of storing
     * null.
     */
    public static void trackClickWithTitle(View targetView, String title,String element_content) {
        if (targetView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().ignoreView(targetView);
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
            properties.put("$element_content", element_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackViewAppClick(targetView, properties);
    }

    /**
     * Same as trackClickWithTitle; the name the collection lists use.
     */
    public static void trackElementClick(View targetView, String title, String element_content) {
        trackClickWithTitle(targetView, title, element_content);
    }

    /**
     * Same as trackClickWithTitle; the name the chat screens use.
     */
    public void trackClick(View targetView, String title, String element_content) {
        trackClickWithTitle(targetView, title, element_content);
    }

    /**
     * Same as trackClickWithTitle; the name the search screens use.
     */
    public void reportClick(View targetView, String title, String element_content) {
        trackClickWithTitle(targetView, title, element_content);
    }

    /**
     * Same as trackClickWithTitle; the name the collection screens use.
     */
    public void filterClick(View targetView, String title, String element_content) {
        trackClickWithTitle(targetView, title, element_content);
    }

    /**
     * Adds $screen_name to what trackClickWithTitle reports; it also ignores the view and reports
     * the click immediately.
     */
    public static void setElementTitleAndScreen(View targetView, String title,String element_content,String screen_name) {
        if (targetView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().ignoreView(targetView);
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
            properties.put("$element_content", element_content);
            properties.put("$screen_name",screen_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackViewAppClick(targetView, properties);
    }

    /**
     * Has the same steps and properties as setElementTitleAndScreen, so either can be called with
     * identical effect.
     */
    public static void trackClickWithScreen(View targetView, String title,String element_content,String screen_name) {
        if (targetView == null) {
            return;
        }
        SensorsDataAPI.sharedInstance().ignoreView(targetView);
        JSONObject properties = new JSONObject();
        try {
            properties.put("$title", title);
            properties.put("$element_content", element_content);
            properties.put("$screen_name",screen_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().trackViewAppClick(targetView, properties);
    }
}
