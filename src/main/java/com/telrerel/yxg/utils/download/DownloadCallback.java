package com.telrerel.yxg.utils.download;

import java.io.File;

/**
 * Receives one download's outcome; progress values are percentages of the file written so far.
 */
public interface DownloadCallback {

    /**
     * 成功
     *
     * @param file 文件
     */
    void success(File file);

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void fail(int errorCode, String errorMsg);

    /**
     * 进度监听
     *
     * @param progress 进度（100以内）
     */
    void progress(int progress);

}
