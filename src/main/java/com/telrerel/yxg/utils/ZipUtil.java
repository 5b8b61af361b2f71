/*
 * Extracts a zip archive into a directory and builds a zip from a list of files, copying data
 * through 2048-byte buffers. unZip walks every entry and builds its path under the target
 * directory. It checks through isInside that the canonical path stays within that directory, then
 * creates folders or streams out file contents. Inside their try blocks both public methods wrap
 * any failure in a RuntimeException, and they close the archive or output stream in finally.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 文件读取buffer的大小
     */
    private static final int BUFFER_SIZE = 2 << 10;


    /**
     * 解压源zip文件到指定目录
     *
     * @param zipFile   源zip文件
     * @param targetDir 目的目录
     * @throws RuntimeException 源文件不存在或解压失败
     */
    public static void unZip(File zipFile, String targetDir) throws RuntimeException {
        long startTime = System.currentTimeMillis();
        // A missing archive is rejected before any ZipFile is opened, so this RuntimeException is
        // thrown directly rather than wrapped as "unzip error".
        if (!zipFile.exists()) {
            throw new RuntimeException(zipFile.getPath() + "所指文件不存在");
        }
        ZipFile zf = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            zf = new ZipFile(zipFile);
            // The canonical form resolves ".." and links, so isInside compares fully resolved
            // paths; it is computed once and reused for every entry.
            String canonicalTargetDir = new File(targetDir).getCanonicalPath();
            Enumeration<?> entries = zf.entries();
            ZipEntry entry = null;
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                LogUtils.log("解压" + entry.getName());
                if (entry.isDirectory()) {
                    // 文件夹
                    String dirPath = targetDir + "/" + entry.getName();
                    File dir = new File(dirPath);
                    // An entry such as "../x" resolves outside the target and throws here; the
                    // catch below rethrows it wrapped, and entries already extracted stay on disk.
                    if (!isInside(dir, canonicalTargetDir)) {
                        throw new IOException("illegal zip entry: " + entry.getName());
                    }
                    dir.mkdirs();
                } else {
                    // 文件
                    File targetFile = new File(targetDir + "/" + entry.getName());
                    if (!isInside(targetFile, canonicalTargetDir)) {
                        throw new IOException("illegal zip entry: " + entry.getName());
                    }
                    // Archives may list a file without a separate entry for its folder, so the
                    // parent chain is created here.
                    if (!targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }
                    // If the file already exists this returns false and the FileOutputStream below
                    // truncates it, so existing files are overwritten.
                    targetFile.createNewFile();
                    is = zf.getInputStream(entry);
                    fos = new FileOutputStream(targetFile);
                    // The inner finally closes both streams after each entry, so no entry's
                    // handles carry into the next iteration even when a read or write fails.
                    try {
                        int len = 0;
                        byte[] buf = new byte[BUFFER_SIZE];
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                    } finally {
                        fos.close();
                        is.close();
                    }
                }
            }
            LogUtils.log("解压完成，耗时：" + (System.currentTimeMillis() - startTime) + " ms");
        } catch (Exception e) {
            throw new RuntimeException("unzip error from ZipUtils", e);
        } finally {
            // The archive is closed on success and failure alike; an error while closing is only
            // printed, not rethrown.
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 判断解压目标是否位于目的目录之内
     */
    private static boolean isInside(File file, String canonicalDir) throws IOException {
        // Accepts the directory itself or a path under it; for "/data/out", "/data/outside/a"
        // fails because it does not start with "/data/out/".
        String path = file.getCanonicalPath();
        return path.equals(canonicalDir) || path.startsWith(canonicalDir + File.separator);
    }

    /**
     * 压缩文件列表
     *
     * @param srcFiles 源文件列表
     * @param out      压缩后写入的输出流
     */
    public static void toZip(List<File> srcFiles, OutputStream out) throws Exception {
        long startTime = System.currentTimeMillis();
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(out);
            for (File srcFile : srcFiles) {
                byte[] buf = new byte[BUFFER_SIZE];
                // Entries are named by file name only, so folder structure is flattened and two
                // files with the same name make ZipOutputStream throw for a duplicate entry.
                zos.putNextEntry(new ZipEntry(srcFile.getName()));
                int len = 0;
                FileInputStream in = new FileInputStream(srcFile);
                try {
                    while ((len = in.read(buf)) != -1) {
                        zos.write(buf, 0, len);
                    }
                    // The entry is closed only after a full copy; the finally still closes the
                    // source file if copying fails.
                    zos.closeEntry();
                } finally {
                    in.close();
                }
            }
            LogUtils.log("压缩完成，耗时：" + (System.currentTimeMillis() - startTime) + " ms");
        } catch (Exception e) {
            throw new RuntimeException("zip error from ZipUtils", e);
        } finally {
            // Closing the ZipOutputStream writes the archive's central directory and also closes
            // the caller's stream.
            if (zos != null) {
                try {
                    zos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
