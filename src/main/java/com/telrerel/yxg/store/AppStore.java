package com.telrerel.yxg.store;

import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.module.bean.FQBean;
import com.telrerel.yxg.module.bean.LocalH5Entity;

/**
 * Device settings of the app kept in the key-value store: notification switches, the message
 * popup switch, the ex-rights (复权) factors per stock and the offline H5 package info.
 */
public final class AppStore {

    //消息通知
    private static final String noticeOnKey = "AppStore_NOTICE_ON";

    //声音
    private static final String soundOnKey = "AppStore_SOUND_ON";

    //消息弹窗
    private static final String messageDialogKey = "AppStore_MESSAGE_DIALOG";

    //复权因子前缀
    private static final String fqPrefix = "AppStore_FQ_";

    private AppStore() {
    }

    private static KeyValueStore store() {
        return KeyValueStore.StoreHolder.instance;
    }

    /** Notifications are on until switched off. */
    public static boolean isNoticeOn() {
        return store().getBoolean(noticeOnKey, true);
    }

    public static boolean setNoticeOn(boolean on) {
        return store().putBoolean(noticeOnKey, on);
    }

    /** Notification sound is on until switched off. */
    public static boolean isSoundOn() {
        return store().getBoolean(soundOnKey, true);
    }

    public static boolean setSoundOn(boolean on) {
        return store().putBoolean(soundOnKey, on);
    }

    /** In-app message popups are on until switched off. */
    public static boolean isMessageDialogEnabled() {
        return store().getBoolean(messageDialogKey, true);
    }

    public static boolean setMessageDialogEnabled(boolean enabled) {
        return store().putBoolean(messageDialogKey, enabled);
    }

    /** The ex-rights factors stored for a key, or null. */
    public static FQBean getFQBean(String key) {
        return store().getObject(fqPrefix + key, FQBean.class);
    }

    public static boolean setFQBean(String key, FQBean fqBean) {
        return store().putValue(fqPrefix + key, fqBean);
    }

    /** Stores the offline H5 package info; null removes it. Same entry as AppSettings.getOfflineH5. */
    public static boolean setLocalH5Entity(LocalH5Entity entity) {
        return com.telrerel.yxg.config.AppSettings.saveOfflineH5(entity);
    }
}
