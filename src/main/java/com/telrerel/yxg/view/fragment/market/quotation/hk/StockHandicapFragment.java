/*
 * Formats a stock's quote summary rows from Symbol and Finance values, using getDec for the number
 * of decimal places. The common rows carry high, low, open, turnover rate, volume and amount; the
 * first three are colored by their change against the previous close. The expandable rows are
 * filled one line at a time by position. Volumes are scaled by the market's display unit, and
 * amounts are formatted with the number-unit strings and an HK-market flag.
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

public class StockHandicapFragment extends AbsHandicapFragment {
    @Override
    public String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.stock_common_handicap_titles);
    }

    @Override
    public String[] getMoreTitles() {
        return mActivity.getResources().getStringArray(R.array.stock_more_handicap_titles);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void updateCommonHandicap(Symbol symbol, Finance finance, StockQuoteRows rowContainer) {
        // The same decimal count, HK flag, volume unit and unit strings are reused for every value
        // below.
        int decimalNumber = getDec();
        boolean showHkd = Stocks.isHKMarket(symbol.market);
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        String[] unit = mActivity.getResources().getStringArray(R.array.number_unit);
        // Volume is first scaled by the market's display unit, then formatted with units like an
        // amount.
        rowContainer.setTexts(
                QuoteUtils.getPrice(symbol.high, decimalNumber),
                QuoteUtils.getPrice(symbol.low, decimalNumber),
                QuoteUtils.getPrice(symbol.open, decimalNumber),
                QuoteUtils.getHslPercent(symbol.tradeRate, decimalNumber),
                QuoteUtils.getVolume(
                        QuoteUtils.getVolume(symbol.volume, showVolumeUnit),
                        decimalNumber,
                        showHkd,
                        unit),
                QuoteUtils.getAmount(symbol.amount, decimalNumber, showHkd, unit)
        );
        // Colors the high, low and open entries by the sign of their change against the last
        // close.
        rowContainer.setTextColorAt(0, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.high, symbol.lastClose), -1));
        rowContainer.setTextColorAt(1, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.low, symbol.lastClose), -1));
        rowContainer.setTextColorAt(2, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.open, symbol.lastClose), -1));
    }

    @Override
    public void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLineView itemView, int position) {
        int decimalNumber = getDec();
        boolean showHkd = Stocks.isHKMarket(symbol.market);
        long showVolumeUnit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        String[] unit = mActivity.getResources().getStringArray(R.array.number_unit);
        // All four derived values are computed on every call, although only position 1 uses them.
        double mv = QuoteUtils.getMv(symbol.price, finance.allCapital);
        double cmv = QuoteUtils.getCmv(symbol.price, finance.circCapital);
        double buyVol = QuoteUtils.getVolume(symbol.getBuyVolume(), showVolumeUnit);
        double sellVol = QuoteUtils.getVolume(symbol.sellVolume, showVolumeUnit);
        String[] pos;
        // Each position fills one line. Position 0 holds last close, amplitude, PE and PB, and
        // position 1 market values and buy or sell volumes. Position 2 holds volume rate, the
        // five-level buy or sell ratio and the two capital counts. Position 3 holds 52-week high
        // and low, dividend and yield, and position 4 the single lot size. Any other position gets
        // three placeholders.
        switch (position) {
            case 0:
                pos = new String[]{
                        QuoteUtils.getPrice(symbol.lastClose, decimalNumber),
                        QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, decimalNumber),
                        QuoteUtils.getPePrice(symbol.pe, decimalNumber),
                        QuoteUtils.getPbString(symbol.price, finance.perPureAsset, decimalNumber)
                };
                break;
            case 1:
                pos = new String[]{
                        QuoteUtils.getAmount(mv, decimalNumber, showHkd, unit),
                        QuoteUtils.getAmount(cmv, decimalNumber, showHkd, unit),
                        QuoteUtils.getAmount(buyVol, decimalNumber, showHkd, unit),
                        QuoteUtils.getAmount(sellVol, decimalNumber, showHkd, unit)
                };
                break;
            case 2:
                pos = new String[]{
                        QuoteUtils.getPrice(symbol.volumeRate, decimalNumber),
                        QuoteUtils.getWbPctString(symbol.getFiveBuyVolume(), symbol.getFiveSellVolume(), decimalNumber),
                        QuoteUtils.getAmount(finance.allCapital, decimalNumber, showHkd, unit),
                        QuoteUtils.getAmount(finance.circCapital, decimalNumber, showHkd, unit),
                };
                break;
            case 3:
                pos = new String[4];
                // The fragment's own 52-week values take precedence; NaN means they are unset, so
                // the Finance values are used instead.
                pos[0] = QuoteUtils.getPrice(
                        Double.isNaN(week52High) ? finance.week52High : week52High,
                        decimalNumber);
                pos[1] = QuoteUtils.getPrice(
                        Double.isNaN(week52Low) ? finance.week52Low : week52Low,
                        decimalNumber);
                pos[2] = QuoteUtils.getPrice(finance.dividendps, decimalNumber);
                pos[3] = QuoteUtils.getPrice(finance.yearYield, decimalNumber);
                break;
            case 4:
                pos = new String[]{String.valueOf(symbol.lotSize)};
                break;
            default:
                pos = new String[]{"--", "--", "--"};
                break;
        }
        itemView.setTexts(pos);
    }
}
