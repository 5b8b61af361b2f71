/*
 * Reuses TradeDealFragment with only the new_trade_scroll_fragment layout swapped in.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.R;

public class TradeMainTabDealFragment extends TradeDealFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.new_trade_scroll_fragment;
    }
}
