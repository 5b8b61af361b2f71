/*
 * A singleton that forwards action callback registration to ResultCallbackManager and keeps no
 * state of its own.
 */
package com.telrerel.lib_common.util.action;

import com.telrerel.lib_common.util.result.ResultCallbackManager;

// 描述：动作回调登记，登记到 ResultCallbackManager，由 PermissionCheckerActivity 分发结果。

public final class ActionDispatcher {

    private static final ActionDispatcher instance = new ActionDispatcher();

    private ActionDispatcher() {
    }

    public static ActionDispatcher getInstance() {
        return instance;
    }

    /**
     * The type is passed on unchanged as the key, so an ActionType constant and its RequestCode
     * name the same entry.
     */
    public void register(Object type, ActionCallback callback) {
        ResultCallbackManager.getInstance().register(type, callback);
    }

    public void unregister(Object type) {
        ResultCallbackManager.getInstance().unregister(type);
    }
}
