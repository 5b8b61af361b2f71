package com.telrerel.yxg.utils.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.KeyValueStore;
import com.telrerel.yxg.config.HostUrls;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file at a time to the object store by its form-upload protocol: a multipart POST
 * with the upload token, the object key and the file. On success the listener gets the access
 * url the server handed out with the token. The upload address is the setting
 * SWITCH_UPLOAD_URL, by default the API host's /upload.
 */
public class QNManager {
    private static final String UPLOAD_URL_KEY = "SWITCH_UPLOAD_URL";

    public interface OnResultListener {
        void succeed(String accessUrl, File file);

        void failed();
    }

    private static final QNManager instance = new QNManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnResultListener listener;

    private QNManager() {
    }

    public static QNManager getInstance() {
        return instance;
    }

    /**
     * Replaces the listener; results of later uploads go to it.
     */
    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void removeResultListener() {
        this.listener = null;
    }

    /**
     * Uploads the file at path under key with the token. The listener hears the result on the
     * main thread. context is not needed and may be null.
     */
    public void upLoad(String path, String token, String key, String accessUrl, Context context) {
        final File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            notifyFailed();
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request;
        try {
            request = new Request.Builder().url(getUploadUrl()).post(body).build();
        } catch (IllegalArgumentException e) {
            LogUtils.log("QNManager", "bad upload url: " + e.getMessage());
            notifyFailed();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.log("QNManager", "upload failed: " + e.getMessage());
                notifyFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                if (!ok) {
                    notifyFailed();
                    return;
                }
                mainHandler.post(() -> {
                    OnResultListener l = listener;
                    if (l != null) {
                        l.succeed(accessUrl, file);
                    }
                });
            }
        });
    }

    private void notifyFailed() {
        mainHandler.post(() -> {
            OnResultListener l = listener;
            if (l != null) {
                l.failed();
            }
        });
    }

    private static String getUploadUrl() {
        return KeyValueStore.StoreHolder.instance.getString(UPLOAD_URL_KEY, HostUrls.getApiBaseUrl() + "/upload");
    }
}
