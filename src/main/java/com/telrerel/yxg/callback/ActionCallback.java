/*
 * Single-method listener that a caller invokes when an operation finishes.
 */
package com.telrerel.yxg.callback;

public interface ActionCallback {
    /**
     * 操作完成
     */
    void onActionDone();
}
