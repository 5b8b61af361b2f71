/*
 * Fills the common handicap rows for US stocks: high, low, open and last close as prices, then
 * volume and amount. The first three are coloured against last close, and no extra rows are
 * supplied.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.widget.market.HandicapLineView;
import com.telrerel.yxg.view.widget.market.StockQuoteRows;

/**
 * 美股公共的盘口
 */
public class USHandicapFragment extends AbsHandicapFragment {

    @Override
    public void updateCommonHandicap(Symbol push, Finance etf, StockQuoteRows commonHandicap) {
        int dec = getDec();
        // Stays null, so no unit strings are passed to the volume and amount formatters, unlike in
        // the warrant handicap.
        String[] monetaryUnit = null;
        // The raw volume is converted with the market's display unit before it is formatted.
        long volUnit = MarketUtils.getShowVolumeUnit(mActivity,push.market);
        commonHandicap.setTexts(
                QuoteUtils.getPrice(push.high, dec),
                QuoteUtils.getPrice(push.low, dec),
                QuoteUtils.getPrice(push.open, dec),
                QuoteUtils.getPrice(push.lastClose, dec),
                QuoteUtils.getVolume(QuoteUtils.getVolume(push.volume, volUnit),
                        dec,
                        true,
                        monetaryUnit),
                QuoteUtils.getAmount(push.amount,
                        dec,
                        true,
                        monetaryUnit));
        //高
        commonHandicap.setTextColorAt(0, BUtils.getColor(mActivity,
                QuoteUtils.getChang(push.high, push.lastClose), -1));
        //低
        commonHandicap.setTextColorAt(1, BUtils.getColor(mActivity,
                QuoteUtils.getChang(push.low, push.lastClose), -1));
        //开盘
        commonHandicap.setTextColorAt(2, BUtils.getColor(mActivity,
                QuoteUtils.getChang(push.open, push.lastClose), -1));
    }

    @Override
    public void updateMoreHandicap(Symbol push, Finance etf, HandicapLineView handicap, int index) {

    }

    @Override
    public String[] getDefaultTitles() {
        String[] mTitleDefs = mActivity.getResources().getStringArray(R.array.us_common_handicap_titles);
        return mTitleDefs;
    }

    @Override
    public String[] getMoreTitles() {
        // Returns no extra titles, which matches the empty updateMoreHandicap.
        return null;
    }
}
