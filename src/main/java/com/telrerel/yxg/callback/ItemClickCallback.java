package com.telrerel.yxg.callback;

import android.view.View;

import java.util.List;

/**
 * 项目单击回调接口
 * 用于处理项目列表的单击事件
 * 
 * @param <T> 项目数据类型
 */
public interface ItemClickCallback<T> {
    /**
     * 项目单击事件
     * 
     * @param itemList 项目列表
     * @param view 视图
     * @param item 项目数据
     * @param position 位置
     */
    void onItemClicked(List<T> itemList, View view, T item, int position);
}
