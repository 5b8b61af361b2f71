/*
 * Per-URL download state kept in the manager's map; successThreadNum counts finished ranges until
 * it equals threadMaxNum.
 */
package com.telrerel.yxg.utils.download;

public class DownloadTask {

    //线程数
    public int threadMaxNum;
    //文件长度
    public long fileLength;
    //下载成功线程个数
    public int successThreadNum;

    public String url;

    public DownloadCallback callback;


    public DownloadTask(String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
    }


}
