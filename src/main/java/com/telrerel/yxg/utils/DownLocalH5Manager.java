/*
 * Downloads offline H5 zip packages, checks each against an expected MD5, unpacks it under
 * FileExtensionUtil.offlinePath and records completion in the offline H5 list kept by AppSettings.
 * downLoadMultipleH5Work reads that list and calls downLoad for each entry not yet marked done.
 * DownloadManager carries out the transfer. Its success callback checks the hash, then unzips the
 * package and updates the stored flag on a background executor. The flag is set only after the
 * unzip succeeds, so failed entries stay unmarked and are tried again on a later run.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.file.FileExtensionUtil;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.config.AppSettings;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.OfflineH5Bean;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;

import java.io.File;

public class DownLocalH5Manager {

    public String filePath = "" + FileExtensionUtil.offlinePath;

    private DownLocalH5Manager() {
    }

    public static DownLocalH5Manager getInstance() {
        return Holder.INSTANCE;
    }

    public void downLoad(String downUrl, String fileName, String md5) {
        // An empty url or md5 returns before any download starts.
        if (StringUtils.isEmpty(downUrl) || StringUtils.isEmpty(md5))
            return;
        DownloadManager.getInstance().download(downUrl, new DownloadCallback() {
            @Override
            public void success(File file) {
                if (file.exists()) {
                    // The computed hash is lowercased and compared exactly, so md5 must be given
                    // in lowercase to match. A mismatch deletes the downloaded file.
                    String downFileMD5 = FileExtensionUtil.getFileMD5(file).toLowerCase();
                    if (md5.equals(downFileMD5)) {
                        final String zipFile = file.getAbsolutePath();
                        // The unzip directory is filePath with fileName appended directly; no
                        // separator is added.
                        final String unzipTempPath = filePath + fileName;
                        ExecutorHolder.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    File unzipTempFile = new File(unzipTempPath);
                                    FileExtensionUtil.prepareDir(unzipTempFile);
                                    FileExtensionUtil.unzip(zipFile, unzipTempPath);
                                    // The zip is deleted before the stored list is updated. Only
                                    // the first entry whose source equals downUrl is marked, and
                                    // then the whole list is saved. An exception here, such as an
                                    // entry with a null source, is printed and leaves the flag
                                    // unset.
                                    FileExtensionUtil.deleteFile(file);
                                    LocalH5Entity entity = AppSettings.getOfflineH5();
                                    if (entity != null && entity.getData() != null) {
                                        for (OfflineH5Bean h5Bean : entity.getData()) {
                                            if (h5Bean.getSource().equals(downUrl)) {
                                                h5Bean.setDownLoad(true);
                                                AppSettings.saveOfflineH5(entity);
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        FileExtensionUtil.deleteFile(file);
                    }
                }
            }

            // Progress and failure are not acted on. A failed download simply leaves its entry
            // unmarked for a later run.
            @Override
            public void progress(int progress) {

            }

            @Override
            public void fail(int responseCode, String message) {

            }
        }, fileName);
    }

    /**
     * Downloads every stored offline H5 package that has not finished downloading yet.
     */
    public void downLoadMultipleH5Work() {
        LocalH5Entity entity = AppSettings.getOfflineH5();
        if (entity == null || entity.getData() == null) {
            return;
        }
        for (OfflineH5Bean bean : entity.getData()) {
            // Null entries, entries already marked as downloaded, and entries without a source or
            // key are skipped. A missing md5 is rejected by downLoad itself.
            if (bean != null && !bean.isDownLoad() && bean.getSource() != null && bean.getKey() != null) {
                downLoad(bean.getSource(), bean.getKey(), bean.getMd5());
            }
        }
    }

    /**
     * The JVM creates INSTANCE once, on the first getInstance call.
     */
    static class Holder {
        public static final DownLocalH5Manager INSTANCE = new DownLocalH5Manager();
    }

}
