/*
 * Implements the interactive network API by passing each call to the matching static method of
 * InteractNetworkRequest and adapting the callback on the way. Calls that report only success or
 * failure wrap their RequestCallback in VhssSimpleCallBack. The three list calls (documents,
 * limited users, online users) use the generic data helper, so the typed result reaches a
 * RequestDataCallbackV2 unchanged. The class keeps no state, so one instance can serve any number
 * of calls.
 */
package com.pelvador.business.impl;

import com.pelvador.business.core.IInteractiveNetApi;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;
import com.pelvador.vhss.network.InteractNetworkRequest;

/**
 * Package-private; instances come from PelvadorNetApiFactory.
 */
class InteractiveInternalApi implements IInteractiveNetApi {

    /**
     * Adapts a typed RequestDataCallbackV2 to a vhss CallBack of the same type and passes the
     * result object as is, with no JSON step. With a null callback the request is still sent, but
     * neither outcome is reported.
     */
    private static <T> CallBack<T> data(final RequestDataCallbackV2<T> callback) {
        return new CallBack<T>() {
            @Override
            public void onSuccess(T result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        };
    }

    @Override
    public void agreeApply(String roomId, String userId, RequestCallback callback) {
        // A VhssSimpleCallBack built from a RequestCallback signals only success or failure; the
        // result body is not passed on.
        InteractNetworkRequest.agreeApply(roomId, userId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void rejectApply(String roomId, String userId, RequestCallback callback) {
        InteractNetworkRequest.rejectApply(roomId, userId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void agreeInvite(String roomId, RequestCallback callback) {
        InteractNetworkRequest.agreeInvite(roomId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void rejectInvite(String roomId, RequestCallback callback) {
        InteractNetworkRequest.rejectInvite(roomId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void apply(String roomId, RequestCallback callback) {
        InteractNetworkRequest.apply(roomId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void cancelApply(String roomId, RequestCallback callback) {
        InteractNetworkRequest.cancelApply(roomId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void setDeviceStatus(String roomId, String userId, String doc, String pdf, RequestCallback callback) {
        InteractNetworkRequest.setDeviceStatus(roomId, userId, doc, pdf, new VhssSimpleCallBack(callback));
    }

    @Override
    public void getDocList(String webinarId, String roomId, int pageNum, int pageSize, String docId, RequestDataCallbackV2<DocListInfoData> callback) {
        // pageNum, pageSize and docId go to the request unchanged; this layer checks no ranges.
        InteractNetworkRequest.getDocList(webinarId, roomId, pageNum, pageSize, docId, data(callback));
    }

    @Override
    public void setMainSpeaker(String roomId, String userId, RequestCallback callback) {
        InteractNetworkRequest.setMainSpeaker(roomId, userId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void downMic(String roomId, String userId, RequestCallback callback) {
        InteractNetworkRequest.downMic(roomId, userId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void inviteUserSpeak(String roomId, String userId, RequestCallback callback) {
        InteractNetworkRequest.inviteUserSpeak(roomId, userId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void getLimitUserList(String roomId, int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        InteractNetworkRequest.getLimitUserList(roomId, pageNum, pageSize, data(callback));
    }

    @Override
    public void getOnlineUserList(String roomId, int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback) {
        InteractNetworkRequest.getOnlineUserList(roomId, pageNum, pageSize, data(callback));
    }

    @Override
    public void setKickOut(String roomId, String channelId, String userId, String thirdPartyUserId, RequestCallback callback) {
        InteractNetworkRequest.setKickOut(roomId, channelId, userId, thirdPartyUserId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void setBanned(String roomId, String channelId, String userId, String thirdPartyUserId, RequestCallback callback) {
        InteractNetworkRequest.setBanned(roomId, channelId, userId, thirdPartyUserId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void setUserNoSpeak(String roomId, RequestCallback callback) {
        // The names differ here: setUserNoSpeak sends ownerNoSpeak, with the room id only and no
        // user id.
        InteractNetworkRequest.ownerNoSpeak(roomId, new VhssSimpleCallBack(callback));
    }

    @Override
    public void setHandsUp(String roomId, String status, RequestCallback callback) {
        // status is sent as given; its value is not checked here.
        InteractNetworkRequest.setHandsUp(roomId, status, new VhssSimpleCallBack(callback));
    }
}
