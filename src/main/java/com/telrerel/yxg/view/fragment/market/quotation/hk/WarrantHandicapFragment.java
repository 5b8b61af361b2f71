/*
 * Fills the handicap for a warrant. The common rows use the warrant detail from getSymbolWarrant,
 * except that the fourth price is the symbol's own close. Extra rows are filled one line at a
 * time: the index picks which group of warrant values goes into the given HandicapLineView, and an
 * unknown index shows three dashes. The titles for both sections come from warrant-specific string
 * arrays.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.text.TextUtils;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.widget.market.HandicapLineView;
import com.telrerel.yxg.view.widget.market.StockQuoteRows;

/**
 * 涡轮盘口
 */
public class WarrantHandicapFragment extends AbsHandicapFragment {

    @Override
    public void updateCommonHandicap(Symbol push, Finance etf, StockQuoteRows commonHandicap) {
        int dec = getDec();
        // The HK-market flag and the number unit array are passed to the volume and amount
        // formatters, so how units are shown depends on the market.
        boolean isHKMarket = Stocks.isHKMarket(push.market);

        // High, low, open, volume and amount come from the warrant detail, and the colours below
        // compare them with warrant.lastClose, not with the push.close shown in the fourth row.
        SymbolWarrant warrant = push.getSymbolWarrant();
        long volUnit = MarketUtils.getShowVolumeUnit(mActivity,push.market);
        String[] mNumberUnit = mActivity.getResources().getStringArray(R.array.number_unit);
        commonHandicap.setTexts(
                QuoteUtils.getPrice(warrant.high, dec),
                QuoteUtils.getPrice(warrant.low, dec),
                QuoteUtils.getPrice(warrant.open, dec),
                QuoteUtils.getPrice(push.close, dec),
                QuoteUtils.getVolume(QuoteUtils.getVolume(warrant.volume, volUnit),
                        dec,
                        isHKMarket,
                        mNumberUnit),
                QuoteUtils.getAmount(warrant.amount,
                        dec,
                        isHKMarket,
                        mNumberUnit));
        // 高
        commonHandicap.setTextColorAt(0, BUtils.getColor(mActivity,
                QuoteUtils.getChang(warrant.high, warrant.lastClose), -1));
        //低
        commonHandicap.setTextColorAt(1, BUtils.getColor(mActivity,
                QuoteUtils.getChang(warrant.low, warrant.lastClose), -1));
        //开盘
        commonHandicap.setTextColorAt(2, BUtils.getColor(mActivity,
                QuoteUtils.getChang(warrant.open, warrant.lastClose), -1));
    }

    @Override
    public void updateMoreHandicap(Symbol push, Finance etf, HandicapLineView handicap, int index) {
        int dec = getDec();
        SymbolWarrant warrant = push.getSymbolWarrant();
        String[] titles;
        double price;
        // A NaN price means there is no current price, so last close is used instead. For example,
        // price NaN, lastClose 2.0 and splitOffRatio 0.1 give 0.2 for the
        // price-times-conversion-ratio cell.
        double close = Double.isNaN(push.price) ? push.lastClose : push.price;
        price = close * warrant.splitOffRatio;
        // Each case builds the texts for one line in the order of that line's titles. Cases 0 to 3
        // give four values, case 4 gives one, and the default gives three dashes.
        switch (index) {
            // 溢价、对冲值、引申波幅、单位
            case 0:
                titles = new String[]{
                        QuoteUtils.getPrice(warrant.premium, dec),
                        QuoteUtils.getPrice(warrant.delta, dec),
                        QuoteUtils.getPrice(warrant.stretchBand, dec),
                        QuoteUtils.getPrice(warrant.unit, 0)
                };
                break;
            // 街货量比、街货量、行使价
            case 1:
                titles = new String[]{
                        QuoteUtils.getPrice(warrant.streetRatio, dec),
                        QuoteUtils.getVolume(warrant.streetVolume, dec, true, null),
                        QuoteUtils.getPrice(warrant.strikePrice, dec),
                        QuoteUtils.getPrice(warrant.andsome, dec),
                };
                break;
            // 有效杠杆、杠杆比率、现价*换股比率、换股比率
            case 2:
                titles = new String[]{
                        QuoteUtils.getPrice(warrant.effectiveLever, dec),
                        QuoteUtils.getPrice(etf.leverageRatio, dec),
                        QuoteUtils.getPrice(price, dec),
                        QuoteUtils.getPrice(warrant.splitOffRatio, dec),
                };
                break;
            // 回收价、收回价、到期日、最后交易日
            case 3:
                titles = new String[]{
                        QuoteUtils.getPrice(warrant.recyclingPrice, dec),
                        QuoteUtils.getPrice(warrant.callPrice, dec),
                        warrant.getFormatExpireDate(),
                        TextUtils.isEmpty(warrant.lastTradeDay) ? "--" : warrant.lastTradeDay
                };
                break;
            // 内外嵌价值
            case 4:
                titles = new String[]{
                        QuoteUtils.getPrice(warrant.inAndOutAmount, dec)
                };
                break;
            default:
                titles = new String[]{"--", "--", "--"};
        }
        handicap.setTexts(titles);
    }

    @Override
    public String[] getDefaultTitles() {
        String[] mTitleDefs = mActivity.getResources().getStringArray(R.array.warrant_common_handicap_titles);
        return mTitleDefs;
    }

    @Override
    public String[] getMoreTitles() {
        String[] mTitles = mActivity.getResources().getStringArray(R.array.warrant_more_handicap_titles);
        return mTitles;
    }
}
