/*
 * Static helpers that turn bitmaps, HTTP responses and file ranges into byte arrays and build
 * request ids for the WeChat SDK. bmpToByteArray encodes thumbnails for WXService,
 * getHtmlByteArray downloads a URL body through inputStreamToByte, readFromFile reads a checked
 * slice of a file, and buildTransaction tags each request with the current time. The reading
 * helpers log or print failures and return null instead of throwing.
 */
package com.telrerel.yxg.utils.wx;

import android.graphics.Bitmap;
import android.util.Log;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.utils.market.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @Description 获取各种微信bitmap 的类
 */
public class WxUtil {
    private static final String TAG = "SDK_Sample.Util";
    // 最大解码可接受图片 1280 * 720 * 3
    private static final int MAX_DECODE_PICTURE_SIZE = 1280 * 720 * 3;

    /**
     * 转换bitmap
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling here is possible because the encoded bytes are already in the stream.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取字节码
     */
    public static byte[] getHtmlByteArray(final String url) {
        URL htmlUrl = null;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        try {
            htmlUrl = new URL(url);
            connection = (HttpURLConnection) htmlUrl.openConnection();
            // Only status 200 opens the body; any other status or an exception leaves inStream
            // null, and inputStreamToByte then returns null from its catch.
            if (connection.getResponseCode() == 200) {
                inStream = connection.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            return inputStreamToByte(inStream);
        } finally {
            // The finally closes the stream and connection whether or not reading succeeded.
            BitmapLoader.close(inStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestr = new ByteArrayOutputStream();
            int ch;
            // Reads one byte per call until end of stream; any exception, including one from a
            // null stream, yields null.
            while ((ch = is.read()) != -1) {
                bytestr.write(ch);
            }
            byte imgdata[] = bytestr.toByteArray();
            bytestr.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取转换
     */
    public static byte[] readFromFile(String fileName, int offset, int len) {
        if (fileName == null) {
            return null;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            LogUtils.debug(TAG, "readFromFile: file not found");
            return null;
        }
        // len -1 means the whole file, so it only passes with offset 0: a 100-byte file with
        // offset 10 gets len 100, and 110 > 100 is rejected; an empty file gets len 0 and is
        // rejected too.
        if (len == -1) {
            len = (int) file.length();
        }

        Log.d(TAG, "readFromFile : offset = " + offset + " len = " + len + " offset + len = " + (offset + len));

        if (offset < 0) {
            LogUtils.error(TAG, "readFromFile invalid offset:" + offset);
            return null;
        }
        if (len <= 0) {
            LogUtils.error(TAG, "readFromFile invalid len:" + len);
            return null;
        }
        // The range must lie inside the file: offset 20 with len 50 needs at least 70 bytes.
        if (offset + len > (int) file.length()) {
            LogUtils.error(TAG, "readFromFile invalid file len:" + file.length());
            return null;
        }

        byte[] b = null;
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(fileName, "r");
            b = new byte[len]; // 创建合适文件大小的数组
            in.seek(offset);
            // readFully fills the whole array or throws, and the catch then sets the result to
            // null, so a partial read is never returned.
            in.readFully(b);
        } catch (Exception e) {
            LogUtils.error(TAG, "readFromFile : errMsg = " + e.getMessage());
            e.printStackTrace();
            b = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * 构建一个用于唯一标示一个请求的transaction字符串
     */
    public static String buildTransaction(final String type) {
        // The id is the type followed by the current epoch milliseconds, or just the milliseconds
        // for a null type.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
