/*
 * Keeps the signed-in user's state in a key-value store, behind one shared instance whose fields
 * hold the key names that the static methods read through `instance`. Most keys start with
 * "UserConfig_", but the login flag and the emoji keys do not. saveSession writes the tokens, the
 * session id, the whole session object and, last of all, the login flag. logout undoes most of
 * this: it rotates the session id, removes the tokens, the session and the xueguan entry, closes
 * video pages, re-registers push and clears the badge. The xueguan and recent-emoji helpers read,
 * change and write back the stored values, and two LiveDataStore entries carry the user and the
 * unread count to observers.
 */
package com.telrerel.yxg.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.livedata.LiveDataStore;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_common.util.device.DeviceIdHelper;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.module.bean.LocalEmojiEntity;
import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.form.UserWxForm;
import com.telrerel.yxg.receiver.PushReceiverManager;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 用户相关的配置及登录状态
 */
public final class UserConfig{

    //配置key前缀
    private final String keyPrefix = "UserConfig_";

    //Access token
    private final String accessTokenKey = keyPrefix + "ACCESS_TOKEN";

    //SC token
    private final String scTokenKey = keyPrefix + "SC_TOKEN";

    //CMS token
    private final String cmsTokenKey = keyPrefix + "CMS_TOKEN";

    //Device Id
    private final String deviceIdKey = keyPrefix + "DEVICE_ID";

    //Device token
    private final String deviceTokenKey = keyPrefix + "DEVICE_TOKEN";

    //登录 global login key
    public final String loginKey = keyPrefix + "login";

    //登录 global bind key
    public final String bindKey = keyPrefix + "bind";

    //Account info(包含用户登录token以及用户信息)
    private final String accountInfoKey = keyPrefix + "ACCOUNT_INFO";

    //User Agent
    private final String userAgentKey = keyPrefix + "USER_AGENT";

    //ZY 指标 权限
    private final String zyPermissionKey = keyPrefix + "USER_ZY_INDICATOR_PERMISSION";

    //ZY 指标 配置
    private final String zyConfigKey = keyPrefix + "USER_ZY_INDICATOR_CONFIG";

    //指标 JS key
    private final String indicatorJsKey = keyPrefix + "INDICATOR_JS_KEY";

    //学馆
    private final String xueGuanInfoKey = keyPrefix + "XUE_GUAN_INFO";
    //用户手机号
    private final String userPhoneKey = keyPrefix + "USER_PHONE";
    /**
     * Has no keyPrefix, so this flag is stored under its bare name; changing the prefix does not
     * move it.
     */
    private final String isLoginTagKey = "IS_LOGIN_TAG_KEY";
    private final String sessionIdKey = keyPrefix + "SESSION_ID";

    //表情
    private final String emojiDataKey = "EMOJIDATA";

    //最近投票的表情
    private final String recentVoteEmojiKey = "RECENTLY_VOTE_EMOJI";

    /**
     * Used by saveXueGuan as the code of the fallback xueguan when it is given null.
     */
    public final String defaultXueGuanCode = "yxg_zms";

    public boolean loggedOut = false;

    public boolean tokenExpired = false;

    /**
     * The off state is 2, not 0, so a zero value matches neither stateOn nor stateOff.
     */
    public final int stateOn = 1;

    public final int stateOff = 2;

    public String tempText1 = "";
    public String tempText2 = "";
    public String tempText3 = "";


    /**
     * logout sets this to null; nothing else in this class reads or writes it.
     */
    public String cachedToken;

    //微信登录使用
    public static UserWxForm userWxForm;

    public String pendingPhone;

    /** The app's share (QR) link, fetched by QuickMarkViewModel.getQuickMark; empty until then. */
    public String shareLink = "";

    //Single instance
    private static UserConfig instance = new UserConfig();

    /**
     * Returns the instance created when the class is initialized, so every caller of getInstance
     * shares the same fields and launchId.
     */
    public static UserConfig getInstance() {
        return instance;
    }

    /**
     * An in-memory flag that logout resets; it is separate from the stored flag that isLoggedIn
     * reads.
     */
    public boolean hasLoggedIn = false;


    public static String getRoleCode() {
        // Each getUser call reads and deserializes the stored session again, so this check and the
        // return read it twice. The result is "" when no user is stored, but null if the user's
        // own role code is null.
        if (getUser() != null) {
            return getUser().getRoleCode();
        }
        return "";
    }

