/*
 * Tracks whether a parent container (ViewPager, ScrollView or swipe refresh) may intercept touch
 * events, and lets local broadcasts change that answer. The constructor subscribes a receiver to
 * the allow/disallow action pair of the chosen mode. The callback rewrites the shared
 * needIntercept flag, which callers read through needIntercept(). unregister() ends the
 * subscription.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.content.Intent;

import com.telrerel.lib_common.util.log.LogUtils;

public class TouchInterceptHelper {
    //用于通知上游(viewPager) 允许触摸拦截
    public static final String ALLOW_VIEW_PAGER_INTERCEPT = "Allow ViewPager Intercept";
    //用于通知上游(viewPager) 禁止触摸拦截
    public static final String DISALLOW_VIEW_PAGER_INTERCEPT = "Disallow ViewPager Intercept";
    //用于通知上游(ScrollView) 允许触摸拦截
    public static final String ALLOW_SCROLL_VIEW_INTERCEPT = "Allow ScrollView Intercept";
    //用于通知上游(ScrollView) 禁止触摸拦截
    public static final String DISALLOW_SCROLL_VIEW_INTERCEPT = "Disallow ScrollView Intercept";
    //用于通知上游(SwipeRefresh) 允许触摸拦截
    public static final String ALLOW_SWIPE_REFRESH_INTERCEPT = "Allow SwipeRefresh Intercept";
    //用于通知上游(SwipeRefresh) 禁止触摸拦截
    public static final String DISALLOW_SWIPE_REFRESH_INTERCEPT = "Disallow SwipeRefresh Intercept";

    /**
     * Mode values passed as interceptMode; each selects one allow/disallow action pair in
     * getActions and one branch in the receiver.
     */
    public static final int VIEW_PAGER = 0;

    public static final int SCROLL_VIEW = 1;

    public static final int SWIPE_REFRESH = 2;

    private int interceptMode;

    /**
     * Volatile so a write from the broadcast callback is visible to readers on other threads;
     * starts true, so interception is allowed until a disallow action arrives.
     */
    private volatile boolean needIntercept = true;
    private BroadcastRegister mRegister;

    public boolean needIntercept() {
        return needIntercept;
    }

    /**
     * A value set here lasts only until the next matching broadcast overwrites it.
     */
    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    public TouchInterceptHelper(Context context, int interceptMode) {
        this.interceptMode = interceptMode;
        // The callback tests the constructor parameter interceptMode, not the field, and actions
        // outside the mode's pair leave the flag unchanged.
        mRegister = BroadcastRegister.registerLocal(context, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (interceptMode == VIEW_PAGER) {
                    if (DISALLOW_VIEW_PAGER_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = false;
                    } else if (ALLOW_VIEW_PAGER_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = true;
                    }
                    // Only the ViewPager branch logs the new flag value.
                    LogUtils.log("SQC-VIEW_PAGER", "接收到广播，needIntercept:" + needIntercept);
                } else if (SCROLL_VIEW == interceptMode) {
                    if (DISALLOW_SCROLL_VIEW_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = false;
                    } else if (ALLOW_SCROLL_VIEW_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = true;
                    }
                } else if (SWIPE_REFRESH == interceptMode) {
                    if (DISALLOW_SWIPE_REFRESH_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = false;
                    } else if (ALLOW_SWIPE_REFRESH_INTERCEPT.equals(intent.getAction())) {
                        needIntercept = true;
                    }
                }
            }
        }, getActions(interceptMode));
    }

    /**
     * Any mode other than the three constants falls back to the ViewPager pair.
     */
    private String[] getActions(int interceptMode) {
        if (interceptMode == VIEW_PAGER) {
            return new String[]{ALLOW_VIEW_PAGER_INTERCEPT, DISALLOW_VIEW_PAGER_INTERCEPT};
        } else if (SCROLL_VIEW == interceptMode) {
            return new String[]{ALLOW_SCROLL_VIEW_INTERCEPT, DISALLOW_SCROLL_VIEW_INTERCEPT};
        } else if (SWIPE_REFRESH == interceptMode) {
            return new String[]{ALLOW_SWIPE_REFRESH_INTERCEPT, DISALLOW_SWIPE_REFRESH_INTERCEPT};
        } else {
            return new String[]{ALLOW_VIEW_PAGER_INTERCEPT, DISALLOW_VIEW_PAGER_INTERCEPT};
        }
    }

    /**
     * Stops the receiver; afterwards the flag changes only through setNeedIntercept.
     */
    public void unregister() {
        mRegister.unregisterLocal();
    }
}
