/*
 * Forwards every webinar call unchanged to the single remote source it was built with, with no
 * caching. The instance is a synchronized lazy singleton. destroyInstance drops it, so the next
 * getInstance builds a fresh one with whatever source is passed then.
 */
package com.pelvador.business.data.source;

import com.pelvador.business.data.RequestCallback;

/**
 * 活动信息仓库，请求交给远程数据源
 */
public class WebinarInfoRepository implements WebinarInfoDataSource {

    private static WebinarInfoRepository INSTANCE;

    private final WebinarInfoDataSource mRemote;

    private WebinarInfoRepository(WebinarInfoDataSource remote) {
        this.mRemote = remote;
    }

    /**
     * Until destroyInstance runs, later calls ignore their remote argument and keep using the
     * first source.
     */
    public static synchronized WebinarInfoRepository getInstance(WebinarInfoDataSource remote) {
        if (INSTANCE == null) {
            INSTANCE = new WebinarInfoRepository(remote);
        }
        return INSTANCE;
    }

    public static synchronized void destroyInstance() {
        // Code that already holds the old instance keeps using it; only later getInstance calls
        // see the change.
        INSTANCE = null;
    }

    @Override
    public void getWatchWebinarInfo(String webinar_id, String watch_token, String nickname, String roleName,
                                    String vhallid, String user_id, LoadWebinarInfoCallback callback) {
        mRemote.getWatchWebinarInfo(webinar_id, watch_token, nickname, roleName, vhallid, user_id, callback);
    }

    @Override
    public void getBroadcastWebinarInfo(String webinar_id, String access_token, String passwordKey, String nickname,
                                        String vhallid, LoadWebinarInfoCallback callback) {
        mRemote.getBroadcastWebinarInfo(webinar_id, access_token, passwordKey, nickname, vhallid, callback);
    }

    @Override
    public void performSignIn(String webinar_id, String user_id, String nickname, String sign_id, RequestCallback callback) {
        mRemote.performSignIn(webinar_id, user_id, nickname, sign_id, callback);
    }

    @Override
    public void submitLotteryInfo(String lottery_id, String id, String tel, String name, RequestCallback callback) {
        mRemote.submitLotteryInfo(lottery_id, id, tel, name, callback);
    }
}
