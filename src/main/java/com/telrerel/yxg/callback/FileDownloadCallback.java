package com.telrerel.yxg.callback;

import java.io.File;

/**
 * 文件下载回调接口
 * 用于处理文件下载结果
 * 
 */
public interface FileDownloadCallback {
    /**
     * 下载结果
     * 
     * @param result 下载结果
     */
    void downLoadResult(File result);
}
