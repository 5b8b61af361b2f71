package com.telrerel.lib_common.util.file;

import java.io.File;

// 描述：缓存目录，与 FileExtensionUtil 使用同样的目录。

public final class FileCacheUtil {

    public static final String pdfPath = FileExtensionUtil.PDF_PATH;
    public static final String picturePath = FileExtensionUtil.PICTURE_PATH;
    public static final String webPath = FileExtensionUtil.WEB_PATH;

    private FileCacheUtil() {
    }

    /**
     * Empties the cache directory and keeps the directory itself.
     */
    public static void deleteFile(File dir) {
        FileExtensionUtil.deleteFolder(dir);
    }
}
