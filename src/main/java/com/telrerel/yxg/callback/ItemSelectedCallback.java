package com.telrerel.yxg.callback;

import android.view.View;

/**
 * 项目选择回调接口
 * 
 * @param <T> 项目数据类型
 */
public interface ItemSelectedCallback<T> {
    /**
     * 项目选择事件
     * 
     * @param view 视图
     * @param item 项目数据
     * @param position 位置
     */
    void onItemSelected(View view, T item, int position);
}
