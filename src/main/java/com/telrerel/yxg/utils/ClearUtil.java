/*
 * Deletes the app's cached files and stored data at two depths through a single lazily created
 * instance. Both levels delete the PDF, picture and web cache folders and the Glide image cache.
 * The deep level also clears all preferences and every database table, while the regular level
 * drops only the K-line table and keeps preferences.
 */
package com.telrerel.yxg.utils;

import android.content.Context;

import com.telrerel.lib_common.util.file.FileCacheUtil;
import com.telrerel.lib_common.util.storage.SpHelper;
import com.telrerel.yxg.store.AppStore;
import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.db.kline.KlineDbManager;
import com.telrerel.yxg.module.bean.LocalH5Entity;

import java.io.File;

public class ClearUtil {


    private static class Holder {
        private static final ClearUtil INSTANCE = new ClearUtil();
    }

    public static ClearUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void clearDeepCache(Context context) {
        //清理pdf
        clearPdf();

        //清理picture
        clearPicture();

        //清理webCache
        clearWeb();

        //清空glide缓存
        GlideCacheUtil.getInstance().clearImageAllCache(context);

        //清空sp
        SpHelper.getInstance().clear();

        ZyDatabase.get().clearAllTables();

    }


    public void clearRegular(Context context) {

        //清理pdf
        clearPdf();

        //清理picture
        clearPicture();

        //清理webCache
        clearWeb();

        //清空glide缓存
        GlideCacheUtil.getInstance().clearImageAllCache(context);

        KlineDbManager.deleteKlineTable();

    }

    /**
     * Built from FileCacheUtil.pdfPath on first use and reused after, so a later change to that
     * path is not picked up; the picture and web files work the same way.
     */
    private File PDFfile;

    public void clearPdf() {
        if (PDFfile == null) {
            PDFfile = new File(FileCacheUtil.pdfPath);
        }
        FileCacheUtil.deleteFile(PDFfile);
    }

    private File pictureFile;

    public void clearPicture() {
        if (pictureFile == null) {
            pictureFile = new File(FileCacheUtil.picturePath);
        }
        FileCacheUtil.deleteFile(pictureFile);
    }

    private File webFile;

    public void clearWeb() {
        if (webFile == null) {
            webFile = new File(FileCacheUtil.webPath);
        }
        FileCacheUtil.deleteFile(webFile);

        // Clears the stored local H5 record along with the web cache files.
        AppStore.setLocalH5Entity((LocalH5Entity) null);
    }


}
