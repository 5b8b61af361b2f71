/*
 * Binds one order row per EntrustInfo2 record into the item_for_entrust layout: the side label and
 * color, order status, name, code with market suffix, order price, the ordered, filled and
 * unfilled quantities, and the time. The date field of that layout is hidden on every bind, so
 * this list shows the order time alone. Each bound row's move_layout is kept once in moveLayouts,
 * and getMoveLayouts returns that list.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo2;

import java.util.ArrayList;
import java.util.List;

public final class EntrustAdapter2 extends BaseListAdapter
{
    private ArrayList<View> moveLayouts = new ArrayList<>();
    LinearLayout hideLayout;
    private Context adapterContext;

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj) {
        EntrustInfo2 entrustInfo2 = (EntrustInfo2) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        if (!moveLayouts.contains(moveLayout)) {
            moveLayouts.add(moveLayout);
        }
        TextView buyOrSell = viewHolder.findView(R.id.buy_or_sell);
        TextView stockState = viewHolder.findView(R.id.stock_state);
        TextView stockName = viewHolder.findView(R.id.stock_name);
        TextView stockCode = viewHolder.findView(R.id.stock_code);
        TextView stockPrice = viewHolder.findView(R.id.stock_price);
        TextView stockAmountDeal = viewHolder.findView(R.id.stock_amount_deal);
        TextView stockAmount = viewHolder.findView(R.id.stock_amount);
        TextView stockAmountNotDeal = viewHolder.findView(R.id.stock_amount_not_deal);
        TextView stockTime = viewHolder.findView(R.id.stock_time);
        TextView stockDate = viewHolder.findView(R.id.stock_date);
        hideLayout = viewHolder.findView(R.id.hide_layout);//扩展部分的布局

        // Hidden on each bind, because only the time is shown for these orders and a row may be
        // bound again.
        stockDate.setVisibility(View.GONE);
        // Only an exact "B" selects the buy label; anything else, null included, selects sell. The
        // raw flag also picks the background through getButtonColor.
        if ("B".equals(entrustInfo2.entrustBS)) {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_buy));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, entrustInfo2.entrustBS));
        } else {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_sell));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, entrustInfo2.entrustBS));
        }
        // With a null or empty exchange type only the code is shown. Otherwise the code is
        // followed by a space and getMarketType's text.
        stockCode.setText(TextUtils.isEmpty(entrustInfo2.exchangeType) ? entrustInfo2.stockCode : entrustInfo2.stockCode + " " + Tools.get().getMarketType(entrustInfo2.exchangeType));
        stockName.setText(entrustInfo2.stockNamegb);
        stockState.setText(entrustInfo2.entrustStatusDescription);
        stockPrice.setText(Tools.get().getFormatPrice(entrustInfo2.exchangeType, entrustInfo2.entrustPrice));
        stockAmountDeal.setText(NumberUtils.format2(Math.abs(entrustInfo2.businessAmount), 0, false));
        stockAmount.setText(NumberUtils.format2(Math.abs(entrustInfo2.entrustAmount), 0, false));
        // The unfilled quantity is the absolute ordered amount minus the absolute filled amount,
        // passed to format2 as a string. For example, 1000 ordered with 300 filled shows 700.
        stockAmountNotDeal.setText(NumberUtils.format2(String.valueOf(Math.abs(entrustInfo2.entrustAmount) - Math.abs(entrustInfo2.businessAmount)), 0, false));
        // entrustTime is turned into a string first, and getTime produces the shown text from it.
        stockTime.setText(Tools.get().getTime(String.valueOf(entrustInfo2.entrustTime)));

    }

    public EntrustAdapter2(Context context, List<EntrustInfo2> data) {
        super(context, data, R.layout.item_for_entrust);
        adapterContext = context;
    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }
}
