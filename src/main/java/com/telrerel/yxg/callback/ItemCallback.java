package com.telrerel.yxg.callback;

/**
 * 项目回调接口
 * 用于项目操作的结果回调
 *
 * @param <T> 回调结果类型
 */
public interface ItemCallback<T> {
    /**
     * Passes the item of type T along with its position.
     */
    void onItemResult(T item, int position);
}
