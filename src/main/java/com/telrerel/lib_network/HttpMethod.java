/*
 * Integer codes for the request kinds that Request.dispatch switches on; any other value is sent
 * as a form POST.
 */
package com.telrerel.lib_network;

public final class HttpMethod {

    /**
     * get方式
     */
    public static final int GET = 1;

    /**
     * post方式
     */
    public static final int POST = 2;

    /**
     * put方式
     */
    public static final int PUT = 3;

    /**
     * DELETE方式
     */
    public static final int DELETE = 4;

    /**
     * 上传文件
     */
    public static final int UPLOAD = 5;

    /**
     * 下载文件
     */
    public static final int DOWNLOAD = 6;

}
