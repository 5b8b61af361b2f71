/*
 * Returns whatever AppContext.getContext gives, so it is null under the same conditions and needs
 * no setup of its own.
 */
package com.telrerel.lib_common.util.context;

import android.content.Context;

import com.telrerel.lib_common.app.AppContext;

// 描述：全局 Context 的入口，与 AppContext 持有同一个 Application。

public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
