/*
 * Downloads images over HTTP on background threads, decodes them into bitmaps, and hands them to
 * listeners, image views or callbacks; it also reads and writes bitmap files. Every public
 * download method funnels into downloadImageImpl. That method encodes the URL's file name, opens
 * the connection, decodes the stream and reports through HttpImageResponseListener on the download
 * thread. Wrappers that take an ImageView route the result through setImageViewBitmap, which posts
 * to the view's queue. downloadImageAndWrite instead saves the bitmap with writeBitmap and reports
 * a Result list.
 */
package com.telrerel.yxg.utils.market;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.yxg.callback.NextStepCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * The util class to download a image from a server.
 */
public class BitmapLoader {

    /**
     * 下载网络图片
     * @param urlStr 网络图片地址
     */
    public static void downloadImage(final String urlStr, final HttpImageResponseListener listener) {
        // Starts a new thread for each call rather than using the shared executor, so the listener
        // runs on that new thread.
        new Thread() {
            @Override
            public void run() {
                downloadImageImpl(urlStr, listener);
            }
        }.start();
    }

    /**
     * 下载网络图片
     * @param urlStr 网络图片地址
     */
    public static void downloadImage(final String urlStr,
                                     final ImageView imageView, final int defaultDrawableId) {
        // Runs on the executor from ExecutorHolder; a failed download shows defaultDrawableId.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                downloadImageImpl(urlStr, new HttpImageResponseListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        setImageViewBitmap(imageView, bitmap, defaultDrawableId);
                    }

