/*
 * Builds signed requests for mic, invitation, device, permission, ban and kick actions, plus paged
 * user and document lists. Every method starts from a map holding the room id, adds its own fields
 * and goes through one of two post helpers, which sign the map, build the request and attach a
 * CoreNetCallback that is untyped for actions and typed for lists.
 */
package com.pelvador.vhss.network;

import android.text.TextUtils;

import com.pelvador.httpclient.api.VHNetApi;
import com.pelvador.vhss.CallBack;
import com.pelvador.vhss.data.DocListInfoData;
import com.pelvador.vhss.data.UserStateListData;
import com.pelvador.vhss.netutils.CoreNetCallback;

import java.util.HashMap;

/**
 * 互动（上下麦、邀请、设备、禁言、踢出）相关接口请求类
 */
public class InteractNetworkRequest extends BaseNetwork {

    private static HashMap<String, String> roomParams(String roomId) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty room id is sent as empty; otherwise surrounding spaces are trimmed.
        params.put("room_id", TextUtils.isEmpty(roomId) ? "" : roomId.trim());
        return params;
    }

    private static void post(HashMap<String, String> params, String path, CallBack callBack) {
        // Untyped: on success the caller gets the whole response text as a String.
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), path), new CoreNetCallback(callBack));
    }

    private static void post(HashMap<String, String> params, String path, CallBack callBack, Class<?> clazz) {
        // Typed: data is parsed into clazz, and a reply without data becomes onError(-1, "no
        // data").
        VHNetApi.getNetApi().doPost(getBaseRequest(getSignParam(params), path), new CoreNetCallback(callBack, clazz));
    }

    /**
     * 上报设备状态
     *
     * @param roomId 房间id
     * @param status 设备状态，"1" 可用
     */
    public static void setDevice(String roomId, String status, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        // The device type is fixed; status is passed as given, and null becomes empty during
        // signing.
        params.put("type", "1");
        params.put("status", status);
        post(params, "interacts/room/set-device", callBack);
    }

    /**
     * 申请上麦
     */
    public static void apply(String roomId, CallBack callBack) {
        // Apply, cancel-apply and the two invite answers send only the room id; the path alone
        // picks the action.
        post(roomParams(roomId), "interacts/inav/apply", callBack);
    }

    /**
     * 取消申请
     */
    public static void cancelApply(String roomId, CallBack callBack) {
        post(roomParams(roomId), "interacts/inav/cancel-apply", callBack);
    }

    /**
     * 同意上麦邀请
     */
    public static void agreeInvite(String roomId, CallBack callBack) {
        post(roomParams(roomId), "interacts/inav/agree-invite", callBack);
    }

    /**
     * 拒绝上麦邀请
     */
    public static void rejectInvite(String roomId, CallBack callBack) {
        post(roomParams(roomId), "interacts/inav/reject-invite", callBack);
    }

    /**
     * 同意用户的上麦申请
     */
    public static void agreeApply(String roomId, String userId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        // The target user goes in receive_account_id, the key every action aimed at another user
        // sends.
        params.put("receive_account_id", userId);
        post(params, "interacts/inav/agree-apply", callBack);
    }

    /**
     * 拒绝用户的上麦申请
     */
    public static void rejectApply(String roomId, String userId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("receive_account_id", userId);
        post(params, "interacts/inav/reject-apply", callBack);
    }

    /**
     * 邀请用户上麦
     */
    public static void inviteUserSpeak(String roomId, String userId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("receive_account_id", userId);
        post(params, "interacts/inav/invite", callBack);
    }

    /**
     * 上麦
     */
    public static void speak(String roomId, CallBack callBack) {
        post(roomParams(roomId), "interacts/inav-user/speak", callBack);
    }

    /**
     * 自己下麦
     */
    public static void ownerNoSpeak(String roomId, CallBack callBack) {
        post(roomParams(roomId), "interacts/inav-user/nospeak", callBack);
    }

    /**
     * 设置用户下麦
     */
    public static void downMic(String roomId, String userId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("receive_account_id", userId);
        // Same path as ownerNoSpeak; the only difference is the added receive_account_id.
        post(params, "interacts/inav-user/nospeak", callBack);
    }

    /**
     * 设置主讲人
     */
    public static void setMainSpeaker(String roomId, String userId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("receive_account_id", userId);
        post(params, "interacts/room/set-main-screen", callBack);
    }

    /**
     * 设置用户的文档、白板权限
     */
    public static void setDeviceStatus(String roomId, String userId, String doc, String pdf, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("receive_account_id", userId);
        params.put("doc_permission", doc);
        params.put("pdf_permission", pdf);
        post(params, "interacts/room/set-doc-permission", callBack);
    }

    /**
     * 开启或关闭举手
     *
     * @param status "1" 开启，"0" 关闭
     */
    public static void setHandsUp(String roomId, String status, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("status", status);
        post(params, "interacts/inav/set-handsup", callBack);
    }

    /**
     * 踢出用户
     */
    public static void setKickOut(String roomId, String channelId, String userId, String thirdPartyUserId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        // Kick and ban send the same four identifiers and differ only in path.
        params.put("channel_id", channelId);
        params.put("receive_account_id", userId);
        params.put("third_party_user_id", thirdPartyUserId);
        post(params, "interacts/chat-user/set-kicked", callBack);
    }

    /**
     * 禁言用户
     */
    public static void setBanned(String roomId, String channelId, String userId, String thirdPartyUserId, CallBack callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("channel_id", channelId);
        params.put("receive_account_id", userId);
        params.put("third_party_user_id", thirdPartyUserId);
        post(params, "interacts/chat-user/set-banned", callBack);
    }

    /**
     * 受限（禁言 / 踢出）用户列表
     */
    public static void getLimitUserList(String roomId, int pageNum, int pageSize, CallBack<UserStateListData> callBack) {
        HashMap<String, String> params = roomParams(roomId);
        // Page becomes an offset: page 2 with size 50 gives pos 50, and page 0 counts as page 1.
        params.put("pos", String.valueOf(Math.max(pageNum - 1, 0) * pageSize));
        params.put("limit", String.valueOf(pageSize));
        // data is parsed into UserStateListData, the same class the online list uses.
        post(params, "interacts/chat-user/get-banned-kicked-list", callBack, UserStateListData.class);
    }

    /**
     * 在线用户列表
     */
    public static void getOnlineUserList(String roomId, int pageNum, int pageSize, CallBack<UserStateListData> callBack) {
        HashMap<String, String> params = roomParams(roomId);
        params.put("pos", String.valueOf(Math.max(pageNum - 1, 0) * pageSize));
        params.put("limit", String.valueOf(pageSize));
        // Same paging and result type as the limited list, on the online-list path.
        post(params, "interacts/chat-user/get-online-list", callBack, UserStateListData.class);
    }

    /**
     * 文档列表
     */
    public static void getDocList(String webinarId, String roomId, int pageNum, int pageSize, String docId, CallBack<DocListInfoData> callBack) {
        HashMap<String, String> params = roomParams(roomId);
        // The webinar id is trimmed like the room id.
        params.put("webinar_id", TextUtils.isEmpty(webinarId) ? "" : webinarId.trim());
        params.put("pos", String.valueOf(Math.max(pageNum - 1, 0) * pageSize));
        params.put("limit", String.valueOf(pageSize));
        // document_id is added only when given, so without it the key is absent from the signed
        // parameters.
        if (!TextUtils.isEmpty(docId)) {
            params.put("document_id", docId);
        }
        // Parsed into DocListInfoData; callers get onError when data is missing or malformed.
        post(params, "interacts/document/get-list", callBack, DocListInfoData.class);
    }
}
