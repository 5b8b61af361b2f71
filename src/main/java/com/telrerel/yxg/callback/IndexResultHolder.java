package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.IndexResult;

import java.util.List;

/**
 * 指数结果持有者类
 * 用于存储指数数据和时间戳信息
 */
public final class IndexResultHolder {
    /**
     * 指数结果数据
     */
    public IndexResult indexResult;

    /**
     * 时间戳列表
     */
    public List<Long> timestamps;
}
