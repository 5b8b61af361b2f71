/*
 * Pairs a presenter that loads news filtered by symbol, size, title, time and category with a view
 * that binds it and receives the news bean or a message.
 */
package com.telrerel.yxg.callback;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

public interface HKNewsContract {


    interface HKNewsPresenter {

        void loadNews(String symbol, int size, String title, int time, int category, LifecycleOwner owner);
    }

    interface HKNewsView extends PresenterBinder<HKNewsPresenter> {

        void newsSuccess(HKStockInfoListBean bean);

        void showMessage(String msg);
    }
}
