/*
 * Declares the webinar calls. Info loading comes in a watch variant and a broadcast variant, and
 * both report through LoadWebinarInfoCallback. Sign-in and lottery submission report through
 * RequestCallback.
 */
package com.pelvador.business.data.source;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.WebinarInfo;

/**
 * 活动信息数据源
 */
public interface WebinarInfoDataSource {

    /**
     * 活动信息加载回调
     */
    interface LoadWebinarInfoCallback {

        /**
         * Delivers both the raw JSON text and the parsed WebinarInfo.
         */
        void onWebinarInfoLoaded(String jsonStr, WebinarInfo webinarInfo);

        void onError(int errorCode, String errorMsg);
    }

    void getWatchWebinarInfo(String webinar_id, String watch_token, String nickname, String roleName,
                             String vhallid, String user_id, LoadWebinarInfoCallback callback);

    void getBroadcastWebinarInfo(String webinar_id, String access_token, String passwordKey, String nickname,
                                 String vhallid, LoadWebinarInfoCallback callback);

    void performSignIn(String webinar_id, String user_id, String nickname, String sign_id, RequestCallback callback);

    void submitLotteryInfo(String lottery_id, String id, String tel, String name, RequestCallback callback);
}
