/*
 * Adds SmartRefreshLayout pull-to-refresh and load-more callbacks on top of
 * HSHKStockQuoteFragment. craete builds the fragment's arguments, swapping the incoming stock for
 * one chosen by getSimpleStockForList. The two layout callbacks remember the layout and hand off
 * to the parent's refresh and load-more requests. onUpdateDataList stops both layout animations
 * before passing the data up.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;

import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 行情列表Fragment
 */
public class HSHKPagerFragment extends HSHKStockQuoteFragment implements OnLoadmoreListener, OnRefreshListener {

    private RefreshLayout refreshLayout;

    public static HSHKPagerFragment craete(Bundle arguments) {
        // Without arguments, "type" is -1. With arguments, a missing "type" reads as 0.
        int premiumStatus = -1;
        BaseStock bs = new BaseStock(-1, "");
        SimpleStock ss = SimpleStock.EMPTY;
        if (arguments != null) {
            premiumStatus = arguments.getInt("type");
            SimpleStock temp = (SimpleStock) arguments.getSerializable("object");
            if (temp != null) {
                ss = temp;
                bs.marketId = temp.marketId;
                bs.code = temp.code;
            }
        }
        // Only the stock picked here is forwarded. Any code other than the four listed, or no
        // stock at all, yields a new SimpleStock(-1, "", 1) rather than the incoming one.
        SimpleStock tempSS = getSimpleStockForList(ss);
        HSHKPagerFragment fragment = new HSHKPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", premiumStatus);
        bundle.putSerializable("object", tempSS);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 判断是否需要特殊处理的特殊指数股票首页指数股票
     *
     * @param simpleStock simpleStock
     * @return simpleStock
     */
    private static SimpleStock getSimpleStockForList(SimpleStock simpleStock) {
        if (simpleStock != null) {
            if ("SHHK04".equals(simpleStock.code)) {
                return IndexStockConstants.shHkStock04Empty;
            }
            if ("SZHK04".equals(simpleStock.code)) {
                return IndexStockConstants.szHkStock04Empty;
            }
            if ("SHHK05".equals(simpleStock.code)) {
                return IndexStockConstants.shHkStock05Empty;
            }
            if ("SZHK05".equals(simpleStock.code)) {
                return IndexStockConstants.szHkStock05Empty;
            }
        }
        return new SimpleStock(-1, "", 1);
    }

    @Override
    public void onUpdateDataList(List<Symbol> list, int sortField, String select) {
        // refreshLayout stays null until the user first pulls or loads more, so results of the
        // initial request skip this step.
        post(() -> {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefresh();
            }
        });
        super.onUpdateDataList(list, sortField, select);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The layout is stored so the next onUpdateDataList can finish its loading animation.
        this.refreshLayout = refreshlayout;
        onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        this.refreshLayout = refreshlayout;
        onRefresh();
    }
}
