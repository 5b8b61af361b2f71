package com.telrerel.yxg;

import android.content.Context;

import com.telrerel.yxg.receiver.PushReceiverManager;
import com.telrerel.yxg.utils.data.MagicStrategyService;
import com.telrerel.yxg.utils.mob.SecVerifyUtils;

/**
 * Start-up steps that may run only after the user has accepted the user agreement.
 */
public final class YxgApplicationLike {

    private YxgApplicationLike() {
    }

    /**
     * Starts the SDKs that need the user's consent: analytics, one-key login (which also submits
     * the policy grant) and push registration.
     */
    public static void initNeedUserAgreenSDK(Context context) {
        MagicStrategyService.getInstance().initMagicStrategy(context);
        SecVerifyUtils.getInstance().init();
        PushReceiverManager.register(context);
    }
}
