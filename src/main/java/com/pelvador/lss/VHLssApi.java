/*
 * Wraps room-info HTTP calls made through VHAPI's shared OkHttp client. The two room methods add
 * room_id to VHAPI's base form, build the request with VHAPI.getRequest for a relative path and
 * enqueue it asynchronously, using VHAPI.DefaultCallback when the caller passes no callback.
 * getDispatchURL instead blocks on a plain GET and returns the body text, or the given default
 * when the input is empty, the status is not successful or I/O fails.
 */
package com.pelvador.lss;

import android.text.TextUtils;

import com.pelvador.framework.VHAPI;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播sdk 信息获取
 */
public class VHLssApi {
    /**
     * service_type value that VHFastLivePlayer.onMessage accepts; the other three constants are
     * values of that message's data.type field.
     */
    public static final String TYPE_ROOM = "service_room";
    public static final String TYPE_STREAM_START = "live_start";//开始推流
    public static final String TYPE_STREAM_STOP = "live_over";//结束推流
    public static final String TYPE_STREAM_CONVERT = "live_converted";//流转码完成

    /**
     * 获取推流信息
     *
     * @param roomId      房间号
     * @param callback    结果回调
     * @param accessToken 访问标识
     */
    public static void getPublishInfo(String roomId, String accessToken, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(accessToken)
                .add("room_id", String.valueOf(roomId));
        Call call = VHAPI.getOkHttpClient().newCall(
                VHAPI.getRequest("v2/room/get-publish-info", builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 获取播放信息
     *
     * @param roomId      房间号
     * @param callback    结果回调
     * @param accessToken 访问标识
     */
    public static void getWatchLiveInfo(String roomId, String accessToken, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(accessToken)
                .add("room_id", String.valueOf(roomId));
        Call call = VHAPI.getOkHttpClient().newCall(
                VHAPI.getRequest("v2/room/get-watch-info", builder.build()));
        if (callback == null) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 同步请求分发地址，请求失败时返回默认地址
     *
     * @param dispatchURL 请求URL
     * @param defaultURL  默认地址
     */
    public static String getDispatchURL(String dispatchURL, String defaultURL) {
        // An empty or null dispatchURL skips the network entirely, so the caller gets defaultURL
        // back unchanged.
        if (TextUtils.isEmpty(dispatchURL)) {
            return defaultURL;
        }
        String ret = defaultURL;
        Request request = new Request.Builder().url(dispatchURL).build();
        try {
            // execute() is synchronous and blocks the calling thread until the reply arrives, so
            // this method must run off the Android main thread.
            Response response = VHAPI.getOkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                ret = response.body().string();
                return ret;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
