/*
 * Binds one trade-fill row per DealHistoryInfo record: a buy or sell label with its background,
 * the code with a market suffix, the name, price, quantity, amount, date and market. bindItem gets
 * each child view through ViewHolder2, which caches views by id, and then writes the formatted
 * fields. It also records the row's move_layout in moveLayouts. getMoveLayouts hands out that same
 * list, which holds each distinct move_layout bound so far.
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
import com.telrerel.yxg.view.trade.request.bean.DealHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public final class DealHistoryAdapter extends BaseListAdapter
{
    /**
     * Grows by one entry per distinct row view and is not cleared anywhere in this class, so each
     * contains() check in bindItem scans every entry.
     */
    private ArrayList<View> moveLayouts = new ArrayList<>();
    private Context adapterContext;

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj) {
        DealHistoryInfo dealHistoryInfo = (DealHistoryInfo) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        // A rebind of a reused row does not append it again, so each view appears only once.
        if (!moveLayouts.contains(moveLayout)) {
            moveLayouts.add(moveLayout);
        }
        TextView buyOrSell = viewHolder.findView(R.id.buy_or_sell);
        TextView stockName = viewHolder.findView(R.id.stock_name);
        TextView stockCode = viewHolder.findView(R.id.stock_code);
        TextView dealPrice = viewHolder.findView(R.id.deal_price);
        TextView dealAmount = viewHolder.findView(R.id.deal_amount);
        TextView dealMoney = viewHolder.findView(R.id.deal_money);
        TextView stockDate = viewHolder.findView(R.id.stock_date);
        TextView stockTime = viewHolder.findView(R.id.stock_time);
        TextView marketId = viewHolder.findView(R.id.market_id);//市场
        // Visibility is set on every bind because a row may be bound again. The time field stays
        // hidden and the side label is forced visible, whatever an earlier record left.
        stockTime.setVisibility(View.GONE);
        buyOrSell.setVisibility(View.VISIBLE);
        // Only an exact "B" gives the buy label; any other flag, null included, shows sell.
        // Putting the constant first in equals keeps a null flag from throwing. Both branches pass
        // the raw flag to getButtonColor for the background.
        if ("B".equals(dealHistoryInfo.entrustBs)) {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_buy));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, dealHistoryInfo.entrustBs));
        } else {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_sell));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, dealHistoryInfo.entrustBs));
        }
        // With a null or empty exchange type only the code shows. Otherwise the code is followed
        // by a space and the market text that getMarketType returns for that type.
        stockCode.setText(TextUtils.isEmpty(dealHistoryInfo.exchangeType) ? dealHistoryInfo.stockCode : dealHistoryInfo.stockCode + " " + Tools.get().getMarketType(dealHistoryInfo.exchangeType));
        if (TextUtils.isEmpty(dealHistoryInfo.stockNamegb)) {
            stockName.setText("--");
        } else {
            stockName.setText(dealHistoryInfo.stockNamegb);
        }
        dealPrice.setText(Tools.get().getFormatPrice(dealHistoryInfo.exchangeType, dealHistoryInfo.businessPrice));
        // Quantity is shown as an absolute value with zero decimal places, so a fill of -300 reads
        // as 300.
        dealAmount.setText(NumberUtils.format2(Math.abs(dealHistoryInfo.businessAmount), 0, false));
        dealMoney.setText(NumberUtils.format(dealHistoryInfo.businessBalance, 2, true));
        stockDate.setText(Tools.get().getDate(dealHistoryInfo.initDate));
        // The market column maps exchangeName, not exchangeType, through getMarketType.
        marketId.setText(Tools.get().getMarketType(dealHistoryInfo.exchangeName));
    }

    public DealHistoryAdapter(Context context, List<DealHistoryInfo> data) {
        super(context, data, R.layout.item_for_deal_history);
        adapterContext = context;
    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }
}
