/*
 * Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush; the SDK is not served): the
 * details of a clicked push notification. XGPushManager.onActivityStarted never returns one here,
 * as no notification is ever delivered; the app only checks it for null.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    XGPushClickedResult() {
    }
}
