/*
 * Holds one lazily created shared instance whose initMagicStrategy configures and starts the
 * Sensors Analytics SDK for a context, then removes the AppName super property.
 */
package com.telrerel.yxg.utils.data;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public class MagicStrategyService {

    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    private volatile static MagicStrategyService instance;

    private MagicStrategyService() {
    }

    public static MagicStrategyService getInstance() {
        if (instance == null) {
            synchronized (MagicStrategyService.class) {
                // Rechecked under the lock so two threads that both passed the first check do not
                // each construct one.
                if (instance == null) {
                    instance = new MagicStrategyService();
                }
            }
        }
        return instance;
    }

    public void initMagicStrategy(Context context) {

        String SA_SERVER_URL = "https://analytics.example/sa?project=production&token=YOUR_TOKEN";
        SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
        // 自动采集事件类型的位掩码
        options.setAutoTrackEventType(15);
        options.enableLog(false);
        options.enableJavaScriptBridge(true);
        options.enableVisualizedAutoTrack(false);
        options.enableTrackPageLeave(false);
        options.enableTrackAppCrash();
        // The SDK must be started here before sharedInstance is used on the next call.
        SensorsDataAPI.startWithConfigOptions(context, options);
        //取消 APP 名称
        //注销单个属性
        SensorsDataAPI.sharedInstance().unregisterSuperProperty("AppName");


    }

}
