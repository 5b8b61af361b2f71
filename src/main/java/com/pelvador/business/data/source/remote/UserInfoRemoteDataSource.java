/*
 * Implements the network half of the user-data contract. Login and the chat, custom, comment and
 * question sends are each passed unchanged to the UserInfoNewSource singleton, which makes the
 * request and calls the callback. The storage methods have empty bodies and the two getters return
 * null, so this source holds no user state. It is itself a lazily built synchronized singleton.
 */
package com.pelvador.business.data.source.remote;

import android.content.Context;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.data.source.newremote.UserInfoNewSource;

import org.json.JSONObject;

/**
 * 用户信息的远程数据源，请求由 {@link UserInfoNewSource} 发出；本地保存类方法不做处理
 */
public class UserInfoRemoteDataSource implements UserInfoDataSource {

    private static UserInfoRemoteDataSource INSTANCE;

    private UserInfoRemoteDataSource() {
    }

    public static synchronized UserInfoRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserInfoRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void saveUserInfo(Context context, UserInfo userInfo) {
    }

    @Override
    public void getUserInfoFromRemote(String account, String password, UserInfoCallback callback) {
        // The callback is passed through as is, so its timing and error codes are whatever
        // UserInfoNewSource gives.
        UserInfoNewSource.getInstance().getUserInfoFromRemote(account, password, callback);
    }

    @Override
    public UserInfo getUserInfoFromLocal(Context context) {
        // Always null; stored users come only from the local source.
        return null;
    }

    @Override
    public void saveAppkey(Context mContext, String appkey) {
    }

    @Override
    public String getAppkey(Context mContext) {
        // Always null, for the same reason: the appkey is stored locally.
        return null;
    }

    @Override
    public void clearUserInfo(Context context) {
    }

    @Override
    public void sendChat(String roomId, String token, String content, RequestCallback callback) {
        UserInfoNewSource.getInstance().sendChat(roomId, token, content, callback);
    }

    @Override
    public void sendCustom(String webinar_id, String token, JSONObject data, RequestCallback callback) {
        UserInfoNewSource.getInstance().sendCustom(webinar_id, token, data, callback);
    }

    @Override
    public void sendComment(String webinarId, String comment, String userId, RequestCallback callback) {
        UserInfoNewSource.getInstance().sendComment(webinarId, comment, userId, callback);
    }

    @Override
    public void sendQuestion(String templateId, String webinarId, String content, RequestCallback callback) {
        UserInfoNewSource.getInstance().sendQuestion(templateId, webinarId, content, callback);
    }
}
