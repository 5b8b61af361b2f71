/*
 * Downloads a url's content into a cache file with OkHttp and reads files back as UTF-8 text.
 * getCuePointFile names the file from Md5Encode.getMD5 of the url and reuses a non-empty existing
 * copy; otherwise it streams the response to disk. Each outcome is posted to the main thread
 * through deliver, with null for failures. readFile2String then turns such a file into a string.
 */
package com.pelvador.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvador.httpclient.utils.OKHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载与读取
 */
public final class FileUtil {

    public interface FileCallback {
        void onFile(File file);
    }

    private FileUtil() {
    }

    /**
     * Downloads the cue point file into the cache dir, named after the url's hash, and hands it to
     * the callback on the main thread. A cached copy is used without downloading again; a failed
     * download hands over null.
     */
    public static void getCuePointFile(String url, Context context, final FileCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final File file = new File(context.getCacheDir(), "cuepoint_" + Md5Encode.getMD5(url));
        // An empty file counts as missing, so a zero-byte leftover is downloaded again.
        if (file.exists() && file.length() > 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFile(file);
                    }
                }
            });
            return;
        }
        Request request;
        // A malformed url makes the builder throw IllegalArgumentException. That is reported as a
        // null file instead of reaching the caller.
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliver(handler, callback, null);
            return;
        }
        OKHttpUtils.createOkClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unsuccessful replies are closed and reported as null without touching the cache
                // file.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    deliver(handler, callback, null);
                    return;
                }
                InputStream in = response.body().byteStream();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                } catch (IOException e) {
                    // The partial file is deleted so the cache check cannot reuse it later.
                    file.delete();
                    response.close();
                    deliver(handler, callback, null);
                    return;
                }
                // Delivered only after the file is fully written and closed.
                deliver(handler, callback, file);
            }
        });
    }

    /**
     * Posts to the main thread so the callback may touch the UI. A null callback is skipped there.
     */
    private static void deliver(Handler handler, final FileCallback callback, final File file) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFile(file);
                }
            }
        });
    }

    /**
     * Reads the whole file as UTF-8; returns "" when it cannot be read.
     */
    public static String readFile2String(File file) {
        // A missing file and a read error both give "", the same result as an empty file.
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoding all bytes at once keeps UTF-8 characters intact when they are split across
            // buffer reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
