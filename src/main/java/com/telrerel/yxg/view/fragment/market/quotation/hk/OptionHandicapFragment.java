/*
 * Fills the common quote rows of a handicap panel for one symbol: high, low, open and close
 * prices, volume and amount. Each price cell is colored by its change against lastClose. No extra
 * titles are supplied, and updateMoreHandicap leaves the extra panel untouched.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.widget.market.HandicapLineView;
import com.telrerel.yxg.view.widget.market.StockQuoteRows;

public class OptionHandicapFragment extends AbsHandicapFragment {
    @Override
    public String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.warrant_common_handicap_titles);
    }

    @Override
    public String[] getMoreTitles() {
        return null;
    }

    @Override
    public void updateCommonHandicap(Symbol symbol, Finance finance, StockQuoteRows stockQuoteRows) {
        // dec sets the decimals of every cell. isHK is passed to the volume and amount formatting.
        int dec = getDec();
        boolean isHK = Stocks.isHKMarket(symbol.market);
        long unit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        String[] unitSaturates = mActivity.getResources().getStringArray(R.array.number_unit);
        // The volume is first converted with the market's display unit, then formatted with dec,
        // isHK and number_unit suffixes. The amount is formatted directly.
        stockQuoteRows.setTexts(QuoteUtils.getPrice(symbol.high, dec),
                QuoteUtils.getPrice(symbol.low, dec),
                QuoteUtils.getPrice(symbol.open, dec),
                QuoteUtils.getPrice(symbol.close, dec),
                QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, unit), dec, isHK, unitSaturates),
                QuoteUtils.getAmount(symbol.amount, dec, isHK, unitSaturates));
        // Color indices 0 to 3 follow the setTexts order of high, low, open and close. The volume
        // and amount cells keep their default color.
        stockQuoteRows.setTextColorAt(0, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.high, symbol.lastClose), -1));
        stockQuoteRows.setTextColorAt(1, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.low, symbol.lastClose), -1));
        stockQuoteRows.setTextColorAt(2, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.open, symbol.lastClose), -1));
        stockQuoteRows.setTextColorAt(3, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.close, symbol.lastClose), -1));
    }

    @Override
    public void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLineView moreLinesView, int lanKuaned) {

    }
}
