/*
 * Single-method callback that reports a boolean state change, passed as isGroupMode.
 */
package com.telrerel.yxg.callback;

public interface BooleanCallback {

    void onStateChanged(boolean isGroupMode);
}
