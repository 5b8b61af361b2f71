/*
 * Measures and clears Glide's image caches and formats byte counts for display. clearImageAllCache
 * picks threads by the caller's looper: Glide's disk clearing must not run on the main thread, so
 * from there it goes to a new thread, while memory clearing runs only when called on the main
 * thread. getCacheSize walks the cache folder and any extra folders recursively, and getFormatSize
 * turns the byte sum into the largest unit whose value is below 1024.
 */
package com.telrerel.yxg.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image caches, and file-size formatting.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * Clears the disk cache (off the main thread) and the memory cache (on the main thread).
     */
    public void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
    }

    private void clearImageDiskCache(final Context context) {
        // The application context is captured so that the background thread does not hold on to
        // the caller's activity.
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private void clearImageMemoryCache(Context context) {
        // When this is called off the main thread, the memory cache is left uncleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context.getApplicationContext()).clearMemory();
        }
    }

    /**
     * The size of Glide's disk cache and of the other folders given, summed and formatted ("0B",
     * "12.5KB", "3.2MB" ...).
     */
    public String getCacheSize(Context context, File... others) {
        File dir = Glide.getPhotoCacheDir(context.getApplicationContext());
        long size = getFolderSize(dir);
        for (File other : others) {
            size += getFolderSize(other);
        }
        return getFormatSize(size);
    }

    /**
     * A file size in bytes as megabytes with two decimals, e.g. "1.25MB".
     */
    public String getFormatSizeToMB(long size) {
        // Divides by 1048576 and rounds half up to two places; for example, 1310720 bytes gives
        // 1.25MB.
        BigDecimal mb = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        return mb.toPlainString() + "MB";
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot list, and such a folder then counts as 0
        // bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 bytes the whole count is printed, so 512 gives 512B. Each higher step divides
        // by 1024 again; for example, 12800 bytes gives 12.50KB.
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
