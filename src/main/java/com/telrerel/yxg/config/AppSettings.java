package com.telrerel.yxg.config;

import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;

/**
 * App-wide settings kept in the key-value store (user agreement, IP direct connect, the offline H5
 * package, the topic circle share list) and the in-memory connection state of this process (the
 * quote host variant and the SSL fallback of the network SDK).
 */
public final class AppSettings {

    //用户协议已同意
    private static final String userAgreedKey = "AppSettings_USER_AGREED";

    //IP直连开关
    private static final String ipConnectKey = "AppSettings_IP_CONNECT";

    //离线H5包
    private static final String offlineH5Key = "AppSettings_OFFLINE_H5";

    //话题圈分享列表
    private static final String shareListKey = "AppSettings_SHARE_LIST";

    /**
     * Which of the two quote hosts is in use. Starts at the primary host on every process start.
     */
    private static volatile boolean variant = false;

    /**
     * Set after an SSL failure; from then on requests connect by IP like the IP direct switch.
     */
    private static volatile boolean sdkReady = false;

    private AppSettings() {
    }

    private static KeyValueStore store() {
        return KeyValueStore.StoreHolder.instance;
    }

    /**
     * 是否已同意用户协议. False until the agreement dialog has been accepted once.
     */
    public static boolean isUserAgreed() {
        return store().getBoolean(userAgreedKey, false);
    }

    /**
     * Records that the user accepted the agreement and returns the stored result, so isUserAgreed
     * reads true from then on.
     */
    public static boolean isUserAgreedByDefault() {
        return store().putBoolean(userAgreedKey, true);
    }

    /**
     * IP直连是否开启 (stored switch, off by default).
     */
    public static boolean isIpConnect() {
        return store().getBoolean(ipConnectKey, false);
    }

    /**
     * Stores the IP direct-connect switch. It applies from the next start of the app.
     */
    public static boolean loadIpConnect(boolean ipConnect) {
        return store().putBoolean(ipConnectKey, ipConnect);
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    /**
     * Called when a request failed with an SSL error: later requests connect by IP with the
     * original host name, as with the IP direct switch.
     */
    public static void initSdkOnSSLError() {
        sdkReady = true;
    }

    /**
     * Switches the quote requests to the other quote host, after a failed request.
     */
    public static void toggleVariant() {
        variant = !variant;
    }

    public static boolean isVariant() {
        return variant;
    }

    public static LocalH5Entity getOfflineH5() {
        return store().getObject(offlineH5Key, LocalH5Entity.class);
    }

    /**
     * Stores the offline H5 package info; null removes it.
     */
    public static boolean saveOfflineH5(LocalH5Entity entity) {
        if (entity == null) {
            store().mmkv.removeValuesForKeys(new String[]{offlineH5Key});
            return true;
        }
        return store().putValue(offlineH5Key, entity);
    }

    public static TopicCircleShareListBean getShareList() {
        return store().getObject(shareListKey, TopicCircleShareListBean.class);
    }

    /**
     * Stores the share list of the topic circles; null removes it (on logout).
     */
    public static boolean saveShareList(TopicCircleShareListBean bean) {
        if (bean == null) {
            store().mmkv.removeValuesForKeys(new String[]{shareListKey});
            return true;
        }
        return store().putValue(shareListKey, bean);
    }
}
