/*
 * Sends the server calls behind the interactive room features. Each method builds a form body from
 * VHAPI.getBaseBuilder plus its own fields, wraps it with VHAPI.getRequest for a fixed endpoint
 * path, and enqueues it on the OkHttp client from VHAPI. The calls are asynchronous: the method
 * returns at once, and the reply reaches the given Callback on an OkHttp thread. A null callback
 * is replaced by a VHAPI.DefaultCallback, and onLeave always uses one. The class keeps no state of
 * its own.
 */
package com.pelvador.ilss;

import android.text.TextUtils;

import com.pelvador.framework.VHAPI;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

/**
 * All members are static; the request methods are protected, so only this package and subclasses
 * can call them, while forceLeaveRoom is public.
 */
public class VHInteractiveApi {
    /**
     * 该类型的播放模式为普通互动
     */
    public static final String TYPE_INAV = "Inav";

    /**
     * 查询权限
     */
    protected static void getPermission(String accessToken, String roomId,
                                        String appId, Callback callback) {
        // Unlike the other calls, this one keys the base builder with roomId, and the access token
        // and app id go into the resourse_id and permission fields.
        FormBody.Builder builder = VHAPI.getBaseBuilder(roomId)
                .add("resourse_id", accessToken)
                .add("permission", appId);
        Call call = VHAPI.getOkHttpClient()
                .newCall(VHAPI
                        .getRequest("v2/inav/get-access-token-permission",
                                builder.build()));
        // A null callback falls back to VHAPI.DefaultCallback, so the call is still enqueued with
        // a handler; every method below repeats this choice.
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     *获取该房间信息
     */
    protected static void getRoomInfo(String roomId, String appId,
                                      String resourse_id, String mode, String role,
                                      Callback callback) {
        // appId keys the base builder and roomId is sent as inav_id; VHOTOInteractive.init passes
        // a null resourse_id, mode rtc and role administrator, so only mode and role are added
        // there.
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId).add("inav_id", roomId);
        // TextUtils.isEmpty treats null and "" alike, so an absent optional value is left out of
        // the form and not sent blank.
        if (!TextUtils.isEmpty(resourse_id)) {
            builder.add("room_id", resourse_id);
        }
        if (!TextUtils.isEmpty(mode)) {
            builder.add("mode", mode);
        }

        if (!TextUtils.isEmpty(role)) {
            builder.add("role", role);
        }
        Call call = VHAPI.getOkHttpClient()
                        .newCall(
                                VHAPI.getRequest(
                                        "v2/inav/get-inav-info",
                                        builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 获取连麦列表
     */
    protected static void getRoomMember(String roomId, String appId, Callback callback) {
        // Asks for the member list of inav_id roomId; VHOTOInteractive.getMembers passes its
        // caller's callback straight through to here.
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId).add("inav_id", roomId);
        Call call = VHAPI.getOkHttpClient()
                        .newCall(
                                VHAPI.getRequest(
                                        "v2/inav/inav-user-list",
                                        builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }


    /**
     * Takes no callback, so the reply always goes to a DefaultCallback and the caller never learns
     * the outcome.
     */
    protected static void onLeave(String roomId, String appId) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId);
        Call call = VHAPI.getOkHttpClient()
                .newCall(
                        VHAPI.getRequest(
                                "v2/inav/leave-inav",
                                builder.build()));
        call.enqueue(new VHAPI.DefaultCallback());
    }


    /**
     * userId goes out as stream_id and type as a decimal string; for example, VHOTOInteractive's
     * STATUS_LEAVE of 2 is sent as type=2.
     */
    protected static void onStateChanged(String roomId, String appId, String userId, int type, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("stream_id", userId)
                .add("type", String.valueOf(type));

        Call call = VHAPI.getOkHttpClient()
                .newCall(
                        VHAPI.getRequest(
                                "v2/inav/user-publish-callback",
                                builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * Same shape as onStateChanged, but userId is sent in the room_id field and the call goes to a
     * different endpoint.
     */
    protected static void onBrocast(String roomId, String appId, String userId, int type, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("room_id", userId)
                .add("type", String.valueOf(type));

        Call call = VHAPI.getOkHttpClient()
                .newCall(
                        VHAPI.getRequest(
                                "v2/inav/publish-another-config",
                                builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * Sends only the base fields and inav_id, asking the server to let the caller publish in that
     * room.
     */
    protected static void reqPush(String roomId, String appId, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId);
        Call call = VHAPI.getOkHttpClient()
                        .newCall(
                                VHAPI.getRequest(
                                        "v2/inav/apply-inav-publish",
                                        builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * Answers another user's publish request: userId becomes audit_user_id and type becomes
     * audit_type as a decimal string.
     */
    protected static void checkPushReq(String roomId, String appId, String userId, int type, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("audit_user_id", userId)
                .add("audit_type", String.valueOf(type));
        Call call = VHAPI.getOkHttpClient()
                        .newCall(
                                VHAPI.getRequest(
                                        "v2/inav/audit-inav-publish",
                                        builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }


    /**
     * The invitee's id travels as askfor_third_user_id; VHOTOInteractive.OTOCall passes a callback
     * that blocks its caller until this reply arrives.
     */
    protected static void invitePush(String roomId, String appId, String userId, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("askfor_third_user_id", userId);
        Call call = VHAPI.getOkHttpClient()
                        .newCall(
                                VHAPI.getRequest(
                                        "v2/inav/askfor-inav-publish",
                                        builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }


    /**
     * kickoutPush and kickoutRoom send the same fields, kick_user_id and a decimal type, and
     * differ only in endpoint path.
     */
    protected static void kickoutPush(String roomId, String appId, String userId, int type, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("kick_user_id", userId)
                .add("type", String.valueOf(type));
        Call call = VHAPI.getOkHttpClient()
                        .newCall(
                                VHAPI.getRequest(
                                        "v2/inav/kick-inav-stream",
                                        builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }


    /**
     * Same fields as kickoutPush, posted to kick-inav instead of kick-inav-stream.
     */
    protected static void kickoutRoom(String roomId, String appId, String userId, int type, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("kick_user_id", userId)
                .add("type", String.valueOf(type));
        Call call = VHAPI.getOkHttpClient()
                .newCall(
                        VHAPI.getRequest(
                                "v2/inav/kick-inav",
                                builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }


    /**
     * Sends no type field; its null test is written the other way round but picks the callback the
     * same way as the other methods.
     */
    public static void forceLeaveRoom(String roomId, String appId, String userId, Callback callback) {
        FormBody.Builder builder = VHAPI
                .getBaseBuilder(appId)
                .add("inav_id", roomId)
                .add("kick_user_id", userId);
        Call call = VHAPI.getOkHttpClient()
                .newCall(
                        VHAPI.getRequest(
                                "v2/inav/leave-room-force-inav",
                                builder.build()));
        if (callback != null) {
            call.enqueue(callback);
        } else {
            call.enqueue(new VHAPI.DefaultCallback());
        }
    }
}
