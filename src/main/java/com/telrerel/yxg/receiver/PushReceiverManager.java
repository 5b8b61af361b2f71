package com.telrerel.yxg.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.UserBean;

/**
 * Registration of this device for push messages and the account bound to it. The device token
 * registered here is the one the API forms send (UserConfig.getDeviceToken); the account is
 * bound after each login and dropped on unregister.
 */
public final class PushReceiverManager {

    private static final PushReceiverManager instance = new PushReceiverManager();

    private static volatile boolean registered = false;

    private volatile String boundAccount;

    private PushReceiverManager() {
    }

    public static PushReceiverManager getInstance() {
        return instance;
    }

    /**
     * Registers the device: a device without a push token gets its device id as token.
     */
    public static void register(Context context) {
        if (TextUtils.isEmpty(UserConfig.getDeviceToken())) {
            UserConfig.saveDeviceToken(UserConfig.getDeviceId());
        }
        registered = true;
    }

    /**
     * Stops push for this device and forgets the bound account (logout).
     */
    public static void unregister() {
        registered = false;
        instance.boundAccount = null;
    }

    public static boolean isRegistered() {
        return registered;
    }

    /**
     * Binds the signed-in user's account to this device. Does nothing while signed out or not
     * registered.
     */
    public void bindAccount() {
        UserBean user = UserConfig.getUser();
        if (!registered || !UserConfig.isLoggedIn() || user == null) {
            return;
        }
        boundAccount = user.getOpenId();
    }

    /** The account bound to this device, or null. */
    public String getBoundAccount() {
        return boundAccount;
    }
}