                    @Override
                    public void onError(String message, Throwable t) {
                        setImageViewBitmap(imageView, null, defaultDrawableId);
                    }
                });
            }
        });
    }


    /**
     * 下载网络图片
     * @param urlStr 网络图片地址
     */
    public static void downloadImage(final String urlStr,
                                     final ImageView imageView, final int defaultDrawableId,
                                     final NextStepCallback<Bitmap> callback) {
        // Like the overload above, except that on success the callback receives the bitmap, code 0
        // and the original URL before the view is updated. On error only the default drawable is
        // set, and the callback is not called.
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                downloadImageImpl(urlStr, new HttpImageResponseListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (callback != null) {
                            callback.nextStep(bitmap, 0, url);
                        }

                        setImageViewBitmap(imageView, bitmap, defaultDrawableId);
                    }

                    @Override
                    public void onError(String message, Throwable t) {
                        setImageViewBitmap(imageView, null, defaultDrawableId);
                    }
                });
            }
        });
    }



    /**
     * Results arrive on a worker thread, so the view update is posted to the view's message queue
     * and runs on the UI thread. A null view makes this a no-op, and a null bitmap falls back to
     * defaultDrawableId.
     */
    private static void setImageViewBitmap(final ImageView imageView, final Bitmap bitmap, final int defaultDrawableId) {
        if (imageView != null) {
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(defaultDrawableId);
                    }
                }
            });
        }
    }


    /**
     * dstPath is joined to the file name by plain concatenation, so it must end with a separator.
     * An empty dstPath skips writing and leaves the Result's dstPath null. Success reports one
     * Result with code 0 and an empty message. Failure reports an empty list with code -1 and the
     * listener's message.
     */
    public static void downloadImageAndWrite(final String urlStr, final String dstPath, final CallbackAdapter<Result> callback) {
        new Thread() {
            @Override
            public void run() {
                downloadImageImpl(urlStr, new BitmapLoader.HttpImageResponseListener() {
                    @Override
                    public void onSuccess(final String url, final Bitmap bitmap) {
                        // A timestamp prefix plus the last URL segment, so repeated downloads of
                        // the same URL get different names unless their timestamps match.
                        String fileName = getNewName(url);
                        String filePath = null;
                        if (!TextUtils.isEmpty(dstPath)) {
                            filePath = dstPath + fileName;
                            writeBitmap(bitmap, filePath);
                        }
                        if (callback != null) {
                            List<Result> list = callback.createList(1);
                            Result result = new Result();
                            result.bitmap = bitmap;
                            result.dstPath = filePath;
                            result.fileName = fileName;
                            result.url = url;
                            list.add(result);
                            callback.callback(list, 0, "");
                        }
                    }

                    @Override
                    public void onError(String message, Throwable t) {
                        if (callback != null) {
                            callback.callback(callback.createList(0), -1, message);
                        }
                    }
                });
            }
        }.start();
    }


    /**
     * Holder for one downloaded image. dstPath is the full written path, or null when no
     * destination was given.
     */
    public static class Result {

        public String url;
        public Bitmap bitmap;
        public String fileName;
        public String dstPath;

        @Override
        public String toString() {
            return "url=" + url + ", path=" + dstPath + ", bitmap=" + bitmap;
        }
    }


    // --------------------- 实现的下载方法 ---------------------

    /**
     * 下载图片的实现逻辑。
     * @param urlStr 网络图片地址
     * @param listener 下载回调接口。
     */
    private static void downloadImageImpl(String urlStr, HttpImageResponseListener listener) {
        URL url;
        try {
            // Only the file-name part is re-encoded; encodeUrl returns the input unchanged when it
            // cannot split it.
            String encodedUrl = encodeUrl(urlStr);
            url = new URL(encodedUrl);
        } catch (MalformedURLException e) {
            // 不正确的URL
            if (listener != null) {
                listener.onError("This url could not be parsed as a URL.", e);
            }
            return;
        }

        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // Caches are disabled so each call fetches the bytes from the server again.
            connection.setDefaultUseCaches(false);
            connection.setUseCaches(false);
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Any status other than 200 becomes an IOException, so it reaches the same onError
            // path as network failures.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("error[" + responseCode + "], message="
                        + connection.getResponseMessage());
            }

            is = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (listener != null) {
                if (bitmap != null) {
                    // onSuccess receives the caller's original string, not the encoded URL.
                    listener.onSuccess(urlStr, bitmap);
                } else {
                    // decodeStream returns null for bytes it cannot decode, such as an HTML page
                    // served with status 200. That case is reported as an error carrying an
                    // IllegalArgumentException.
                    listener.onError("The image data could not be decoded. The bitmap is null.",
                            new IllegalArgumentException("This url cannot be decoded. url[" + urlStr + "]"));
                }
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError("An error occurs while downloading image", e);
            }
        } finally {
            // Runs on success and on every failure after the URL is parsed, releasing the stream
            // and the connection.
            close(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encodeUrl(String url) {
        String newUrl = url;

        try {
            int index = url.lastIndexOf('/');
            int suffix = url.lastIndexOf('.');
            String fileName = URLEncoder.encode(url.substring(index + 1, suffix), "utf-8").replace("+", "%20");
            newUrl = url.substring(0, index + 1) + fileName + url.substring(suffix);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("BitmapLoader", "编码url，不支持的编码方式：" + e.toString());
        } catch (Exception e) {
            LogUtils.e("BitmapLoader", "编码url，其他异常   ：" + e.toString());
        }

        return newUrl;
    }

    /**
     * Make sure to close the input stream normally.
     * @param in the input which need to be closed.
     */
    public static void close(InputStream in) {
        // Prints and swallows close failures, so it can be called from finally blocks without
        // replacing an earlier exception; null is ignored.
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same null and failure handling as the InputStream overload.
     */
    public static void close(OutputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Any existing file at filePath is deleted first. Returns false for a null bitmap, an empty
     * path, a failed compress or an I/O error. Quality 90 is ignored for PNG, which is lossless.
     */
    public static boolean writeBitmap(Bitmap bitmap, String filePath) {
        if (bitmap == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fout = null;
        try {
            file.createNewFile();

            fout = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
            fout.flush();
            // Closing here lets close errors reach the catch blocks; the later close in finally
            // has no effect on a FileOutputStream that is already closed.
            fout.close();
            return compressed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(fout);
        }

        return false;
    }


    /**
     * decodeFile yields null for a missing or undecodable file, and any exception thrown is also
     * mapped to null.
     */
    public static Bitmap readBitmap(String filePath) {
        try {
            return BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * An inSampleSize of 2 keeps every second pixel in each direction, so a 2000x1000 image loads
     * as 1000x500 with a quarter of the memory. Values of 1 or less decode at full size.
     */
    public static Bitmap readBitmap(String filePath, int sampleSize) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(filePath, opts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Keeps everything after the last '/', including any query string, behind the DateTimeUtils
     * timestamp.
     */
    private static String getNewName(String url) {
        return DateTimeUtils.getTimeWithYMDHMS() + url.substring(url.lastIndexOf('/') + 1);
    }


    /**
     * 回调接口
     */
    public interface HttpImageResponseListener {
        /**
         * 请求成功
         *
         * @param urlStr request url
         * @param bitmap The Bitmap instance of a downloaded image.
         */
        void onSuccess(String urlStr, Bitmap bitmap);

        /**
         * 请求出错
         *
         * @param message The error message.
         * @param t the error trace
         */
        void onError(String message, Throwable t);
    }
}
