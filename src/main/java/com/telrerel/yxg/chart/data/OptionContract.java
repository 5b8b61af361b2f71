/*
 * Defines the presenter and view pair for option data: the view binds an OptionPresenter and asks
 * it for symbols, option lists or warrants, and option-list results come back through the view's
 * own update, empty and error methods.
 */
package com.telrerel.yxg.chart.data;

import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.callback.PresenterBinder;
import com.telrerel.yxg.callback.ViewUpdateCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Option;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;

import java.util.List;

public interface OptionContract {

    /**
     * option presenter.
     */
    interface OptionPresenter {

        void requestOptionSymbols(SimpleStock requestStock, ListUpdateCallback<Symbol> callback);

        /**
         * Unlike the two other requests this one takes no callback, so the OptionView's
         * onUpdateOption methods are its matching reply path.
         */
        void requestOptionList(SimpleStock requestStock, int indexId);

        void requestOptionWarrants(SimpleStock requestStock, ListUpdateCallback<Symbol> callback);
    }

    /**
     * option view.
     */
    interface OptionView extends ViewUpdateCallback<BaseStock>, PresenterBinder<OptionPresenter> {

        /**
         * Calls and puts arrive as two separate lists, tagged with the indexId that was requested.
         */
        void onUpdateOptionList(List<Option> callList, List<Option> putList, int indexId);

        void onUpdateOptionEmpty(String errorMessage);

        void onUpdateOptionError(int code, String errorMessage);
    }

}
