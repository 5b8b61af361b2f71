/*
 * Fills the quote panel of an index: a common row of high, low, open, amount and volume, and extra
 * rows of up/down counts, previous close, amplitude and 52-week range. The decimal count,
 * activity, up/down numbers, orientation and 52-week values read here are inherited fields. The
 * title arrays returned from resources label the common and more sections.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.fragment.market.quotation.AbsHandicapFragment;
import com.telrerel.yxg.view.widget.market.HandicapLineView;
import com.telrerel.yxg.view.widget.market.StockQuoteRows;

/**
 * description ：指数报价tab
 */

public class IndexHandicapFragment extends AbsHandicapFragment {

    @Override
    public String[] getDefaultTitles() {
        return mActivity.getResources().getStringArray(R.array.index_common_handicap_titles);
    }

    @Override
    public String[] getMoreTitles() {
        return mActivity.getResources().getStringArray(R.array.index_more_handicap_titles);
    }

    @Override
    public void updateHandicapUpDownNum(UpDownNum num, StockQuoteRows rows) {

    }

    @Override
    public void updateCommonHandicap(Symbol symbol, Finance finance, StockQuoteRows rows) {

        // The same decimal count formats every price, amount and volume in the row.
        int dec = getDec();
        boolean isHK = Stocks.isHKMarket(symbol.market);

        // Volume is first scaled by this market-dependent unit and only then formatted. The isHK
        // flag from Stocks.isHKMarket is passed to both the amount and volume formatters.
        long maxUnit = MarketUtils.getShowVolumeUnit(mActivity, symbol.market);

        String[] number_units = mActivity.getResources().getStringArray(R.array.number_unit);

        rows.setTexts(QuoteUtils.getPrice(symbol.high, dec),
                QuoteUtils.getPrice(symbol.low, dec),
                QuoteUtils.getPrice(symbol.open, dec),
                QuoteUtils.getAmount(symbol.amount, dec, isHK, number_units),
                QuoteUtils.getVolume(QuoteUtils.getVolume(symbol.volume, maxUnit), dec, isHK, number_units));
        // High and low are colored by the sign of their change against the previous close. Open,
        // amount and volume keep their default color.
        rows.setTextColorAt(0, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.high, symbol.lastClose), -1));
        rows.setTextColorAt(1, BUtils.getColor(mActivity, QuoteUtils.getChang(symbol.low, symbol.lastClose), -1));

    }

    @Override
    public void updateMoreHandicap(Symbol symbol, Finance finance, HandicapLineView lineView, int row) {
        int dec = getDec();
        String[] strings;
        switch (row) {
            case 0:
                // Until up/down counts have arrived, both cells show "--".
                String upStoped = mUpDownNum == null ? "--" : String.valueOf(mUpDownNum.up);
                String downStoped = mUpDownNum == null ? "--" : String.valueOf(mUpDownNum.down);
                strings = new String[]{upStoped, downStoped, QuoteUtils.getPrice(symbol.lastClose, dec), QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, dec)};

                // These two cells get fixed colors from the signs +1 and -1, whatever values they
                // show.
                lineView.setTextColorAt(0, BUtils.getColor(mActivity, 1.0));
                lineView.setTextColorAt(1, BUtils.getColor(mActivity, -1.0));

                break;

            case 1:
                // With orientation 0 the row holds only the 52-week high and low. Otherwise
                // amplitude is put in front, giving three cells.
                if (orientation == 0) {

                    // The inherited 52-week value wins unless it is NaN, in which case the Finance
                    // value is used.
                    strings = new String[]{QuoteUtils.getPrice(Double.isNaN(week52High.doubleValue()) ? finance.week52High : week52High.doubleValue(), dec),
                            QuoteUtils.getPrice(Double.isNaN(week52Low.doubleValue()) ? finance.week52Low : week52Low.doubleValue(), dec),
                    };
                } else {
                    strings = new String[]{QuoteUtils.getAmplitudeString(symbol.high, symbol.low, symbol.lastClose, dec),
                            QuoteUtils.getPrice(Double.isNaN(week52High.doubleValue()) ? finance.week52High : week52High.doubleValue(), dec),
                            QuoteUtils.getPrice(Double.isNaN(week52Low.doubleValue()) ? finance.week52Low : week52Low.doubleValue(), dec),
                    };
                }
                break;

            default:
                // Any other row number shows three placeholder cells.
                strings = new String[]{"--", "--", "--"};
                break;

        }


        lineView.setTexts(strings);
    }
}
