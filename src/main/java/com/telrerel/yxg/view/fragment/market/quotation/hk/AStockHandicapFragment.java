/*
 * Fills in the quote panel of a stock detail screen: it supplies the title arrays for the default
 * rows and the extra rows, and writes formatted text and colors into the row widgets. Both update
 * methods read the decimal count, market, volume unit and number-unit strings the same way. They
 * then format fields of the Symbol and Finance passed in. updateMoreHandicap is driven by a row
 * position and may fill in a missing rise or fall limit on the Symbol, and that value stays for
 * later updates.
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

public class AStockHandicapFragment extends AbsHandicapFragment {


    /**
     * 获取默认显示的盘口
     */
    @Override
    public String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.stock_common_handicap_titles);
    }

    @Override
    public String[] getMoreTitles() {
        return mActivity.getResources().getStringArray(R.array.stock_a_more_handicap_titles);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void updateCommonHandicap(Symbol symbol, Finance finance, StockQuoteRows stockQuoteRows) {
        // Decimal places from the base class; every price, rate and amount below is formatted with
        // it.
        final int dec = getDec();
        final boolean isHk = Stocks.isHKMarket(symbol.market);
        // Per-market volume unit; raw volume is divided or scaled by it in getVolume before
        // formatting.
        final long showVolumeUnit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        final String[] numberUnit = mActivity.getResources().getStringArray(R.array.number_unit);
        final String high = QuoteUtils.getPrice(symbol.high, dec);
        final String low = QuoteUtils.getPrice(symbol.low, dec);
        final String open = QuoteUtils.getPrice(symbol.open, dec);
        final String tradeRate = QuoteUtils.getHslPercent(symbol.tradeRate, dec);

        // Volume is first converted to the display unit as a double, then formatted with the
        // number-unit strings. Amount is formatted straight from the raw value with no unit
        // conversion.
        final double volume = QuoteUtils.getVolume(symbol.volume, showVolumeUnit);
        final String vol = QuoteUtils.getVolume(volume, dec, isHk, numberUnit);
        final double amount = symbol.amount;
        final String amount1 = QuoteUtils.getAmount(amount, dec, isHk, numberUnit);

        // The order here sets cell positions: 0 high, 1 low, 2 open, 3 turnover rate, 4 volume, 5
        // amount. The color calls below rely on that order.
        stockQuoteRows.setTexts(high, low, open, tradeRate, vol, amount1);

        // 设置颜色
        // 最高
        int color = BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.high, symbol.lastClose), -1);
        // Each of the first three cells is colored from its price compared with the previous close
        // through getChang, with -1 passed as the fallback color.
        stockQuoteRows.setTextColorAt(0, color);
        // 最低
        color = BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.low, symbol.lastClose), -1);
        stockQuoteRows.setTextColorAt(1, color);
        // 今开
        color = BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.open, symbol.lastClose), -1);
        stockQuoteRows.setTextColorAt(2, color);
    }

    @Override
    public void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLineView handicapLineView, int position) {
        final int dec = getDec();
        final boolean isHk = Stocks.isHKMarket(symbol.market);
        final long showVolumeUnit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);
        final String[] numberUnit = mActivity.getResources().getStringArray(R.array.number_unit);
        final String[] texts;
        // Each position fills one three-cell line. Positions 0 and 1 read fields of finance, so
        // finance must not be null there. Any position other than 0, 1 and 2 shows three "--"
        // cells.
        switch (position) {
            case 0: {// 总市值
                final double totalValue = QuoteUtils.getMv(symbol.price, finance.allCapital);
                // When the stored rise limit is not valid, it is recomputed from name, previous
                // close and change percent. Index 0 of the result is the rise limit, and it is
                // written back into symbol so later calls skip this step.
                if (QuoteUtils.illegal(symbol.riseLimit)) {// 无效涨停，补算
                    final double[] price = QuoteUtils.getHSRiseFallLimit(symbol.name, symbol.lastClose, symbol.getChangePct(getContext()));
                    symbol.riseLimit = price[0];
                }
                final String price = QuoteUtils.getPrice(symbol.lastClose, dec);
                final String riseLimit = QuoteUtils.getPrice(symbol.riseLimit, dec);
                final String totalValue1 = QuoteUtils.getAmount(totalValue, dec, isHk, numberUnit);
                texts = new String[]{price, riseLimit, totalValue1};
                // The rise-limit cell always gets the color BUtils maps for a positive change
                // (1.0), whatever the price does; case 1 uses -1.0 for the fall limit.
                int color = BUtils.getColor(mActivity, 1.0, -1);
                handicapLineView.setTextColorAt(1, color);
                break;
            }
            case 1: {// 动态市值
                final double dynamicValue = QuoteUtils.getCmv(symbol.price, finance.circCapital);
                if (QuoteUtils.illegal(symbol.fallLimit)) {// 无效跌停，补算
                    final double[] price = QuoteUtils.getHSRiseFallLimit(symbol.name, symbol.lastClose, symbol.getChangePct(getContext()));
                    // Index 1 of the same helper result is the fall limit, also kept on symbol.
                    symbol.fallLimit = price[1];
                }
                final String pe = QuoteUtils.getPePrice(symbol.pe, dec);
                final String fallLimit = QuoteUtils.getPrice(symbol.fallLimit, dec);
                final String dynamicValue1 = QuoteUtils.getAmount(dynamicValue, dec, isHk, numberUnit);
                texts = new String[]{pe, fallLimit, dynamicValue1};
                int color = BUtils.getColor(mActivity, -1.0, -1);
                handicapLineView.setTextColorAt(1, color);
                break;
            }
            case 2: {
                // Buy and sell volumes are converted to the display unit, then formatted with
                // getAmount. The third cell is left empty.
                final double bv = QuoteUtils.getVolume(symbol.getBuyVolume(), showVolumeUnit);
                final double sv = QuoteUtils.getVolume(symbol.sellVolume, showVolumeUnit);
                final String bv1 = QuoteUtils.getAmount(bv, dec, isHk, numberUnit);
                final String sv1 = QuoteUtils.getAmount(sv, dec, isHk, numberUnit);
                texts = new String[]{bv1, sv1, ""};
                break;
            }
            default:
                texts = new String[]{"--", "--", "--"};
                break;
        }
        handicapLineView.setTexts(texts);
    }
}
