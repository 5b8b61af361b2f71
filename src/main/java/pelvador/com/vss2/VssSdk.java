/*
 * Holds process-wide settings for the room calls in a lazily created singleton: the application
 * context, app id, user id, nickname, avatar and service host. BasePresenter puts the app id and
 * user id into every request's common parameters and puts the host in front of each path, so init
 * and setHost must run before any manager sends a request. Every string setter turns null into "",
 * so readers never get a null string.
 */
package pelvador.com.vss2;

import android.content.Context;
import android.text.TextUtils;

/**
 * vss 房间接口的入口：应用 id、用户和服务地址。
 * <p>
 * 服务地址不写在代码中，由应用通过 {@link #setHost(String)} 设置（应用配置中的地址）。
 */
public class VssSdk {

    private static volatile VssSdk sInstance;

    private Context mContext;
    private String mAppId = "";
    private String mUserId = "";
    private String mNickName = "";
    private String mAvatar = "";
    private String mHost = "";

    private VssSdk() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static VssSdk getInstance() {
        if (sInstance == null) {
            synchronized (VssSdk.class) {
                if (sInstance == null) {
                    sInstance = new VssSdk();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String userId) {
        // Keeps the application context, so the singleton does not keep an Activity alive; a null
        // context stays null.
        mContext = context == null ? null : context.getApplicationContext();
        mUserId = userId == null ? "" : userId;
    }

    /**
     * Sets the app id, then delegates, so both overloads store the context and user id the same
     * way.
     */
    public void init(Context context, String appId, String userId) {
        mAppId = appId == null ? "" : appId;
        init(context, userId);
    }

    public Context getContext() {
        return mContext;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId == null ? "" : appId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        mNickName = nickName == null ? "" : nickName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar == null ? "" : avatar;
    }

    /**
     * 设置服务地址，例如 "https://host/vss/"；缺少结尾的 '/' 时自动补上
     */
    public void setHost(String host) {
        if (host == null) {
            host = "";
        }
        if (!TextUtils.isEmpty(host) && !host.endsWith("/")) {
            host = host + "/";
        }
        mHost = host;
    }

    public String getHost() {
        return mHost;
    }
}
