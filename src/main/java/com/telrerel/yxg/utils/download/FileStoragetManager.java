package com.telrerel.yxg.utils.download;

import android.content.Context;

import com.telrerel.lib_common.app.AppContext;

import java.io.File;

/**
 * Where downloaded files are kept: the app's external "download" folder, or its internal one when
 * there is no external storage.
 */
public class FileStoragetManager {
    private static final String DIR_NAME = "download";

    private static final FileStoragetManager instance = new FileStoragetManager();

    private FileStoragetManager() {
    }

    public static FileStoragetManager getInstance() {
        return instance;
    }

    /**
     * The file of that name in the download folder (it may not exist yet).
     */
    public File getFileByName(String fileName) {
        return new File(getDownloadDir(), fileName);
    }

    private File getDownloadDir() {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(DIR_NAME);
        if (dir == null) {
            dir = new File(context.getFilesDir(), DIR_NAME);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
