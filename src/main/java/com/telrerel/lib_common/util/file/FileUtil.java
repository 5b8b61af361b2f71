package com.telrerel.lib_common.util.file;

import java.io.File;
import java.io.IOException;

// 描述：本地文件工具，目录同 FileExtensionUtil。

public final class FileUtil {

    /**
     * Directory for generated files, ending with a separator.
     */
    public static final String FILE_DIR = FileExtensionUtil.ROOT + "file" + File.separator;

    private FileUtil() {
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean pathExists(String path) {
        return FileExtensionUtil.exists(path);
    }

    public static boolean deleteFile(File file) {
        return FileExtensionUtil.deleteFile(file);
    }

    public static boolean deletePath(String path) {
        return FileExtensionUtil.deletePath(path);
    }

    /**
     * Creates the file and its directories if needed; null when it cannot be created.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
