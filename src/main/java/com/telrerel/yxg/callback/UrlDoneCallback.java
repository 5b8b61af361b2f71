package com.telrerel.yxg.callback;

/**
 * Url完成回调接口
 * 用于处理Url完成结果
 * 
 */
public interface UrlDoneCallback {
    /**
     * 完成Url
     * 
     * @param uploadUrl 上传Url
     * @param fileName 文件名
     */
    void doneUrl(String uploadUrl, String fileName);
}
