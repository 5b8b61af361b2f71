/*
 * Holds one OkHttpClient for the download code and builds every request with the user's session
 * headers. It offers a blocking request, a blocking byte-range request, an enqueued request whose
 * body is streamed to a named file, and an enqueued request handed to the caller's OkHttp
 * callback.
 */
package com.telrerel.yxg.utils.download;

import android.content.Context;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.config.UserConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    //网络错误码
    public static final int NETWORK_ERROR_CODE = -1;
    //获取不到内容大小错误码
    public static final int CONTENT_LENGTH_ERROR_CODE = -2;
    //任务在执行中,不做任何处理
    public static final int TASK_RUNNING_ERROR_CODE = -3;

    private Context context;
    /**
     * One client is reused for all calls, so they share its connection pool.
     */
    private OkHttpClient client;

    private HttpManager() {
        client = new OkHttpClient();
    }

    public static HttpManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    static class Holder {
        public static final HttpManager INSTANCE = new HttpManager();
    }

    /**
     * 同步请求
     */
    public Response syncRequest(String url) {
        Request request = getUrlBuilder(url).build();
        Response response = null;
        try {
            // Returns null instead of throwing when the call fails; the caller must close any
            // non-null response.
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 分块下载
     *
     * @param url url
     * @return 响应，请求失败时为 null
     */
    public Response syncRequestByRange(String url, long start, long end) {
        // Both ends of the Range header are inclusive: start 0 and end 1,023 ask for 1,024 bytes.
        Request request = getUrlBuilder(url).addHeader("Range", "bytes=" + start + "-" + end).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * 异步请求
     *
     * @param url      链接
     * @param callback 回调
     * @param fileName 文件名
     */
    public void asyncRequest(String url, DownloadCallback callback, String fileName) {
        Request request = getUrlBuilder(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.fail(NETWORK_ERROR_CODE, "请求失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success reply is closed unread and reported as a failure.
                if (!response.isSuccessful()) {
                    response.close();
                    if (callback != null) {
                        callback.fail(NETWORK_ERROR_CODE, "请求失败");
                    }
                    return;
                }
                File file = FileStoragetManager.getInstance().getFileByName(fileName);
                // Opening the stream truncates any existing file, so the body replaces its earlier
                // content.
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream in = response.body().byteStream();
                byte[] buf = new byte[512 * 1000];
                int len;
                try {
                    // The body is copied in 512,000-byte chunks, and success is reported only
                    // after the whole body is written.
                    while ((len = in.read(buf, 0, buf.length)) != -1) {
                        fileOutputStream.write(buf, 0, len);
                    }
                    if (callback != null) {
                        callback.success(file);
                    }
                } catch (IOException e) {
                    // The connection broke or timed out mid-body.
                    if (callback != null) {
                        callback.fail(NETWORK_ERROR_CODE, "请求失败");
                    }
                } finally {
                    // Both streams are closed whether or not the copy succeeded.
                    in.close();
                    fileOutputStream.close();
                }
            }
        });
    }

    /**
     * 异步请求
     *
     * @param url      请求链接
     * @param callback 回调
     */
    public void asyncRequest(String url, Callback callback) {
        Request request = getUrlBuilder(url).url(url).build();
        // The caller's callback owns the response and must close it.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Every request carries Accept and the session-id and user-agent headers; Authorization and
     * the token cookie are added only when their tokens are non-empty.
     */
    private Request.Builder getUrlBuilder(String url) {
        Request.Builder builder = new Request.Builder();
        if (UserConfig.getInstance().getAccessToken() != null && UserConfig.getInstance().getAccessToken().length() > 0) {
            builder.addHeader("Authorization", String.format("Bearer %s", UserConfig.getInstance().getAccessToken()));
        }
        builder.addHeader("Accept", "application/json");
        builder.addHeader("X-SessionId", UserConfig.getInstance().getSessionId());
        builder.addHeader("User-Agent", UserConfig.getInstance().getUserAgent());
        if (!StringUtils2.isEmpty(UserConfig.getInstance().getCmsToken())) {
            builder.addHeader("Cookie", "token=" + UserConfig.getInstance().getCmsToken());
        }
        return builder.url(url);
    }
}
