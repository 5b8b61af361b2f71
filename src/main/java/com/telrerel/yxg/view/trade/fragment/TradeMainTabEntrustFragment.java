/*
 * Reuses TradeEntrustFragment with only the new_trade_scroll_fragment layout swapped in.
 */
package com.telrerel.yxg.view.trade.fragment;

import com.telrerel.yxg.R;

public class TradeMainTabEntrustFragment extends TradeEntrustFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.new_trade_scroll_fragment;
    }

}
