/*
 * Keeps bitmaps in a size-bounded in-memory map set up through the CacheMap superclass. When local
 * caching is on, it also mirrors each entry to a PNG file on storage. put stores in memory, writes
 * the file, and records the key-to-path mapping through PreferencesUtils only after a successful
 * write. get falls back to that mapping on a memory miss, decodes the file and puts it back into
 * memory. Both public get and put overloads are synchronized on the instance, so one thread's
 * memory, file and preference steps do not interleave with another's.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.io.File;

/**
 * Bitmap本地缓存列表
 */

public class BitmapCacheMap extends CacheMap<Bitmap> {

    /**
     * When false, get and put skip every file and preference step, and the object acts as a memory
     * cache only.
     */
    private boolean needLocalCache = false;


    public BitmapCacheMap(int maxSize, boolean needLocalCache) {
        super(maxSize);
        this.needLocalCache = needLocalCache;
    }


    /**
     * Uses a capacity of 10 for the memory map.
     */
    public BitmapCacheMap(boolean needLocalCache) {
        super(10);
        this.needLocalCache = needLocalCache;
    }


    public synchronized Bitmap get(Activity activity, String key) {
        return get(activity, key, false);
    }


    /**
     * isCompress decodes the file with a sample size of 2, which halves each dimension. A file hit
     * is put back into memory so the next lookup for the key skips the disk. A missing mapping or
     * a failed decode returns null.
     */
    public synchronized Bitmap get(Activity activity, String key, boolean isCompress) {
        Bitmap bitmap = get(key);
        if (bitmap == null && activity != null && needLocalCache) {
            String filePath = getCacheFilePath(activity, key);
            if (!TextUtils.isEmpty(filePath)) {
                bitmap = isCompress ? BitmapLoader.readBitmap(filePath, 2) : BitmapLoader.readBitmap(filePath);
            }
            if (null != bitmap) {
                put(key, bitmap);
            }
        }
        return bitmap;
    }


    /**
     * The memory entry is written even when disk caching is off, the activity is null or storage
     * permission is missing. The file step runs only when all three conditions hold.
     */
    public synchronized void put(Activity activity, String key, Bitmap value) {
        put(key, value);
        if (needLocalCache && activity != null && PermissionUtils.hasWriteStoragePermission(activity)) {
            String path = getCachePath(activity, getSectionPath());
            // Timestamped fallback name for a key that has no file yet. It is replaced below when
            // a path is already recorded, so putting a key again overwrites its existing file
            // instead of creating another.
            String filePath = path + DateTimeUtils.getTimeWithYMDHMSS() + ".png";
            File file = new File(path);
            if (!file.exists() && file.mkdirs()) {
                LogUtils.info("BitmapCacheMap", "创建高手缓存路径成功");
            }
            if (!TextUtils.isEmpty(key) && value != null) {
                String cacheFilePath = getCacheFilePath(activity, key);
                if (!TextUtils.isEmpty(cacheFilePath)) {
                    filePath = cacheFilePath;
                }
                // The mapping is saved only after a successful write, so a failed write leaves any
                // earlier mapping for the key unchanged.
                if (BitmapLoader.writeBitmap(value, filePath)) {
                    PreferencesUtils.putString(activity, getPreferencesName(), key, filePath);
                }
            }
        }
    }


    /**
     * Caps a bitmap at about three bytes per screen pixel and returns the input unchanged for a
     * null context or when it already fits. Example on a 1080x1920 screen: maxSize is 6,220,800. A
     * 2000x1000 bitmap of 8,000,000 bytes is too big. The loop, counting 4 bytes per pixel, steps
     * through 1900x950 and 1805x902 to 1714x856, whose 5,868,736 fits.
     */
    public Bitmap filterBigBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        if (context == null) return bitmap;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxSize = metrics.widthPixels * metrics.heightPixels * 3;
        int byteCount = bitmap.getByteCount();
        if (maxSize < byteCount) {
            Log.d("BitmapCacheMap", "过滤太大的图片， byteCount=" + byteCount + ", maxSize=" + maxSize);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            while (width * height * 4 > maxSize) {
                // The compound assignment truncates the float product back to int on each pass.
                width *= 0.95f;
                height *= 0.95f;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(((float) width) / bitmap.getWidth(), ((float) height) / bitmap.getHeight());
            Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (newbmp != null) {
                return newbmp;
            }
        }
        return bitmap;
    }


    /**
     * Returns the path that put stored for the key; get treats an empty result as no file.
     */
    private String getCacheFilePath(Activity activity, String key) {
        return PreferencesUtils.getString(activity, getPreferencesName(), key);
    }

    public static String getSDCardPath() {
        return getSDCardRootPath();
    }

    /**
     * SD卡根目录
     */

    public static String getSDCardRootPath() {
        File sdCardFile = FileExtensionUtil.getDir(FileExtensionUtil.ROOT, "dzkj");
        return sdCardFile.getPath() + "/";
    }


    public static String getCachePath(Context activity, String section) {
        String sdCardPath = getSDCardPath();
        // A bare "/" means the directory path was empty, so the app's private cache directory is
        // used instead, without the fixed subfolders or the section.
        if ("/".equals(sdCardPath) && activity != null) {
            return activity.getCacheDir() + "/";
        }
        return sdCardPath + "dzdemo/debug/1.x/" + section + "/";
    }


    /**
     * Overriding this and getSectionPath gives a subclass its own preference file and storage
     * folder.
     */
    protected String getPreferencesName() {
        return "sp_data";
    }

    protected String getSectionPath() {
        return "picture";
    }

}
