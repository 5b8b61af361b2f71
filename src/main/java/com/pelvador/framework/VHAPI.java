/*
 * Static helpers that build and send POST requests to the SDK's API host. Form and multipart
 * bodies are pre-filled with client, app id, package check, user id, uuid, version and access
 * token, and each request carries the atom header. All identity values are read from the SDK
 * instance at call time, so they are only filled in after init. initSDK, joinChannelId and
 * updateUserId post to v2/init/start, and sendMsg posts to v2/message/send. ProgressRequestBody
 * streams a file upload and reports progress on the main thread. OkHttp clients are created on
 * first use and then reused.
 */
package com.pelvador.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelvador.httpclient.utils.OKHttpUtils;
import com.pelvador.logmanager.L;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Description : 网络请求 统一API
 */

public final class VHAPI {
    private static final String TAG = "VHAPI";
    /**
     * Each client field is built on first use and reused afterwards; the upload client is a
     * separate instance from this one.
     */
    private static OkHttpClient mOkHttpClient;
    private static OkHttpClient uploadClient;
    public static OkHttpClient mCacheClient;
    private final static String client = "android";

    public static OkHttpClient getOkHttpClient() {
        if (null == mOkHttpClient) {
            mOkHttpClient = OKHttpUtils.createOkClient();
        }
        return mOkHttpClient;
    }

    public static OkHttpClient getUploadOKHttpClient() {
        if (null == uploadClient) {
            uploadClient = OKHttpUtils.createOkClient();
        }
        return uploadClient;
    }

    /**
     * uuid falls back to the user id when the device id is empty. A null token becomes the text
     * "null" through String.valueOf.
     */
    public static FormBody.Builder getBaseBuilder(String token) {
        return new FormBody.Builder()
                .add("client", client)
                .add("app_id", PelvadorSDK.getInstance().APP_ID)
                .add("package_check", PelvadorSDK.getInstance().packageCheck)
                .add("third_party_user_id", TextUtils.isEmpty(PelvadorSDK.getInstance().mUserId) ? "" : PelvadorSDK.getInstance().mUserId)
                .add("uuid", TextUtils.isEmpty(PelvadorSDK.getInstance().mIMEI) ? PelvadorSDK.getInstance().mUserId : PelvadorSDK.getInstance().mIMEI)
                .add("version_msg", "2.4.5")
                .add("access_token", String.valueOf(token))
                ;

    }

    /**
     * Carries the same identity fields as getBaseBuilder, as multipart form parts for uploads.
     */
    public static MultipartBody.Builder getMultipartBodyBuild(String token) {
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("client", client)
                .addFormDataPart("app_id", PelvadorSDK.getInstance().APP_ID)
                .addFormDataPart("version_msg", "2.4.5")
                .addFormDataPart("uuid", TextUtils.isEmpty(PelvadorSDK.getInstance().mIMEI) ? PelvadorSDK.getInstance().mUserId : PelvadorSDK.getInstance().mIMEI)
                .addFormDataPart("package_check", PelvadorSDK.getInstance().packageCheck)
                .addFormDataPart("third_party_user_id", TextUtils.isEmpty(PelvadorSDK.getInstance().mUserId) ? "" : PelvadorSDK.getInstance().mUserId)
                .addFormDataPart("access_token", String.valueOf(token));
    }

    public static Request getRequest(String appendUrl, RequestBody requestBody) {
        return new Request.Builder()
                .header("atom", PelvadorSDK.getInstance().mAtom)
                .url(PelvadorSDK.getInstance().mAPIHost + appendUrl)
                .method("POST", requestBody)
                .build();
    }

    /**
     * dynamicHost is used as given, so the caller must include the scheme and the separating
     * slash.
     */
    public static Request getRequest(String dynamicHost, String appendUrl, RequestBody requestBody) {
        return new Request.Builder()
                .header("atom", PelvadorSDK.getInstance().mAtom)
                .url(dynamicHost + appendUrl)
                .method("POST", requestBody)
                .build();
    }

    public static void initSDK(String token, Callback callback) {
        Request request = getRequest("v2/init/start", getBaseBuilder(token)
                .build());
        // enqueue sends the request asynchronously; the callback runs on an OkHttp worker thread,
        // not the main thread.
        getOkHttpClient().newCall(request).enqueue(callback);
    }

    public static void joinChannelId(String channelId, String token, Callback callback) {
        FormBody.Builder baseBuilder = getBaseBuilder(token);
        // channel_id is sent only when non-empty; otherwise the request matches initSDK.
        if (!TextUtils.isEmpty(channelId)) {
            baseBuilder.add("channel_id", channelId);
        }
        Request request = getRequest("v2/init/start", baseBuilder.build());
        getOkHttpClient().newCall(request).enqueue(callback);

    }

