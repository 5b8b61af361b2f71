/*
 * Splits user-data calls between two sources. Save, load, clear and the appkey methods go to the
 * local source; login and the four sends go to the remote source. It adds no caching or logic of
 * its own, so results and callback threads are whatever the chosen source gives. It is a
 * process-wide singleton built on the first getInstance call.
 */
package com.pelvador.business.data.source;

import android.content.Context;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;

import org.json.JSONObject;

/**
 * 用户信息仓库：网络请求交给远程数据源，保存与读取交给本地数据源
 */
public class UserInfoRepository implements UserInfoDataSource {

    private static UserInfoRepository INSTANCE;

    private final UserInfoDataSource mRemote;
    private final UserInfoDataSource mLocal;

    private UserInfoRepository(UserInfoDataSource remote, UserInfoDataSource local) {
        this.mRemote = remote;
        this.mLocal = local;
    }

    /**
     * The first call fixes both sources. Later calls return the same instance and ignore their
     * arguments, and this class has no method to reset it.
     */
    public static synchronized UserInfoRepository getInstance(UserInfoDataSource remote, UserInfoDataSource local) {
        if (INSTANCE == null) {
            INSTANCE = new UserInfoRepository(remote, local);
        }
        return INSTANCE;
    }

    @Override
    public void saveUserInfo(Context context, UserInfo userInfo) {
        // Saving goes only to the local source; the remote source is not told.
        mLocal.saveUserInfo(context, userInfo);
    }

    @Override
    public void getUserInfoFromRemote(String account, String password, final UserInfoCallback callback) {
        // Login is remote only and its result is not saved here. A caller that wants the user kept
        // must call saveUserInfo itself.
        mRemote.getUserInfoFromRemote(account, password, callback);
    }

    @Override
    public UserInfo getUserInfoFromLocal(Context context) {
        // With the local source this returns null when no user_id is stored.
        return mLocal.getUserInfoFromLocal(context);
    }

    @Override
    public void saveAppkey(Context mContext, String appkey) {
        mLocal.saveAppkey(mContext, appkey);
    }

    @Override
    public String getAppkey(Context mContext) {
        return mLocal.getAppkey(mContext);
    }

    @Override
    public void clearUserInfo(Context context) {
        // With the local source only the four user fields are removed; the appkey stays stored.
        mLocal.clearUserInfo(context);
    }

    @Override
    public void sendChat(String roomId, String token, String content, RequestCallback callback) {
        // Chat and the other sends below go straight to the remote source, with no local record.
        mRemote.sendChat(roomId, token, content, callback);
    }

    @Override
    public void sendCustom(String webinar_id, String token, JSONObject data, RequestCallback callback) {
        mRemote.sendCustom(webinar_id, token, data, callback);
    }

    @Override
    public void sendComment(String webinarId, String comment, String userId, RequestCallback callback) {
        mRemote.sendComment(webinarId, comment, userId, callback);
    }

    @Override
    public void sendQuestion(String templateId, String webinarId, String content, RequestCallback callback) {
        mRemote.sendQuestion(templateId, webinarId, content, callback);
    }
}
