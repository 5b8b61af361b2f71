/*
 * Shows a section of ranked stocks whose header does not react to taps and which starts expanded,
 * with a mark view and a bottom line. Its static bindStockItem fills one row from a RankingStock:
 * name, code and price come from the stock's Symbol, and the right-hand column shows a figure
 * chosen by the stock's type. SubscribeUtils decides per market whether quote figures are loaded.
 * When they are not, most figures show "--" or a NaN value.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.utils.market.ViewHolder;

public class RankingSectionLayout extends SectionLayout<RankingStock> {

    public RankingSectionLayout(Context context) {
        super(context);
    }

    public RankingSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankingSectionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final boolean isHeaderClickable() {
        return false;
    }

    @Override
    protected final void onViewReady() {
        iconView.setVisibility(GONE);
        topLine.setVisibility(GONE);
        markView.setVisibility(VISIBLE);
        switchExpanded();
        hideEmptyHint();
        showBottomLine();
    }

    /**
     * Looks up four text views by id through the holder, so the row layout must contain those ids.
     * The same view that was passed in is returned.
     */
    static View bindStockItem(Context context, View view, ViewHolder holder, RankingStock stock) {
        TextView stockNameTv = (TextView) holder.getView(R.id.stock_name_id);
        TextView stockCodeTv = (TextView) holder.getView(R.id.stock_code_id);
        TextView curPriceTv = (TextView) holder.getView(R.id.stk_price);
        TextView chgPctTv = (TextView) holder.getView(R.id.stk_change_pct);

        stockNameTv.setTextSize(16);
        // A missing symbol is replaced by an empty Symbol, so the reads below get default field
        // values.
        Symbol symbol = stock.rankingStock == null ? new Symbol() : stock.rankingStock;

        boolean loadEnable = SubscribeUtils.needQuote(context, symbol.market);

        int pointDigit = symbol.getDec();
        double changePct = 0;
        // When quotes are not loaded, changePct stays 0, so the price gets the colour BUtils
        // returns for no change.
        if (loadEnable) changePct = symbol.getChange(context);
        int color = BUtils.getColor(context, changePct);

        //股票名称
        String name = TransferUtils.transferName(context, symbol);
        stockNameTv.setText(name);

        //股票代码
        stockCodeTv.setText(TextUtils.isEmpty(symbol.code) ? "--" : symbol.code);

        double curPrice = symbol.price;
        // If the price fails QuoteUtils.illegal, the last close is shown in its place.
        if (QuoteUtils.illegal(curPrice)) {
            curPrice = symbol.lastClose;
        }
        //价格
        curPriceTv.setText(loadEnable ? QuoteUtils.getPrice(curPrice, pointDigit) : "--");
        curPriceTv.setTextColor(color);

        //涨跌幅
        chgPctTv.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        chgPctTv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        chgPctTv.setBackgroundColor(UIUtils.getColor(context, android.R.color.transparent));
        UIUtils.autoFitTextSize(stockNameTv);
        switch (stock.type) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
                chgPctTv.setTextColor(UIUtils.getColor(context, android.R.color.white));
                // The badge background follows the raw change even when loadEnable is false, while
                // the text then shows "--".
                chgPctTv.setBackgroundResource(BUtils.getDrawable(symbol.getChange(context)));
                chgPctTv.setText(loadEnable ? QuoteUtils.getPercentWithSign(symbol.getChangePct(context), pointDigit) : "--");
                chgPctTv.setGravity(Gravity.CENTER);
                break;
            // Cases 9, 10 and 11 ignore loadEnable and always format their values.
            case 9:
                chgPctTv.setText(QuoteUtils.getHslPercent(symbol.tradeRate, pointDigit));
                break;
            case 10:
                // The number_unit strings are passed in as the unit words for formatting the
                // amount.
                String[] units = context.getResources().getStringArray(R.array.number_unit);
                chgPctTv.setText(QuoteUtils.getAmount(symbol.amount, pointDigit, false, units));
                break;
            case 2:
                // Volume is first converted to the market's display unit. When quotes are not
                // loaded, NaN is formatted instead.
                long unit = MarketUtils.getShowVolumeUnit(context, symbol.market);
                chgPctTv.setText(QuoteUtils.getVolume(loadEnable ? QuoteUtils.getVolume(symbol.volume, unit) : Double.NaN, pointDigit, true, null));
                break;
            case 3:
                chgPctTv.setText(QuoteUtils.getAmount(loadEnable ? symbol.amount : Double.NaN, pointDigit, true, null));
                break;
            case 11:
                double amplitude = QuoteUtils.getAmplitude(symbol.high, symbol.low, symbol.lastClose);
                chgPctTv.setText(QuoteUtils.getPercentWithSign(amplitude, pointDigit));
                break;
            // Any other type leaves the text as it was, with the reset styling.
            default:
                break;
        }
        return view;
    }

}
