package com.telrerel.yxg.callback;

import java.util.List;

/**
 * 列表更新回调接口
 * 用于处理列表数据的更新、错误和空列表状态
 * 
 * @param <T> 列表数据类型
 */
public interface ListUpdateCallback<T> {
    /**
     * 更新数据列表
     * 
     * @param dataList 数据列表
     * @param action 动作码
     * @param message 消息
     */
    void onUpdateDataList(List<T> dataList, int action, String message);
    
    /**
     * 更新空列表
     * 
     * @param message 消息
     */
    void onUpdateEmptyList(String message);
    
    /**
     * 更新错误
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     */
    void onUpdateError(int errorCode, String errorMessage);
}
