/*
 * Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush; the SDK is not served and its push
 * service can't be reached here): no notification is ever delivered, so no activity is ever
 * started by a notification click. Only the members the app calls.
 */
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

    private XGPushManager() {
    }

    /**
     * The click that started this activity from a push notification, or null when it was not
     * started by one; with no push service here it is always null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
