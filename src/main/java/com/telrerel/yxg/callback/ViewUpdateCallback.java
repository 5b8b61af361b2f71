package com.telrerel.yxg.callback;

/**
 * 视图更新回调接口
 * 
 * @param <T> 更新数据类型
 */
public interface ViewUpdateCallback<T> {
    /**
     * 更新视图
     * 
     * @param updateData 更新数据
     */
    void updateView(T updateData);
}
