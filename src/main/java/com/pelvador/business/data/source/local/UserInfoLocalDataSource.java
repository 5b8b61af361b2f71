/*
 * Keeps the signed-in user's four fields and the appkey in one private preferences file, looked up
 * through the application context on each call. Saving writes the four keys with apply. Loading
 * rebuilds a UserInfo only when user_id is present. Clearing removes the four user keys but leaves
 * the appkey.
 */
package com.pelvador.business.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;

import org.json.JSONObject;

/**
 * 用户信息和 appkey 的本地保存（SharedPreferences）；网络类方法不做处理
 */
public class UserInfoLocalDataSource implements UserInfoDataSource {

    private static final String SP_NAME = "pelvador_user";
    private static UserInfoLocalDataSource INSTANCE;

    private UserInfoLocalDataSource() {
    }

    public static synchronized UserInfoLocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserInfoLocalDataSource();
        }
        return INSTANCE;
    }

    private static SharedPreferences sp(Context context) {
        // Any context works here, since the lookup always goes through the application context.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void saveUserInfo(Context context, UserInfo userInfo) {
        // A null context or a null user is ignored and nothing is written.
        if (context == null || userInfo == null) {
            return;
        }
        // apply updates the in-memory copy at once and writes to disk in the background. Storing a
        // null value removes that key, so a user saved with a null user_id later loads as null.
        sp(context).edit()
                .putString("user_id", userInfo.user_id)
                .putString("account", userInfo.account)
                .putString("avatar", userInfo.avatar)
                .putString("nick_name", userInfo.nick_name)
                .apply();
    }

    @Override
    public void getUserInfoFromRemote(String account, String password, UserInfoCallback callback) {
    }

    /**
     * Returns null when no user was saved.
     */
    @Override
    public UserInfo getUserInfoFromLocal(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = sp(context);
        String userId = sp.getString("user_id", null);
        // user_id marks a saved user; without it the other keys are not read, even if they are
        // present.
        if (userId == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        info.user_id = userId;
        // Missing fields come back as "" rather than null.
        info.account = sp.getString("account", "");
        info.avatar = sp.getString("avatar", "");
        info.nick_name = sp.getString("nick_name", "");
        return info;
    }

    @Override
    public void saveAppkey(Context mContext, String appkey) {
        if (mContext != null) {
            sp(mContext).edit().putString("appkey", appkey).apply();
        }
    }

    @Override
    public String getAppkey(Context mContext) {
        // Returns null both for a null context and when no appkey was ever saved.
        return mContext == null ? null : sp(mContext).getString("appkey", null);
    }

    @Override
    public void clearUserInfo(Context context) {
        if (context != null) {
            // The appkey key is not in this list, so the appkey survives clearUserInfo.
            sp(context).edit().remove("user_id").remove("account").remove("avatar").remove("nick_name").apply();
        }
    }

    @Override
    public void sendChat(String roomId, String token, String content, RequestCallback callback) {
    }

    @Override
    public void sendCustom(String webinar_id, String token, JSONObject data, RequestCallback callback) {
    }

    @Override
    public void sendComment(String webinarId, String comment, String userId, RequestCallback callback) {
    }

    @Override
    public void sendQuestion(String templateId, String webinarId, String content, RequestCallback callback) {
    }
}
