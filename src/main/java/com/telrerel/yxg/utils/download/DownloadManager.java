/*
 * Coordinates multi-range file downloads as a process-wide singleton, keyed by URL in taskMap,
 * where an entry marks a download in progress and makes a second request for that URL be rejected.
 * download either starts fresh, issuing a GET only to learn the length and then splitting it into
 * one or four ranges, or resumes from saved range records; each range runs as a DownloadRunnable
 * on the shared executor. Workers report back through success and fail: the last success delivers
 * the file to the caller and removes the task, while any failure removes it at once. A polling
 * runnable turns the file's growing length into percentage progress until the task is gone or 100
 * is reached.
 */
package com.telrerel.yxg.utils.download;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.thread.ExecutorHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.db.download.DownloadCache;
import com.telrerel.yxg.db.download.DownloadHepler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadManager implements IThreadDownloadSuccess {

    /**
     * Shared between the caller's thread, OkHttp callback threads, the workers and the progress
     * poller, hence the concurrent map; a task is removed only through taskFinish.
     */
    private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    static class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    /**
     * Synchronized so that workers finishing together each count once. With threadMaxNum 4, the
     * first three successes only re-store the task and the fourth fires callback.success and
     * removes it. A success arriving after the task was removed is ignored.
     */
    @Override
    public synchronized void success(String url, File file) {
        DownloadTask task = taskMap.get(url);
        if (task != null) {
            task.successThreadNum = task.successThreadNum + 1;
            if (task.successThreadNum != task.threadMaxNum) {
                taskMap.put(url, task);
            } else {
                task.callback.success(file);
                taskFinish(url);
            }
        }
    }

    /**
     * A range worker failed: the task is dropped, which ends its progress loop and frees the URL
     * for another download, as a failed request does.
     */
    @Override
    public void fail(String url) {
        taskFinish(url);
    }

    /**
     * 预下载
     *
     * @param context      context
     * @param url          链接
     * @param sizeCallback 回调
     */
    public void preDownload(Context context, String url, SizeCallback sizeCallback, String fileName) {
        // The size is delivered as null for an empty URL, a failed request or a zero or unknown
        // length.
        if (TextUtils.isEmpty(url)) {
            sizeCallback.getFileSize(null);
            return;
        }
        // A full GET is made just to read its Content-Length; the body is never read, and the
        // response is closed afterwards.
        HttpManager.getInstance().asyncRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sizeCallback.getFileSize(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    final long totalSize = response.body().contentLength();
                    if (totalSize > 0) {
                        // Integer division truncates to whole megabytes: 5,242,880 bytes gives
                        // "5Mb", and anything under 1,048,576 bytes gives "0Mb".
                        String sizeText = totalSize / 1024 / 1024 + "Mb";
                        sizeCallback.getFileSize(sizeText);
                    } else {
                        sizeCallback.getFileSize(null);
                    }
                } else {
                    sizeCallback.getFileSize(null);
                }
                response.close();

            }
        });
    }

    /**
     * 下载
     *
     * @param url      下载地址
     * @param callback 回调
     */
    public void download(final String url, DownloadCallback callback, final String fileName) {
        // A URL already in the map is rejected, whether it is downloading or still waiting for its
        // length.
        if (taskMap.get(url) != null) {
            ToastUtils.showToast("该任务已执行");
            return;
        }
        List<DownloadCache> downloadCache = DownloadHepler.getDownloadCache(url);
        // No saved range records for this URL means a fresh download.
        if (StringUtils2.isEmpty(downloadCache)) {
            LogUtils.print("未下载过，开始下载");
            // A placeholder task is stored before the length request so that a repeated call is
            // rejected meanwhile; it is replaced once the length is known.
            taskMap.put(url, new DownloadTask(url, callback));
            HttpManager.getInstance().asyncRequest(url, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    taskFinish(url);
                    callback.fail(HttpManager.NETWORK_ERROR_CODE, "下载有问题" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        taskFinish(url);
                        if (callback != null) {
                            callback.fail(HttpManager.NETWORK_ERROR_CODE, "下载出问题");
                            return;
                        }
                    }
                    final long totalSize = response.body().contentLength();
                    response.close();
                    LogUtils.print("下载文件大小：" + totalSize);
                    // -1 is OkHttp's value for an unknown length, and ranges cannot be computed
                    // without a length.
                    if (totalSize == -1) {
                        taskFinish(url);
                        callback.fail(HttpManager.CONTENT_LENGTH_ERROR_CODE, "content length -1");
                        return;
                    }
                    DownloadTask task = new DownloadTask(url, callback);
                    task.fileLength = totalSize;
                    // Above 1,048,576 bytes the file is split into four ranges; otherwise it is
                    // fetched as one.
                    if (totalSize > 1024 * 1024) {
                        task.threadMaxNum = 4;
                    } else {
                        task.threadMaxNum = 1;
                    }
                    // The task must be in the map before the workers start and the poller runs:
                    // workers count their successes on it, and the poller stops once it is absent.
                    taskMap.put(url, task);
                    processDownload(task, fileName);
                    startProgressThread(url, fileName, totalSize, callback);
                }
            });
        } else {
            File file = FileStoragetManager.getInstance().getFileByName(fileName);
            // Every record holds the same total, so the first one's is used.
            long totalSize = downloadCache.get(0).total;
            long currentSize = 0;
            // A file whose length already equals the recorded total is treated as complete, and no
            // request is made.
            if (file.length() != 0 && file.length() == totalSize) {
                LogUtils.print("下载已经完成，直接返回文件");
                callback.progress(100);
                callback.success(file);
                return;
            }
            boolean cacheValid = true;
            // currentSize sums the bytes saved across all ranges. For example, records with
            // progress 1,000,000 and 0 give 1,000,000, which must not exceed the file length.
            for (DownloadCache temp : downloadCache) {
                currentSize += temp.progressPosition;
                if (temp.progressPosition > 0 && temp.startPosition + temp.progressPosition > file.length()) {
                    cacheValid = false;
                }
            }
            // Resuming is only valid if every range's saved bytes lie within the file. Otherwise
            // the records and file are deleted, and the recursive call takes the fresh-download
            // path.
            if (!cacheValid || currentSize > file.length()) {
                LogUtils.print("下载缓存文件数据有误，重新下载");
                DownloadHepler.delete(url);
                file.delete();
                download(url, callback, fileName);
                return;
            }
            DownloadTask task = new DownloadTask(url, callback);
            // One worker is started per saved record, so successes are counted against the
            // original number of ranges.
            task.threadMaxNum = downloadCache.size();
            taskMap.put(url, task);
            LogUtils.print("已经有下载记录，接着下载");
            for (int i = 0; i < downloadCache.size(); i++) {
                DownloadCache entity = downloadCache.get(i);
                // Each range resumes after its saved bytes: start 2,500,000 with progress
                // 1,000,000 requests bytes 3,500,000 through its recorded end.
                long progress = entity.startPosition + entity.progressPosition;
                long end = entity.endPosition;
                ExecutorHolder.getExecutor().execute(new DownloadRunnable(progress, end, url, fileName, callback, entity, this));
            }
            // totalSize here comes from the saved record, not from a new request.
            startProgressThread(url, fileName, totalSize, callback);
        }
    }

    /**
     * Polls every 10 ms and computes progress from the file's length. On disk that length reflects
     * the furthest offset written by any range, not the sum of bytes written. For example,
     * 5,000,000 of 10,000,000 bytes reports 50. A non-positive total ends the poller at once.
     */
    private void startProgressThread(String url, String fileName, long totalSize, DownloadCallback callback) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (totalSize <= 0) {
                    return;
                }
                int progress;
                boolean running;
                do {
                    // A task gone from the map (finished, or dropped by a failed range) ends the
                    // loop after this last report.
                    running = taskMap.containsKey(url);
                    progress = (int) (FileStoragetManager.getInstance().getFileByName(fileName).length() * 100.0 / totalSize);
                    callback.progress(progress);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (progress < 100 && running);
            }
        });
    }

    /**
     * Removing the task both stops its poller and lets the URL be downloaded again.
     */
    private void taskFinish(String url) {
        taskMap.remove(url);
    }

    private void processDownload(DownloadTask task, String fileName) {
        // Splits the length evenly, and the last range takes the remainder. For example,
        // 10,000,001 bytes over four gives a span of 2,500,000 and the ranges 0-2,499,999,
        // 2,500,000-4,999,999, 5,000,000-7,499,999 and 7,500,000-10,000,000.
        long span = task.fileLength / task.threadMaxNum;
        for (int i = 0; i < task.threadMaxNum; i++) {
            DownloadCache entity = new DownloadCache();
            long start = i * span;
            long end;
            if (i == task.threadMaxNum - 1) {
                end = task.fileLength;
            } else {
                end = (i + 1) * span;
            }
            // HTTP Range ends are inclusive, hence the minus one.
            end = end - 1;
            entity.total = task.fileLength;
            entity.downloadUrl = task.url;
            entity.startPosition = start;
            entity.endPosition = end;
            entity.threadId = (i + 1);

            // Each record is passed to its worker, which updates and saves the range's progress so
            // the download can be resumed later.
            ExecutorHolder.getExecutor().execute(new DownloadRunnable(start, end, task.url, fileName, task.callback, entity, this));
        }
    }

    /**
     * Receives a size such as "5Mb", or null when no size can be given.
     */
    public interface SizeCallback {
        void getFileSize(String size);
    }

}
