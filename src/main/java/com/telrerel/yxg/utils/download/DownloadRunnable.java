/*
 * Downloads one byte range of a URL into the shared target file at the range's own offset, then
 * reports to the manager through IThreadDownloadSuccess. When given a DownloadCache record, it
 * tracks the range's cumulative bytes in that record and saves it on exit; a later resume reads
 * these records.
 */
package com.telrerel.yxg.utils.download;

import com.telrerel.yxg.db.download.DownloadCache;
import com.telrerel.yxg.db.download.DownloadHepler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

public class DownloadRunnable implements Runnable {

    private long start;
    private long end;
    private String url;
    private DownloadCallback callback;
    private DownloadCache entity;
    private IThreadDownloadSuccess iSuccess;
    private String fileName;

    public DownloadRunnable(long start, long end, String url, String fileName, DownloadCallback callback, DownloadCache entity, IThreadDownloadSuccess iSuccess) {
        this.start = start;
        this.end = end;
        this.url = url;
        this.callback = callback;
        this.entity = entity;
        this.iSuccess = iSuccess;
        this.fileName = fileName;
    }

    /**
     * Without a record, progress is neither tracked nor saved, so this range cannot be resumed.
     */
    public DownloadRunnable(long start, long end, String url, String fileName, DownloadCallback callback, IThreadDownloadSuccess iSuccess) {
        this.start = start;
        this.end = end;
        this.url = url;
        this.callback = callback;
        this.iSuccess = iSuccess;
        this.fileName = fileName;

    }


    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Response response = HttpManager.getInstance().syncRequestByRange(url, start, end);
        if (response == null) {
            iSuccess.fail(url);
            if (callback != null) {
                callback.fail(HttpManager.NETWORK_ERROR_CODE, "网络有问题");
            }
            return;
        }
        // A range that does not start at zero needs a 206 Partial Content reply, because a 200
        // would carry the whole file, which would then be written at the wrong offset. A range
        // from zero accepts either.
        if (!response.isSuccessful() || (response.code() != 206 && start != 0)) {
            response.close();
            iSuccess.fail(url);
            if (callback != null) {
                callback.fail(HttpManager.NETWORK_ERROR_CODE, "网络有问题");
            }
            return;
        }
        File file = FileStoragetManager.getInstance().getFileByName(fileName);
        RandomAccessFile raf = null;
        try {
            // "rwd" writes content synchronously to storage. Each worker opens the same file and
            // writes only its own region.
            raf = new RandomAccessFile(file, "rwd");
            //可以从制定位置开始往文件写数据
            raf.seek(start);
            InputStream input = response.body().byteStream();
            byte[] bytes = new byte[512 * 1000];
            int readLen;
            //设置当前已经读入数据的大小
            long postion = entity != null ? entity.progressPosition : 0;
            while ((readLen = input.read(bytes, 0, bytes.length)) != -1) {
                postion = postion + readLen;
                raf.write(bytes, 0, readLen);
                if (entity != null) {
                    entity.progressPosition = postion;
                }
            }
            // Success is reported only after the stream reaches its end.
            iSuccess.success(url, file);
            raf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            iSuccess.fail(url);
            if (callback != null) {
                callback.fail(HttpManager.NETWORK_ERROR_CODE, "网络有问题");
            }
        } catch (IOException e) {
            e.printStackTrace();
            iSuccess.fail(url);
            if (callback != null) {
                callback.fail(HttpManager.NETWORK_ERROR_CODE, "网络有问题");
            }
        } finally {
            // The record is saved on success and failure alike, so a broken range can resume from
            // its last written byte.
            if (entity != null) {
                DownloadHepler.insert(entity);
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            response.close();
        }
    }
}
