package com.telrerel.yxg.callback;

import java.io.Serializable;

/**
 * 时间系列数据接口
 * 提供开盘收盘时间数据的访问方法
 * 
 */
public interface TimeSeriesData extends Serializable {

    /**
     * 获取行数
     * @return 行数
     */
    int getLineCount();

    /**
     * 获取首个开盘值
     * @return 首个开盘值
     */
    int getFirstOpen();

    /**
     * 获取最后开盘值
     * @return 最后开盘值
     */
    int getLastOpen();

    /**
     * 获取首个收盘值
     * @return 首个收盘值
     */
    int getFirstClose();

    /**
     * 获取最后收盘值
     * @return 最后收盘值
     */
    int getLastClose();

    /**
     * 获取指定索引的开盘值
     * @param index 索引
     * @return 开盘值
     */
    int getOtherOpen(int index);

    /**
     * 获取指定索引的收盘值
     * @param index 索引
     * @return 收盘值
     */
    int getOtherClose(int index);

    /**
     * 获取开盘收盘时间数量
     * @return 开盘收盘时间数量
     */
    int getOCTimeCount();

    /**
     * 根据索引查找开盘收盘时间
     * @param index 索引
     * @return 开盘收盘时间
     */
    OpenCloseValue findOCTimeBy(int index);

    /**
     * 根据指定时间查找开盘收盘时间值
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 开盘收盘时间值
     */
    OpenCloseValue findOCTimeBy(long startTime, long endTime);

    /**
     * 根据指定时间查找开盘收盘时间值
     * @param time 时间
     * @return 开盘收盘时间值
     */
    OpenCloseValue findOCTimeBy(long time);

    /**
     * 是否有夜间交易
     * @return 是否有夜间交易
     */
    boolean hasNightPlate();

    /**
     * 获取夜盘首个开盘值
     * @return 夜盘首个开盘值
     */
    int findNightPlateFirstOpen();

    /**
     * 获取夜盘最后开盘值
     * @return 夜盘最后开盘值
     */
    int findNightPlateLastOpen();

    /**
     * 转换为JSON字符串
     * @return JSON字符串
     */
    String toJsonString();
}
