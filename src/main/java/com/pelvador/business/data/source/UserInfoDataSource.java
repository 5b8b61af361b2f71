/*
 * Declares one contract that covers both user-data storage and user network calls. Storage means
 * saving, loading and clearing the user and the appkey. Network means login and the chat, custom,
 * comment and question sends. UserInfoLocalDataSource implements the storage half and
 * UserInfoRemoteDataSource the network half, and UserInfoRepository sends each method to the
 * matching one.
 */
package com.pelvador.business.data.source;

import android.content.Context;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;

import org.json.JSONObject;

/**
 * 用户信息数据源
 */
public interface UserInfoDataSource {

    /**
     * 登录结果回调
     */
    interface UserInfoCallback {

        void onSuccess(UserInfo userInfo);

        void onError(int errorCode, String reason);
    }

    void saveUserInfo(Context context, UserInfo userInfo);

    void getUserInfoFromRemote(String account, String password, UserInfoCallback callback);

    UserInfo getUserInfoFromLocal(Context context);

    void saveAppkey(Context mContext, String appkey);

    String getAppkey(Context mContext);

    void clearUserInfo(Context context);

    void sendChat(String roomId, String token, String content, RequestCallback callback);

    void sendCustom(String webinar_id, String token, JSONObject data, RequestCallback callback);

    void sendComment(String webinarId, String comment, String userId, RequestCallback callback);

    void sendQuestion(String templateId, String webinarId, String content, RequestCallback callback);
}
