/*
 * Management calls for an interactive room: answering speak applications and invitations, applying
 * and cancelling, device status, main speaker, mic control, kick-out, banning, muting and hand
 * raising. Each reports asynchronously. Actions use RequestCallback, while the paged document and
 * user lists return typed data through RequestDataCallbackV2.
 */
package com.pelvador.business.core;

import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.RequestDataCallbackV2;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;

/**
 * 互动房间的管理接口
 */
public interface IInteractiveNetApi {

    void agreeApply(String roomId, String userId, RequestCallback callback);

    void rejectApply(String roomId, String userId, RequestCallback callback);

    void agreeInvite(String roomId, RequestCallback callback);

    void rejectInvite(String roomId, RequestCallback callback);

    void apply(String roomId, RequestCallback callback);

    void cancelApply(String roomId, RequestCallback callback);

    void setDeviceStatus(String roomId, String userId, String doc, String pdf, RequestCallback callback);

    /**
     * Pages by pageNum and pageSize. docId is passed alongside the webinar and room ids.
     */
    void getDocList(String webinarId, String roomId, int pageNum, int pageSize, String docId, RequestDataCallbackV2<DocListInfoData> callback);

    void setMainSpeaker(String roomId, String userId, RequestCallback callback);

    void downMic(String roomId, String userId, RequestCallback callback);

    void inviteUserSpeak(String roomId, String userId, RequestCallback callback);

    /**
     * Limited and online users share one paged request shape and the same typed result.
     */
    void getLimitUserList(String roomId, int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback);

    void getOnlineUserList(String roomId, int pageNum, int pageSize, RequestDataCallbackV2<UserStateListData> callback);

    /**
     * Kick-out and banning identify the user by both userId and thirdPartyUserId within the given
     * channel.
     */
    void setKickOut(String roomId, String channelId, String userId, String thirdPartyUserId, RequestCallback callback);

    void setBanned(String roomId, String channelId, String userId, String thirdPartyUserId, RequestCallback callback);

    void setUserNoSpeak(String roomId, RequestCallback callback);

    void setHandsUp(String roomId, String status, RequestCallback callback);
}
