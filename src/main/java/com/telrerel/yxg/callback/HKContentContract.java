/*
 * Pairs a presenter that loads content by int id for a LifecycleOwner with a view that binds it
 * and receives the content bean.
 */
package com.telrerel.yxg.callback;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.module.bean.stock.HKStockInfoContentBean;

public interface HKContentContract {

    interface HKContentPresenter {

        void loadContent(int id, LifecycleOwner view);
    }

    interface HKContentView extends PresenterBinder<HKContentPresenter> {

        void contentSuccess(HKStockInfoContentBean bean);

    }
}
