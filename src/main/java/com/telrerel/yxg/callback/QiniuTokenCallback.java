package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.QiniuTokenResponse;

/**
 * 七牛令牌回调接口
 * 用于处理七牛令牌结果
 * 
 */
public interface QiniuTokenCallback {
    /**
     * 获取七牛令牌结果
     * 
     * @param token 七牛令牌Bean
     * @param fileType 文件类型
     */
    void onQiniuTokenResult(QiniuTokenResponse.QiniuTokenBean token, String fileType);
}
