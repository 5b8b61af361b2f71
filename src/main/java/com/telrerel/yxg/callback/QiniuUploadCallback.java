package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.QiniuTokenResponse;

import java.util.HashMap;
import java.util.List;

/**
 * 七牛上传回调接口
 * 用于处理七牛上传结果
 * 
 */
public interface QiniuUploadCallback {
    /**
     * 获取七牛上传结果
     * 
     * @param hashMap 上传结果列表
     */
    void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> hashMap);

    /**
     * 上传部分失败结果
     * 
     * @param map 上传失败结果列表
     */
    void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> map);
}
