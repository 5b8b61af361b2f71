package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.PlateRankEntity;

import java.util.List;

/**
 * 板块排名回调接口
 * 用于处理板块排名列表的回调
 * 
 */
public interface PlateRankCallback {
    /**
     * 获取板块排名列表
     * 
     * @param plateRankEntities 排名实体列表
     */
    void getPlateRank(List<PlateRankEntity> plateRankEntities);

    /**
     * 获取板块排名列表错误
     */
    void getPlateRankListError();
}
