package com.telrerel.yxg.viewmodel;

import androidx.lifecycle.ViewModel;

import com.telrerel.yxg.callback.OrderCallback;

public class OrderListViewModel extends ViewModel {
    /**
     * Read directly by the order list callbacks in this package.
     */
    public OrderCallback listener;
}
