/*
 * Fills the common quote rows for a symbol with six values: high, low, buy-one, sell-one, open and
 * amplitude, all formatted at getDec() decimals. The first five are colored by their change
 * against lastClose. No extra rows are shown: getMoreTitles returns null and updateMoreHandicap
 * does nothing. The row titles come from the forex_common_handicap_titles string array.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.widget.market.HandicapLineView;
import com.telrerel.yxg.view.widget.market.StockQuoteRows;

/**
 * @description: 外汇界面的handicap
 */
public class ForexHandicapFragment extends AbsHandicapFragment {

    @Override
    public String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.forex_common_handicap_titles);
    }

    @Override
    public String[] getMoreTitles() {
        return null;
    }

    @Override
    public void updateCommonHandicap(Symbol symbol, Finance finance, StockQuoteRows quoteRows) {
        int dec = getDec();
        // The text order must match the titles array. Indices 0 to 4 are high, low, buyPrice0,
        // sellPrice0 and open. Index 5 is the amplitude computed from high, low and lastClose,
        // formatted as a price at the same decimals.
        quoteRows.setTexts(
                QuoteUtils.getPrice(symbol.high, dec),
                QuoteUtils.getPrice(symbol.low, dec),
                QuoteUtils.getPrice(symbol.buyPrice0, dec),
                QuoteUtils.getPrice(symbol.sellPrice0, dec),
                QuoteUtils.getPrice(symbol.open, dec),
                QuoteUtils.getPrice(QuoteUtils.getAmplitude(symbol.high,
                        symbol.low, symbol.lastClose), dec)
        );
        // Colors are set for rows 0 to 4 only. Row 5, the amplitude, keeps whatever color
        // StockQuoteRows already gives it.
        quoteRows.setTextColorAt(0, BUtils.getColor(mActivity,
                QuoteUtils.getChang(symbol.high, symbol.lastClose),Color.WHITE));
        quoteRows.setTextColorAt(1, BUtils.getColor(mActivity,
                QuoteUtils.getChang(symbol.low,symbol.lastClose),Color.WHITE));
        quoteRows.setTextColorAt(2, BUtils.getColor(mActivity,
                QuoteUtils.getChang(symbol.buyPrice0,symbol.lastClose),Color.WHITE));
        quoteRows.setTextColorAt(3, BUtils.getColor(mActivity,
                QuoteUtils.getChang(symbol.sellPrice0,symbol.lastClose),Color.WHITE));
        quoteRows.setTextColorAt(4, BUtils.getColor(mActivity,
                QuoteUtils.getChang(symbol.open,symbol.lastClose),Color.WHITE));

    }

    @Override
    public void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLineView lineView,int position) {

    }
}
