package com.telrerel.yxg.utils.task;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.launcher.task.LaunchTask;
import com.pelvador.business.PelvadorSDK;
import com.telrerel.yxg.config.UrlConfig;

import pelvador.com.vss2.VssSdk;

public class PelvadorInitTask extends LaunchTask {

    @Override
    public void run() {
        PelvadorSDK.setLogEnable(true);
        // The live-video platform is reached through the app's configured API base URL.
        PelvadorSDK.setApiHost(UrlConfig.getApiUrl());
        PelvadorSDK.init(AppContext.getContext(),"YOUR_PELVADOR_APP_KEY","YOUR_PELVADOR_APP_SECRET");
        // VssSdk gets its user id from PelvadorSDK, so this call stays after PelvadorSDK.init.
        VssSdk.getInstance().init(AppContext.getContext(), PelvadorSDK.getUserId());
    }
}
