package com.telrerel.lib_common.app;

import android.content.Context;

// 描述：全局 Context 的入口，与 AppContext 持有同一个 Application。

public final class AppGlobal {

    private AppGlobal() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
