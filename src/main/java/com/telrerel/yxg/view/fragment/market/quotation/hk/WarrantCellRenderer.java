/*
 * Fills one cell of a warrant quote grid. bindItemView maps the column key to a number through the
 * inherited indexOfTitle, styles the cell's title view, and writes the matching Warrant field
 * formatted by QuoteUtils. Most fields use the decimal count of the warrant's market, while
 * effective leverage and street share use two. The method returns true for every key.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.GridItemRenderer;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.QuoteRightAdapter;

import java.util.Date;

public final class WarrantCellRenderer extends QuoteRightAdapter {

    public WarrantCellRenderer(Context context, GridItemRenderer itemRenderer) {
        super(context, itemRenderer);
    }

    @Override
    public final boolean bindItemView(View view, Object object, String key) {
        Warrant warrant = (Warrant) object;
        int color = ContextCompat.getColor(context, R.color.color_title_text);
        // Decimals come from the market, not from the warrant, so every warrant in one market is
        // formatted alike.
        int dec = Stocks.getDecByMarket(warrant.marketId);
        TextView title = view.findViewById(com.yxg.zms.prod.R.id.title_id);
        // Size, colour and gravity are reset on every bind, so a reused view never keeps styling
        // from another column.
        title.setTextSize(18);
        title.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        title.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // For a number with no case, only this styling is applied and the view keeps whatever text
        // it had.
        switch (indexOfTitle(key)) {
            case 2: // 涨跌幅
                title.setTextColor(color);
                title.setText(QuoteUtils.getPercentWithSign(warrant.changePct, dec));
                break;
            case 1: // 当前价
                title.setTextColor(color);
                title.setText(QuoteUtils.getPrice(warrant.price, dec));
                break;
            case 5: { // 今量
                // The raw volume is first converted with the market's display unit m, then
                // formatted with the market decimals.
                long m = MarketUtils.getShowVolumeUnit(context, warrant.marketId);
                title.setText(QuoteUtils.getVolume(QuoteUtils.getVolume(warrant.volume, m), dec, true, null));
                break;
            }
            case 4: // 总金额
                title.setText(QuoteUtils.getAmount(warrant.amount, dec, true, null));
                break;
            case 3: // 涨跌额
                title.setTextColor(color);
                title.setText(QuoteUtils.getWithSign(warrant.change, dec));
                break;
            case 23: // 溢价
                title.setText(QuoteUtils.getPrice(warrant.premium, dec));
                break;
            case 24: // 价内/价外
                title.setText(QuoteUtils.getPrice(warrant.inout, dec));
                break;
            case 26: // 引伸波幅
                title.setText(QuoteUtils.getPrice(warrant.amplitudeExplicate, dec));
                break;
            case 27: // 实际杠杆
                title.setText(QuoteUtils.getPrice(warrant.levertrue, dec));
                break;
            case 28: // 收回价
                title.setText(QuoteUtils.getPrice(warrant.recycling, dec));
                break;
            case 29: // 距收回价
                title.setText(QuoteUtils.getPrice(warrant.recyclingDiff, dec));
                break;
            case 30: // 有效杠杆
                if (!Double.isNaN(warrant.leverageRatio)) {
                    // Values of 8388607 or more are written back to the warrant as 0, so the bound
                    // object itself changes. For example, 9,000,000 is shown as 0 with two
                    // decimals.
                    if (warrant.leverageRatio >= 8388607f) {
                        warrant.leverageRatio = 0;
                    }
                    title.setText(QuoteUtils.getPrice(warrant.leverageRatio, 2));
                } else {
                    title.setText("--");
                }
                break;
            case 20: // 行使价
                title.setText(QuoteUtils.getPrice(warrant.strikePrice, dec));
                break;
            case 21: // 街货占比
                // NaN shows as "--"; otherwise the share is printed with two decimals and a
                // percent sign.
                if (!Double.isNaN(warrant.warrantInMarketPer)) {
                    title.setText(QuoteUtils.getPrice(warrant.warrantInMarketPer, 2) + "%");
                } else {
                    title.setText("--");
                }
                break;
            case 22: // 街货量
                title.setText(QuoteUtils.getVolume(warrant.warrantInMarket, dec, true, null));
                break;
            case 31: // 换股比率
                title.setText(QuoteUtils.getPrice(warrant.subscriptionRate, dec));
                break;
            case 19: // 到期日
                // endDate is parsed with the trade date-time pattern and shown again as
                // yyyy-MM-dd.
                Date date = DateTimeUtils.getDate(DateTimeUtils.formatSimpleFullDateTrade, warrant.endDate);
                String time = DateTimeUtils.convertToDate(date.getTime(), "yyyy-MM-dd");
                title.setText(time);
                break;
            case 32: // 对冲值
                title.setText(QuoteUtils.getPrice(warrant.delta, dec));
                break;
            default:
                break;
        }
        // True is returned whichever case ran, including unknown keys.
        return true;
    }
}
