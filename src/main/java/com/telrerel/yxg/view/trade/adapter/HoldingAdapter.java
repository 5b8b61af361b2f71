/*
 * Fills one position row per FundDetailItem: the name, code with market suffix, held quantity and
 * cost price. When a latest price exists, it also shows that price, the market value, the profit
 * amount and the profit percentage. Profit fields are red above zero and green otherwise. Every
 * price-dependent field falls back to "--" in a fixed color when newPrice is empty. The
 * constructor writes the inherited context field, which bindItem reads for its color resources.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.FundDetailItem;

import java.util.ArrayList;
import java.util.List;

public final class HoldingAdapter extends BaseListAdapter
{
    private ArrayList<View> moveLayouts = new ArrayList<>();

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj) {
        FundDetailItem fundDetailItem = (FundDetailItem) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        if (!moveLayouts.contains(moveLayout)) {
            moveLayouts.add(moveLayout);
        }

        TextView stockName = viewHolder.findView(R.id.stock_name);//股票名称
        TextView stockCode = viewHolder.findView(R.id.stock_code);//股票代码
        TextView marketValue = viewHolder.findView(R.id.market_value);//市值
        TextView totalAmount = viewHolder.findView(R.id.total_amount); //持仓数量
        TextView profitLossRate = viewHolder.findView(R.id.profit_loss_rate);//盈亏比例
        TextView costPrice = viewHolder.findView(R.id.cost_price);//成本价格
        TextView newPrice = viewHolder.findView(R.id.new_price);//最新价格
        TextView profitLossValue = viewHolder.findView(R.id.profit_loss_value);//盈亏金额

        costPrice.setText(Tools.get().getFormatPrice(fundDetailItem.exchangeType, fundDetailItem.costPrice));
        // A non-empty newPrice switches on the live fields. newPrice and newMarketValue are shown
        // as given, without extra formatting.
        if (!TextUtils.isEmpty(fundDetailItem.newPrice)) {
            newPrice.setText(fundDetailItem.newPrice);
            marketValue.setText(fundDetailItem.newMarketValue);
            // floatValue is formatted to two decimals, and then commas are added for display.
            String floatValue = NumberUtils.format2(String.valueOf(fundDetailItem.floatValue), 2, true);
            profitLossValue.setText(NumberUtils.add2Commas(floatValue));

            int colorRed = context.getResources().getColor(R.color.color_red);
            int colorGreen = context.getResources().getColor(R.color.color_green);
            // Only values above 0 turn red, so zero profit shows green.
            profitLossValue.setTextColor(fundDetailItem.floatValue > 0 ? colorRed : colorGreen);

            // A cost of zero or less would make the division below meaningless, so the rate shows
            // "--" instead.
            if (fundDetailItem.costPrice <= 0) {
                profitLossRate.setTextColor(Color.parseColor("#3264FF"));
                profitLossRate.setText("--");
            } else {
                // The rate divides by the cost as formatted by getFormatPrice, so it agrees with
                // the shown cost. For example, a newPrice of 11.00 against a displayed cost of
                // 10.00 gives (11.00 - 10.00) / 10.00 * 100 = 10.00%. newPrice must parse as a
                // number, or parseDouble throws.
                double fl = ((Double.parseDouble(fundDetailItem.newPrice) - Double.parseDouble(Tools.get().getFormatPrice(fundDetailItem.exchangeType,fundDetailItem.costPrice))) / Double.parseDouble(Tools.get().getFormatPrice(fundDetailItem.exchangeType,fundDetailItem.costPrice))) * 100;
                profitLossRate.setText(QuoteUtils.getPrice(fl, 2) + "%");
                profitLossRate.setTextColor(fl > 0 ? colorRed : colorGreen);
            }

        } else {
            // Without a latest price every derived field shows "--". The colors are set again
            // because the row may have shown a priced item before.
            marketValue.setText("--");
            newPrice.setText("--");
            profitLossValue.setText("--");
            profitLossValue.setTextColor(Color.parseColor("#3264FF"));
            profitLossRate.setTextColor(Color.parseColor("#3264FF"));
            profitLossRate.setText("--");
        }
        stockCode.setText(TextUtils.isEmpty(fundDetailItem.exchangeType) ? fundDetailItem.stockCode : fundDetailItem.stockCode + " " + Tools.get().getMarketType(fundDetailItem.exchangeType));
        stockName.setText(fundDetailItem.stockNamegb);
        // The held quantity is shown as an absolute value with zero decimal places.
        totalAmount.setText(NumberUtils.format2(Math.abs(fundDetailItem.currentAmount), 0, false));
    }

    public HoldingAdapter(Context context, List<FundDetailItem> data) {
        super(context, data, R.layout.item_for_hold);
        // Stores into the inherited context field, which the color lookups in bindItem read.
        this.context = context;
    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }
}
