/*
 * Gives a base for interactive room operations in which every request method reports
 * ERROR_NOT_SUPPORT with MSG_NOT_SUPPORT through its callback, and the two beautify setters do
 * nothing. A subclass overrides only the operations its room type handles. Any operation it leaves
 * alone keeps failing through the callback, so callers get a reported error rather than silence.
 * The two notSupport overloads cover the plain callback type and the data-carrying one.
 */
package com.pelvador.business_interactive;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;

/**
 * 互动直播的房间管理操作。默认实现回调错误 20000（不支持），由支持的房间类型覆盖。
 */
abstract class RtcInternal {

    public static final int ERROR_NOT_SUPPORT = 20000;
    public static final String MSG_NOT_SUPPORT = "not supported";

    /**
     * Skips a null callback, so callers may pass null when they do not need the outcome.
     */
    protected static void notSupport(RequestCallback callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_SUPPORT, MSG_NOT_SUPPORT);
        }
    }

    /**
     * Works like the plain overload for callbacks that would carry data. onError is called without
     * data, so the wildcard type argument never matters here.
     */
    protected static void notSupport(RequestDataCallbackV2<?> callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_SUPPORT, MSG_NOT_SUPPORT);
        }
    }

    public void agreeApply(String userId, RequestCallback callback) {
        notSupport(callback);
    }

    public void rejectApply(String userId, RequestCallback callback) {
        notSupport(callback);
    }

    public void rejectInvite(RequestCallback callback) {
        notSupport(callback);
    }

    public void agreeInvite(RequestCallback callback) {
        notSupport(callback);
    }

    public void switchDevice(String userId, String doc, String pdf, RequestCallback callback) {
        notSupport(callback);
    }

    public void getDocList(int pageNum, int pageSize, String docId, RequestDataCallbackV2<DocListInfoData> callback) {
        notSupport(callback);
    }

    public void setMainSpeaker(String userId, RequestCallback callback) {
        notSupport(callback);
    }

    public void downMic(String userId, RequestCallback callback) {
        notSupport(callback);
    }

    public void invite(String userId, RequestCallback callback) {
        notSupport(callback);
    }

    public void getLimitUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        notSupport(callback);
    }

    public void getOnlineUserList(int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        notSupport(callback);
    }

    public void setKickOut(String uid, String third_party_user_id, RequestCallback callback) {
        notSupport(callback);
    }

    public void setBanned(String uid, String third_party_user_id, RequestCallback callback) {
        notSupport(callback);
    }

    public void setUserNoSpeak(RequestCallback callback) {
        notSupport(callback);
    }

    public void cancelApply(RequestCallback callback) {
        notSupport(callback);
    }

    public void apply(RequestCallback callback) {
        notSupport(callback);
    }

    public void setHandsUp(String uid, RequestCallback callback) {
        notSupport(callback);
    }

    /**
     * These two setters take no callback, so an unsupported beautify setting is silently ignored
     * instead of reported.
     */
    public void setEnableBeautify(boolean beautify) {
    }

    public void setBeautifyLevel(int level) {
    }
}