    /**
     * 更新userId
     *
     * @param channelId 更新的唯一标识
     * @param token     更新的token
     * @param callback  更新状态的回调
     */
    public static void updateUserId(String channelId, String token, Callback callback) {
        // Builds exactly the same request as joinChannelId.
        FormBody.Builder baseBuilder = getBaseBuilder(token);
        if (!TextUtils.isEmpty(channelId)) {
            baseBuilder.add("channel_id", channelId);
        }
        Request request = getRequest("v2/init/start", baseBuilder.build());
        getOkHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 消息回传接口
     *
     * @param context   消息内容
     * @param token     token
     * @param channelId 区分活动的唯一标识
     * @param roomId    群ID(babbleId|groupId)
     */
    public static void sendMsg(String context, String token, String type, String channelId, String roomId, Callback callback) {

        // Defaults no_audit to "0".
        sendMsg(context, token, type, channelId, roomId, "0", callback);
    }

    /**
     * 消息回传接口
     *
     * @param context   消息内容
     * @param token     token
     * @param channelId 区分活动的唯一标识
     * @param roomId    群ID(babbleId|groupId)
     * @param no_audit  消息审核 0：执行审核；1：不审核
     */
    public static void sendMsg(String context, String token, String type, String channelId, String roomId, String no_audit, Callback callback) {
        // Uses the user info currently held by the SDK instance.
        sendMsg(context, token, type, channelId, roomId, no_audit, PelvadorSDK.getInstance().getmUserInfo(), callback);
    }

    /**
     * 消息回传接口
     *
     * @param context   消息内容
     * @param token     token
     * @param channelId 区分活动的唯一标识
     * @param roomId    群ID(babbleId|groupId)
     * @param no_audit  消息审核 0：执行审核；1：不审核
     * @param user_info user_info 用户信息
     */
    public static void sendMsg(String context, String token, String type, String channelId, String roomId, String no_audit, String user_info, Callback callback) {

        // The message text goes in the "body" field, while the "context" field carries the user
        // info.
        FormBody.Builder baseBuilder = getBaseBuilder(token)
                .add("body", context)
                .add("type", type)
                .add("context", user_info)
                .add("no_audit", no_audit);
        if (!TextUtils.isEmpty(channelId)) {
            baseBuilder.add("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(roomId)) {
            baseBuilder.add("room_id", roomId);
        }

        Call call = getOkHttpClient().newCall(getRequest("v2/message/send", baseBuilder.build()));

        // Without a callback, DefaultCallback is used, so the response is still read and closed.
        if (null == callback) {
            call.enqueue(new DefaultCallback());
        } else {
            call.enqueue(callback);
        }


    }

    /**
     * The cache is 10 MiB in the app cache directory; the context is used only on the first call.
     */
    public static OkHttpClient getCacheClient(Context mContext) {
        if (null == mCacheClient) {
            Cache cache = new Cache(mContext.getCacheDir(), 10 * 1024 * 1024);
            mCacheClient = OKHttpUtils.createOkClient().newBuilder().cache(cache).build();
        }
        return mCacheClient;
    }


    public static class DefaultCallback implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            L.e(TAG, e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // string() reads and closes the whole body, so it can be consumed only once.
            L.i(TAG, response.body().string());
        }
    }


    public static class ProgressRequestBody extends RequestBody {

        protected File file;
        private Handler handler;
        protected ProgressListener listener;
        protected String contentType;

        public ProgressRequestBody(String contentType, File file, ProgressListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.listener = listener;
            // Bound to the main looper, so progress callbacks always run on the UI thread.
            handler = new Handler(Looper.getMainLooper());

        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(contentType);
        }

        @Override
        public long contentLength() throws IOException {
            // Read fresh each call; the progress total assumes the file does not change while
            // uploading.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {

            // Read errors are printed and then rethrown from writeTo.
            Source source = null;
            try {
                source = Okio.source(file);
                Buffer buf = new Buffer();
                long len = -1L;

                // Held in an array so the posted Runnables can change it. It is only updated on
                // the main thread, in post order. For a 5000-byte file, reads of 2048, 2048 and
                // 904 bytes leave 2952, 904 and then 0, and done becomes true on the last read.
                final Long[] remaining = {contentLength()};
                final Long total = contentLength();
                // Reads at most 2048 bytes per pass until the source returns -1 at end of file.
                while ((len = source.read(buf, 2048)) != -1) {
                    sink.write(buf, len);

                    // A final copy so the anonymous Runnable can capture this chunk's size.
                    final long finalReadCount = len;
                    if (listener != null) {
                        // progress is reported on the main thread
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(total, remaining[0] -= finalReadCount, remaining[0] == 0);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw e instanceof IOException ? (IOException) e : new IOException(e);
            } finally {
                // Closed on both the success path and the error path.
                if (source != null) {
                    source.close();
                }
            }

        }

        public interface ProgressListener {
            /**
             * totalBytes stays fixed, while remainingBytes falls with each chunk written.
             */
            void onProgress(long totalBytes, long remainingBytes, boolean done);
        }
    }
}
