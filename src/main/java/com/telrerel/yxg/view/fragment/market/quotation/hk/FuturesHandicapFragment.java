/*
 * Formats a futures quote into the two handicap areas that AbsHandicapFragment lays out: a common
 * block of six cells and extra rows picked by lineId. Both paths read the price decimals from
 * getDec(), the market's display volume unit and the number_unit strings, then turn each Symbol
 * field into text through QuoteUtils. Price cells are coloured by QuoteUtils.getChang against
 * stock.getSettlePrice(), so their colour follows the change from the settle price as
 * BUtils.getColor maps it.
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

public class FuturesHandicapFragment extends AbsHandicapFragment {

    @Override
    public String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.futures_common_handicap_titles);
    }

    @Override
    public String[] getMoreTitles() {
        return mActivity.getResources().getStringArray(R.array.futures_more_handicap_titles);
    }

    @Override
    public void updateCommonHandicap(Symbol stock, Finance finance, StockQuoteRows rows) {
        // Traded volume is scaled by volumeUnit before formatting, while hold and curHold are
        // formatted without that scaling; all counts use the HK flag and the number_unit suffixes.
        int decimals = getDec();
        boolean isHKMarket = Stocks.isHKMarket(stock.market);
        String[] units = mActivity.getResources().getStringArray(R.array.number_unit);
        long volumeUnit = MarketUtils.getShowVolumeUnit(mActivity, stock.market);

        // Six cells in order: high, low, last settle, hold, volume, current hold; only cells 0 and
        // 1 get a colour here.
        rows.setTexts(
                QuoteUtils.getPrice(stock.high, decimals),
                QuoteUtils.getPrice(stock.low, decimals),
                QuoteUtils.getPrice(stock.lastSettle, decimals),
                QuoteUtils.getVolume(stock.hold, decimals, isHKMarket, units),
                QuoteUtils.getVolume(QuoteUtils.getVolume(stock.volume, volumeUnit), decimals, isHKMarket, units),
                QuoteUtils.getVolume(stock.curHold, decimals, isHKMarket, units)
        );

        rows.setTextColorAt(0, BUtils.getColor(mActivity, QuoteUtils.getChang(stock.high, stock.getSettlePrice()), -1));
        rows.setTextColorAt(1, BUtils.getColor(mActivity, QuoteUtils.getChang(stock.low, stock.getSettlePrice()), -1));
    }

    @Override
    public void updateMoreHandicap(Symbol stock, Finance finance, HandicapLineView line, int lineId) {
        int decimals = getDec();
        // Percent-style cells use at least two decimals: a getDec() of 0 gives 2, while 4 stays 4.
        int pctDecimals = Math.max(2, decimals);
        boolean isHKMarket = Stocks.isHKMarket(stock.market);
        String[] units = mActivity.getResources().getStringArray(R.array.number_unit);
        long volumeUnit = MarketUtils.getShowVolumeUnit(mActivity, stock.market);

        String[] result;
        // Each known lineId fills one row of four cells; any other id writes three placeholders.
        switch (lineId) {
            case 0:
                // Amplitude is measured against lastClose, unlike the colours in this row, which
                // compare with the settle price.
                result = new String[] {
                        QuoteUtils.getPrice(stock.open, decimals),
                        QuoteUtils.getPrice(stock.riseLimit, decimals),
                        QuoteUtils.getPrice(stock.fallLimit, decimals),
                        QuoteUtils.getAmplitudeString(stock.high, stock.low, stock.lastClose, decimals)
                };
                line.setTextColorAt(0,
                        BUtils.getColor(mActivity, QuoteUtils.getChang(stock.open, stock.getSettlePrice()), -1));
                line.setTextColorAt(1,
                        BUtils.getColor(mActivity, QuoteUtils.getChang(stock.riseLimit, stock.getSettlePrice()), -1));
                line.setTextColorAt(2,
                        BUtils.getColor(mActivity, QuoteUtils.getChang(stock.fallLimit, stock.getSettlePrice()), -1));
                break;
            case 1:
                // Buy and sell volume are scaled by volumeUnit before formatting, volumeRate is
                // shown with pctDecimals, and the last cell is built from the five-level buy and
                // sell volume totals.
                result = new String[] {
                        QuoteUtils.getVolume(QuoteUtils.getVolume(stock.getBuyVolume(), volumeUnit), decimals, isHKMarket, units),
                        QuoteUtils.getVolume(QuoteUtils.getVolume(stock.sellVolume, volumeUnit), decimals, isHKMarket, units),
                        QuoteUtils.getPrice(stock.volumeRate, pctDecimals),
                        QuoteUtils.getWbPctString(stock.getFiveBuyVolume(), stock.getFiveSellVolume(), pctDecimals)
                };
                break;
            case 2:
                // The third cell is a fixed placeholder; in this row only the average price at
                // index 1 is coloured.
                result = new String[] {
                        QuoteUtils.getVolume(QuoteUtils.getVolume(stock.volume, volumeUnit), decimals, isHKMarket, units),
                        QuoteUtils.getPrice(stock.average, decimals),
                        "--",
                        QuoteUtils.getPrice(stock.settle, decimals)
                };
                line.setTextColorAt(1, BUtils.getColor(mActivity, QuoteUtils.getChang(stock.average, stock.getSettlePrice()), -1));
                break;
            default:
                result = new String[] { "--", "--", "--" };
                break;
        }
        // Colours are set first, then the text for every cell of the chosen row in one call.
        line.setTexts(result);
    }
}
