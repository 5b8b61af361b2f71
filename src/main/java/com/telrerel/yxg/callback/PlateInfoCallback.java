package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.PlateInfoEntity;

import java.util.List;

/**
 * 板块信息回调接口
 * 用于处理板块信息相关的回调结果
 * 
 */
public interface PlateInfoCallback {
    /**
     * 获取板块信息列表
     * 
     * @param plateInfoEntityList 板块信息列表
     */
    void onPlateInfoList(List<PlateInfoEntity> plateInfoEntityList);
}
