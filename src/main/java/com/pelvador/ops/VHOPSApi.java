/*
 * Wraps the operations service's document and messaging endpoints as static, fire-and-forget HTTP
 * calls. Most request methods start from VHAPI.getBaseBuilder(token), or from a multipart builder
 * for uploads, then add their own form fields. They post to a relative path built by
 * VHAPI.getRequest and enqueue the call on VHAPI's shared OkHttp client, so results arrive later
 * on an OkHttp worker thread. A null Callback is replaced by VHAPI.DefaultCallback, so the request
 * is still sent. The log report differs: it builds a GET URL against PelvadorSDK's mLogHost and
 * always uses the default callback.
 */
package com.pelvador.ops;

import android.text.TextUtils;
import android.util.Log;

import com.pelvador.framework.VHAPI;
import com.pelvador.framework.PelvadorSDK;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * 主要实现与运营相关的API接口
 */
public class VHOPSApi {
    private static final String TAG = "VHOPSApi";
    //直播文档消息类型
    public static final String TYPE_DOCUMENT = "service_document";

    /**
     * 发送文档消息
     *
     * @param msg_body   要推送的内容
     * @param token      用户标识
     * @param channel_id 活动ID
     * @param room_id    房间ID，可为空
     * @param callback   httpcallback
     */
    public static void sendDocumentMsg(String msg_body, String token, String channel_id, String room_id, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(token);
        builder.add("body", msg_body).add("type", TYPE_DOCUMENT).add("channel_id", channel_id);
        // TextUtils.isEmpty covers both null and "", so an absent room leaves the field out
        // entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(room_id)) {
            builder.add("room_id", room_id);
        }
        // The path is relative; VHAPI.getRequest turns it and the form body into the actual
        // Request, and the call runs asynchronously, so this method returns before any reply.
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/document/send", builder.build()));
        // Without a caller callback the request still goes out, and its result is handled only by
        // VHAPI.DefaultCallback.
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 获取用户文档根据通道ID
     */
    public static void getWatchDoc(String channel_id, String token, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(token);
        builder.add("channel_id", channel_id);
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/document/get-watch-info", builder.build()));
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }


    /**
     * 获取文档信息
     *
     * @param document_id 文档ID
     * @param token       TOKEN
     * @param callback    httpcallback
     */
    protected static void getDocInfo(String document_id, String token, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(token);
        builder.add("document_id", document_id);
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/document/get-info", builder.build()));
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 发送频道消息
     *
     * @param room_id    活动id
     * @param channel_id 频道id
     * @param token      TOKEN
     * @param callback   httpcallback
     */
    public static void sendSpecial(String room_id, String channel_id, String token, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(token);
        builder.add("room_id", room_id);
        builder.add("channel_id", channel_id);
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/message/send-special", builder.build()));
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * log报告请求
     */
    protected static void docGetLogInfo(String token, Callback callback) {
        // Adds no fields of its own, so the request carries only what the base builder put in for
        // this token.
        FormBody.Builder builder = VHAPI.getBaseBuilder(token);
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/document/get-log-info", builder.build()));
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * 重置观看信息
     */
    public static void resetWatchInfo(String channel_id, String token, Callback callback) {
        FormBody.Builder builder = VHAPI.getBaseBuilder(token);
        builder.add("channel_id", channel_id);
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/document/reset-watch-info", builder.build()));
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }

    /**
     * Query template filled in order: host, k, id, s, bu as a decimal integer, token; for example
     * bu=3 yields "...&bu=3&token=...".
     */
    private static String formatter = "%s?k=%s&id=%s&s=%s&bu=%d&token=%s";

    /**
     * Returns null for null input, which String.format then writes as the text "null" in the
     * query. Spaces become "+" and reserved characters such as "&" become "%26", so a value cannot
     * split into extra query parameters.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 日志上报，以GET请求发送到日志服务地址
     */
    protected static void uploadLog(String k, String id, String s, int bu, String token) {
        // The values are URL-encoded into the query, and the request is sent as a plain GET.
        String requestUrl = String.format(formatter, PelvadorSDK.getInstance().mLogHost, encodeQueryValue(k), encodeQueryValue(id), encodeQueryValue(s), bu, encodeQueryValue(token));
        Log.e(TAG, "log url->" + PelvadorSDK.getInstance().mLogHost);
        // Built as a plain GET with no form body, unlike the other requests in this class.
        Request request = new Request.Builder().url(requestUrl).build();
        Call call = VHAPI.getOkHttpClient().newCall(request);
        call.enqueue(new VHAPI.DefaultCallback());
    }


    /**
     * 上传文档资料
     *
     * @param filePath     文件地址
     * @param fName        文件名，为空时使用文件本身的名称
     * @param token        用户标识
     * @param callback     httpcallback
     * @param listener     上传回调监听
     */
    protected static void upload(String filePath, String fName, String token, VHAPI.ProgressRequestBody.ProgressListener listener, Callback callback) {
        File file = new File(filePath);
        String fileName = fName;
        // An empty or null fName falls back to the file's own name; for example,
        // "/sdcard/docs/a.pdf" uploads as "a.pdf".
        if (TextUtils.isEmpty(fName)) {
            fileName = file.getName();
        }
        // The file goes in the "document" part as application/octet-stream, wrapped in
        // VHAPI.ProgressRequestBody so the listener can be told how the upload is progressing.
        MultipartBody.Builder builder = VHAPI.getMultipartBodyBuild(token)
                .addFormDataPart("document",
                        fileName,
                        new VHAPI.ProgressRequestBody("application/octet-stream",
                                file, listener));
        Call call = VHAPI.getOkHttpClient().newCall(VHAPI.getRequest("v2/document/upload", builder.build()));
        if (null == callback) {
            call.enqueue(new VHAPI.DefaultCallback());
        } else {
            call.enqueue(callback);
        }
    }
}