    /**
     * The stored user's role code, or null when no user is stored (unlike getRoleCode).
     */
    public static String getRoleCode2() {
        UserBean user = getUser();
        return user == null ? null : user.getRoleCode();
    }

    /**
     * 保存用户信息
     * @param userBean 用户信息
     */
    public static boolean saveUser(UserBean userBean) {
        // Needs a stored session, because the user is set on it without a null check. Only the
        // user inside the session is replaced, and then the whole session is written back.
        LoginSessionBean sessionBean = getLoginSession();
        sessionBean.setUser(userBean);
        return saveLoginSession(sessionBean);
    }


    /**
     * 启动登录逻辑
     */
    public static void startLogin(Context context) {
        LoginActivity.start(context);
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息
     */
    public static UserBean getUser() {
        LoginSessionBean loginSessionBean = getLoginSession();
        if (loginSessionBean != null) {
            return loginSessionBean.getUser();
        }
        return null;
    }

    /**
     * 获取用户登录状态
     */
    public static boolean isLoggedIn() {
        // True only between a saveSession and the next logout; the stored tokens and session are
        // not checked.
        return KeyValueStore.StoreHolder.instance.getBoolean(instance.isLoginTagKey, false);
    }

    /**
     * 保存登录信息
     */
    public static boolean saveSession(LoginSessionBean loginSessionBean) {
        // loginSessionBean and its user must be non-null, because the phone number is read from
        // the user.
        KeyValueStore.StoreHolder.instance.putString(instance.userPhoneKey, loginSessionBean.getUser().getMobile());
        KeyValueStore.StoreHolder.instance.putString(instance.accessTokenKey, loginSessionBean.getJwt());
        KeyValueStore.StoreHolder.instance.putString(instance.cmsTokenKey, loginSessionBean.getCmsToken());
        UserConfig.saveSessionId(loginSessionBean.getSessionId());
        UserConfig.saveLoginSession(loginSessionBean);
        KeyValueStore.StoreHolder.instance.putString(instance.scTokenKey, loginSessionBean.getScToken());
        // The flag is written last, so isLoggedIn turns true only after the tokens and session are
        // stored. Only this write's result is returned; the results of the earlier writes are
        // dropped.
        return KeyValueStore.StoreHolder.instance.putBoolean(instance.isLoginTagKey, true);
    }

    //退出登录
    public boolean logout() {
        // Gives the next session a fresh 32-character id (a UUID with its dashes removed) instead
        // of reusing the old one.
        UserConfig.saveSessionId(UUID.randomUUID().toString().replace("-", ""));

        //清除 access token
        //清除 cms token
        //清除 account info
        //清除 xuegan
        cachedToken = null;
        loggedOut = false;
        hasLoggedIn = false;
        // Removes only these four keys in one call on the underlying mmkv store. The phone, the SC
        // token, the device id and token, the indicator entries and the emoji entries stay stored.
        KeyValueStore.StoreHolder.instance.mmkv.removeValuesForKeys(new String[]{accessTokenKey, cmsTokenKey,
                accountInfoKey, xueGuanInfoKey});
        AppSettings.saveShareList((TopicCircleShareListBean) null);
        Tool.clearNotification();
        // Resets observers of the unread count to zero, which goes with ShortcutBadger.removeCount
        // below.
        unreadCount.setValue(0);
        // Null-checked before the loop; only video pages are finished, and every other open
        // activity stays.
        if (ActivityStack.activities != null) {
            // 关闭正在播放视频的页面
            for (Activity activity : ActivityStack.activities) {
                if (activity instanceof TeacherVideoActivity || activity instanceof ProgramVideoActivity) {
                    activity.finish();
                }
            }
        }
        PushReceiverManager.unregister();
        // Unregisters and then registers again with the application context.
        PushReceiverManager.register(AppContext.getContext());
        ShortcutBadger.removeCount(AppContext.getContext());
        // Only this write's result is returned; the earlier clearing steps report no failure.
        return KeyValueStore.StoreHolder.instance.putBoolean(instance.isLoginTagKey, false);
    }

    //sessionId
    public static String getSessionId() {
        // When no id is stored, the default is a new random id on every call and is not saved, so
        // two calls can differ until saveSessionId or saveSession stores one.
        return KeyValueStore.StoreHolder.instance.getString(instance.sessionIdKey, UUID.randomUUID().toString().replace("-", ""));
    }

    public static boolean saveSessionId(String sessionId) {
        return KeyValueStore.StoreHolder.instance.putString(instance.sessionIdKey, sessionId);
    }

    //Access token
    public static String getAccessToken() {
        return KeyValueStore.StoreHolder.instance.getString(instance.accessTokenKey, "");
    }

    //用户手机号
    public static String getUserPhone() {
        return KeyValueStore.StoreHolder.instance.getString(instance.userPhoneKey, "");
    }

    //CMS token
    public static String getCmsToken() {
        return KeyValueStore.StoreHolder.instance.getString(instance.cmsTokenKey, "");
    }

    //Device id
    public static String getDeviceId() {
        String deviceId = KeyValueStore.StoreHolder.instance.getString(instance.deviceIdKey, "");
        // The id is computed once and then cached under deviceIdKey. If DeviceIdHelper returns an
        // empty string, the next call computes it again.
        if (TextUtils.isEmpty(deviceId)) {
            // Builds the helper with the application context before reading its static
            // getDeviceId.
            new DeviceIdHelper(AppContext.getContext());
            deviceId = DeviceIdHelper.getDeviceId();
            KeyValueStore.StoreHolder.instance.putString(instance.deviceIdKey, deviceId);
        }
        return deviceId;
    }

    //Device token
    public static String getDeviceToken() {
        return KeyValueStore.StoreHolder.instance.getString(instance.deviceTokenKey, "");
    }

    public static boolean saveDeviceToken(String deviceToken) {
        return KeyValueStore.StoreHolder.instance.putString(instance.deviceTokenKey, deviceToken);
    }

    //Account info(包含用户登录token以及用户信息)
    public static LoginSessionBean getLoginSession() {
        // Returns the deserialized session; getUser treats a null result as no stored session.
        return KeyValueStore.StoreHolder.instance.getObject(instance.accountInfoKey, LoginSessionBean.class);
    }

    public static boolean saveLoginSession(LoginSessionBean loginSessionBean) {
        return KeyValueStore.StoreHolder.instance.putValue(instance.accountInfoKey, loginSessionBean);
    }


    //Xueguan info

    public static XueGuanBean.XueguanListBean getXueGuanInfo() {
        return KeyValueStore.StoreHolder.instance.getObject(instance.xueGuanInfoKey, XueGuanBean.XueguanListBean.class);
    }

    //学馆code
    public static String getXueGuanCode() {
        // Reads and deserializes the stored xueguan twice; the result is "" when none is stored.
        if (getXueGuanInfo() != null) {
            return getXueGuanInfo().getXueguan_code();
        }
        return "";
    }

    /**
     * Same as getXueGuanCode.
     */
    public static String getXueguanCode() {
        return getXueGuanCode();
    }

    //保存学馆相关信息
    public final boolean saveXueGuan(XueGuanBean.XueguanListBean xueGuanBean) {
        // A null argument stores a default xueguan named 默认学馆 with defaultXueGuanCode, so
        // getXueGuanCode returns that code and not "".
        if (xueGuanBean == null) {
            xueGuanBean = new XueGuanBean.XueguanListBean();
            xueGuanBean.setName("默认学馆");
            xueGuanBean.setXueguan_code(UserConfig.getInstance().defaultXueGuanCode);
        }
        boolean b = KeyValueStore.StoreHolder.instance.putValue(instance.xueGuanInfoKey, xueGuanBean);
        // The user is re-emitted only when someone is observing, and the stored value field is
        // updated together with the emitted value.
        if (userLiveData.hasObservers()) {
            // Emits the stored user, not the xueguan, so user observers refresh after the xueguan
            // changes.
            userLiveData.setValue(userLiveData.value = getUser());
        }
        return b;
    }


    //User Agent
    public static String getUserAgent() {
        Context context = AppContext.getContext();
        context.getPackageManager();

        // Fills 11 slots in order: "yxg", the channel, "1.4.18", the Android release, the
        // capitalized manufacturer, device, brand and model, the default Locale, "zms" and the
        // Android release again. So the text ends in "zmsApp/" followed by the OS release, not the
        // app version.
        return String.format("%s.%s/%s (Android %s; %s %s / %s %s; %s;%sApp/%s)",
                "yxg", ChannelUtils.getChannel(), "1.4.18",
                Build.VERSION.RELEASE, StringUtils.capitalize(Build.MANUFACTURER), StringUtils.capitalize(Build.DEVICE),
                StringUtils.capitalize(Build.BRAND), StringUtils.capitalize(Build.MODEL), Locale.getDefault(), "zms", Build.VERSION.RELEASE);
    }


    //保存 ZY 指标 权限
    public static boolean saveZyPermission(ZyIndicatorListEntity zyIndicatorListEntity) {
        return KeyValueStore.StoreHolder.instance.putValue(instance.zyPermissionKey, zyIndicatorListEntity);
    }

    //ZY 指标 权限
    public static ZyIndicatorListEntity getZyPermission() {
        return KeyValueStore.StoreHolder.instance.getObject(instance.zyPermissionKey, ZyIndicatorListEntity.class);
    }

    //保存 ZY 指标 配置
    public static boolean saveZyConfig(ZyIndicatorConfigEntity zyIndicatorConfigEntity) {
        return KeyValueStore.StoreHolder.instance.putValue(instance.zyConfigKey, zyIndicatorConfigEntity);
    }

    //ZY 指标 配置
    public static ZyIndicatorConfigEntity getZyConfig() {
        return KeyValueStore.StoreHolder.instance.getObject(instance.zyConfigKey, ZyIndicatorConfigEntity.class);
    }

    //指标 JS key
    public static String getIndicatorJsKey() {
        return KeyValueStore.StoreHolder.instance.getString(instance.indicatorJsKey, "");
    }

    //保存指标 JS key
    public static boolean saveIndicatorJsKey(String version) {
        return KeyValueStore.StoreHolder.instance.putString(instance.indicatorJsKey, version);
    }


    public final void enterMain(final Context context, final XueGuanBean.XueguanListBean xueguanListBean, final Bundle bundle) {
        // Saves first, so MainActivity starts with the new xueguan; a null argument saves the
        // default.
        saveXueGuan(xueguanListBean);
        // Every activity in the stack is finished before MainActivity starts; the bundle, if any,
        // becomes the intent's extras.
        ActivityStack.finishAll();
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void saveEmojiData(LocalEmojiEntity localEmojiEntity) {
        KeyValueStore.StoreHolder.instance.putValue(instance.emojiDataKey, localEmojiEntity);
    }

    public static LocalEmojiEntity getEmojiData() {
        return KeyValueStore.StoreHolder.instance.getObject(instance.emojiDataKey, LocalEmojiEntity.class);
    }


    public static List<String> getRecentVoteEmojis() {
        // An unchecked cast from a raw List, so the type of the elements depends on how the store
        // deserializes them.
        return (List<String>) KeyValueStore.StoreHolder.instance.getObject(instance.recentVoteEmojiKey, List.class);
    }


    public static void addRecentVoteEmoji(String emoji) {
        List<String> recentVoteEmojis = getRecentVoteEmojis();
        // The list is kept free of duplicates and in most-recent-first order, with at most 6
        // entries. For example, [a,b,c,d,e,f] plus c becomes [c,a,b,d,e,f], and plus g it becomes
        // [g,a,b,c,d,e,f], which is cut to [g,a,b,c,d,e].
        if (!CollectionUtils.isEmpty(recentVoteEmojis)) {
            if (recentVoteEmojis.contains(emoji)) {
                recentVoteEmojis.remove(emoji);
            }
            recentVoteEmojis.add(0, emoji);
            List<String> list;
            if (recentVoteEmojis.size() > 6) {
                list = recentVoteEmojis.subList(0, 6);
            } else {
                list = recentVoteEmojis;
            }
            KeyValueStore.StoreHolder.instance.putValue(instance.recentVoteEmojiKey, list);
        } else {
            List<String> emojis = new ArrayList<>();
            emojis.add(emoji);
            KeyValueStore.StoreHolder.instance.putValue(instance.recentVoteEmojiKey, emojis);
        }
    }

    public String loginKeyCopy = loginKey;

    /**
     * A random 32-character id for each UserConfig instance; the shared instance creates its own
     * once, when the class is initialized.
     */
    public String launchId;

    public UserConfig() {
        // Sets the same value the field initializer gave it, since loginKey is already set before
        // the constructor body runs.
        loginKeyCopy = loginKey;
        launchId = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Looked up under the name "login"; saveXueGuan emits the stored user on it when it has
     * observers.
     */
    public LiveDataStore.VersionedLiveData<UserBean> userLiveData = LiveDataStore.Holder2.instance.getOrCreate("login");

    /**
     * Looked up under the name "logout"; logout sets it to 0.
     */
    public LiveDataStore.VersionedLiveData<Integer> unreadCount = LiveDataStore.Holder2.instance.getOrCreate("logout");

}
