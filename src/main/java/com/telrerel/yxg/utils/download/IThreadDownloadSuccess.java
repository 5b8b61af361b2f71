package com.telrerel.yxg.utils.download;

import java.io.File;

/**
 * Called by each range worker once its range is fully written, or once it has failed.
 */
public interface IThreadDownloadSuccess {

    /**
     * 单个线程下载成功
     *
     * @param url  链接
     * @param file 文件
     */
    void success(String url, File file);

    /**
     * 单个线程下载失败
     *
     * @param url 链接
     */
    void fail(String url);
}
