package com.telrerel.yxg.account;

import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.store.AppStore;

/**
 * The signed-in user as the screens ask for it. The session itself (tokens, user, xueguan) is
 * kept by UserConfig; this adds the worn medal and the user's permissions.
 */
public final class UserManager {

    //佩戴的勋章
    private static final String medalKey = "UserConfig_WEAR_MEDAL";

    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return UserConfig.isLoggedIn();
    }

    /** The stored user, or null when nobody is signed in. */
    public UserBean getUser() {
        return UserConfig.getUser();
    }

    /** Same as getUser. */
    public UserBean getUserInfo() {
        return UserConfig.getUser();
    }

    /** Access token of the session; "" when signed out. */
    public String getToken() {
        return UserConfig.getAccessToken();
    }

    /** Code of the selected xueguan; "" when none is stored. */
    public String getXueguanCode() {
        return UserConfig.getXueGuanCode();
    }

    /** The medal the user wears, or null. */
    public MedalBean getMedalBean() {
        return KeyValueStore.StoreHolder.instance.getObject(medalKey, MedalBean.class);
    }

    public boolean saveMedalBean(MedalBean medalBean) {
        if (medalBean == null) {
            KeyValueStore.StoreHolder.instance.mmkv.removeValuesForKeys(new String[]{medalKey});
            return true;
        }
        return KeyValueStore.StoreHolder.instance.putValue(medalKey, medalBean);
    }

    /** Replays (点播) are for signed-in users. */
    public boolean hasVodPermission() {
        return isLogin() && getUser() != null;
    }

    /** Message notifications follow the notification switch of the settings. */
    public boolean isNotificationEnabled() {
        return AppStore.isNoticeOn();
    }

    /**
     * A user without a session, or whose session carries no user, is restricted: no private
     * message popups.
     */
    public boolean isRestricted() {
        return !isLogin() || getUser() == null;
    }
}
