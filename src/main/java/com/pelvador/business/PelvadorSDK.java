/*
 * Holds SDK-wide static state and wires it into the HTTP, token and framework layers: the
 * application context, app key, log switch, logged-in user and service host. init sets the context
 * that initWatch requires (it fails with 20001 without it) and that getUserId needs for its
 * device-id fallback. setApiHost derives both base URLs from one host. login stores the returned
 * user, so getUserId, getUserNickname and isLogin follow it until logout clears it along with
 * TokenManger.
 */
package com.pelvador.business;

import android.content.Context;
import android.text.TextUtils;

import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.WebinarInfoRemote;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.data.source.newremote.UserInfoNewSource;
import com.pelvador.httpclient.core.VHGlobalConfig;
import com.pelvador.httpclient.utils.OKHttpUtils;
import com.pelvador.logmanager.L;
import com.pelvador.logmanager.PelvadorDeviceId;
import com.pelvador.vhss.TokenManger;
import com.pelvador.vhss.network.BaseNetwork;

/**
 * 业务层 SDK 入口：初始化、登录、获取活动信息。
 * <p>
 * 服务地址不写在代码中，由应用通过 {@link #setApiHost(String)} 设置（应用配置中的地址）。
 */
public final class PelvadorSDK {

    private static final String TAG = "PelvadorSDK";

    /**
     * Null until init. initWatch and getmIMEI check it before use.
     */
    public static Context mContext;
    /**
     * 观看数据上报地址，为空时不上报
     */
    public static String reportUrl = "";
    /**
     * 当前登录用户，未登录时为 null
     */
    public static UserInfo user;
    /**
     * 服务端要求升级 SDK 时置为 true，此时活动信息加载返回 20022
     */
    public static boolean versionBall = false;

    private static String sApiHost = "";
    private static String sAppKey = "";
    /**
     * init reads this when it builds the HTTP config, so setLogEnable affects HTTP logging only if
     * called before init.
     */
    private static boolean sLogEnable = false;
    /**
     * The last non-empty nickname passed to initWatch. getUserNickname returns it when the
     * logged-in user has no nick_name.
     */
    private static String sNickname = "";

    private PelvadorSDK() {
    }

    /**
     * 初始化
     *
     * @param context   上下文
     * @param appKey    应用 key
     * @param appSecret 应用 secret，用于接口签名
     */
    public static void init(Context context, String appKey, String appSecret) {
        // Prefers the application context so the static field does not hold on to the given
        // context, such as an Activity. It falls back to the given context if
        // getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A null key is stored as "", so getAppKey never returns null.
        sAppKey = appKey == null ? "" : appKey;
        TokenManger.setAppKey(appKey);
        TokenManger.setAppSecret(appSecret);
        OKHttpUtils.setConfig(new VHGlobalConfig.Builder().setLogEnable(sLogEnable).setLogTag(TAG).build());
        // mContext is assigned first so that getUserId can fall back to the device id here when no
        // user is logged in.
        com.pelvador.framework.PelvadorSDK.getInstance().init(mContext, appKey, getUserId());
    }

    /**
     * 设置服务地址，例如应用配置中的 "https://host/"；vhss 接口地址为该地址加 "v3/"
     */
    public static void setApiHost(String host) {
        if (host == null) {
            host = "";
        }
        if (host.length() > 0 && !host.endsWith("/")) {
            host = host + "/";
        }
        sApiHost = host;
        BaseNetwork.setBaseUrl(host.length() > 0 ? host + "v3/" : "");
        com.pelvador.framework.PelvadorSDK.getInstance().mAPIHost = host.length() > 0 ? host + "sdk/" : "";
    }

    public static String getApiHost() {
        return sApiHost;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
        L.setLogLevel(enable ? L.LogLevel.FULL : L.LogLevel.NONE);
    }

    public static String getAppKey() {
        return sAppKey;
    }

    /**
     * 登录用户 id；未登录时为设备 id
     */
    public static String getUserId() {
        // A user object with an empty user_id counts as not logged in, so the device id is used.
        if (user != null && !TextUtils.isEmpty(user.user_id)) {
            return user.user_id;
        }
        // The result is "" before init, because getmIMEI returns "" while mContext is null.
        return getmIMEI();
    }

    public static String getUserNickname() {
        if (user != null && !TextUtils.isEmpty(user.nick_name)) {
            return user.nick_name;
        }
        return sNickname;
    }

    public static String getmIMEI() {
        return mContext == null ? "" : PelvadorDeviceId.getPelvadorDeviceId(mContext);
    }

    public static boolean isLogin() {
        return user != null && !TextUtils.isEmpty(user.user_id);
    }

    /**
     * 登录，成功后保存用户
     */
    public static void login(String account, String password, final UserInfoDataSource.UserInfoCallback callback) {
        // user is assigned before the caller's onSuccess runs, so isLogin is already true inside
        // that callback. An error leaves any earlier user in place.
        UserInfoNewSource.getInstance().getUserInfoFromRemote(account, password, new UserInfoDataSource.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                user = userInfo;
                if (callback != null) {
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(int errorCode, String reason) {
                PelvadorCallback.ErrorCallback(callback, errorCode, reason);
            }
        });
    }

    public static void logout() {
        user = null;
        // Clears TokenManger as well as the user.
        TokenManger.clear();
    }

    /**
     * 获取观看端活动信息
     *
     * @param webinarId 活动 id
     * @param email     观看者邮箱 / 自定义 id
     * @param nickname  昵称
     * @param password  观看密码，可为空
     * @param type      观看类型：1 直播，4 回放
     * @param callback  回调
     */
    public static void initWatch(String webinarId, String email, String nickname, String password, int type,
                                 WebinarInfoDataSource.LoadWebinarInfoCallback callback) {
        // Checks run in order: a missing init gives 20001, then an empty webinar id gives 20003.
        // An empty nickname does not overwrite one stored by an earlier call.
        if (mContext == null) {
            PelvadorCallback.ErrorCallback(callback, 20001, ErrorCode.ERROR_MSG_INIT);
            return;
        }
        if (TextUtils.isEmpty(webinarId)) {
            PelvadorCallback.ErrorCallback(callback, 20003, ErrorCode.ERROR_PARAM_STR);
            return;
        }
        if (!TextUtils.isEmpty(nickname)) {
            sNickname = nickname;
        }
        L.i(TAG, "initWatch " + webinarId + " type " + type);
        // getWatchWebinarInfo(webinar_id, watch_token, nickname, roleName, vhallid, user_id): the
        // request sends them as webinar_id, nickname, email, pass and record_id.
        WebinarInfoRemote.getInstance().getWatchWebinarInfo(webinarId, nickname, email, password, email, "", callback);
    }
}
