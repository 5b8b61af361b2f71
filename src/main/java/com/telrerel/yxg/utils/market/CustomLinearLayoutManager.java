/*
 * A LinearLayoutManager that adds no behaviour; the context constructor gives a vertical,
 * non-reversed list.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 个股新闻/公告列表使用的线性布局管理器。
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
