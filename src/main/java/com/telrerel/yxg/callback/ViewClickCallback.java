/*
 * Reports a view action by its action type string and its source view.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface ViewClickCallback {
    void onViewAction(String actionType, View actionView);
}
