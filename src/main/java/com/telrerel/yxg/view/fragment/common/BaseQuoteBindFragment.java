/*
 * Base for fragments that show quotes for a stock list supplied by the subclass. The presenter is
 * created in onActivityCreated with the fragment as its view. getData asks it to fetch quotes for
 * getSubscribeStockList, with the fragment also passed as the list callback. onPause removes the
 * fragment from QuotePushManager's listeners. The three callback methods are empty so subclasses
 * can override them, and isHidden mirrors onHiddenChanged.
 */
package com.telrerel.yxg.view.fragment.common;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.ListUpdateCallback;
import com.telrerel.yxg.chart.data.QuotePresenter;
import com.telrerel.yxg.callback.QuoteContract;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.network.quote.QuotePushManager;

import java.util.List;

/**
 * ClassName: BaseQuoteBindFragment
 */

public abstract class BaseQuoteBindFragment<T extends ViewDataBinding> extends BaseFragment<T> implements ListUpdateCallback<Symbol>, QuoteContract.QuoteView {
    private QuotePresenter mPresenter;
    public boolean isHidden = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getData uses mPresenter without a check, so it must not run before this point.
        mPresenter = new QuotePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing detaches the fragment from quote pushes.
        QuotePushManager.getInstance().removeListener(this);
    }

    protected abstract List<SimpleStock> getSubscribeStockList();

    public void getData() {
        // getSubscribeStockList is called twice, once for this check and once for the fetch, so a
        // subclass should return the same list both times.
        if (CollectionUtils.isEmpty(getSubscribeStockList())) return;
        mPresenter.fetchQuotes(getSubscribeStockList(), this);
    }

    @Override
    public void onUpdateDataList(List<Symbol> list, int code, String invalidMessage) {

    }

    @Override
    public void onUpdateError(int type, String message) {

    }

    @Override
    public void onUpdateEmptyList(String message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Public so that subclasses and callers can skip work while the fragment is hidden.
        isHidden = hidden;
    }
}
