/*
 * Fills rows of item_for_stock_transfer from StockTransferItem entries. Each row shows a buy or
 * sell label chosen by businessFlag, the code with market suffix, the name, the absolute quantity,
 * the business name and the date. Each distinct row's move_layout is added to moveLayouts, which
 * getMoveLayouts returns as-is.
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
import com.telrerel.yxg.view.trade.request.bean.StockTransferItem;

import java.util.ArrayList;
import java.util.List;

public final class StockTransferAdapter2 extends BaseListAdapter
{
    private ArrayList<View> moveLayouts = new ArrayList<>();
    private Context adapterContext;

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj)
    {
        StockTransferItem stockTransferItem = (StockTransferItem) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        if (!moveLayouts.contains(moveLayout)) {
            moveLayouts.add(moveLayout);
        }
        TextView buyOrSell = viewHolder.findView(R.id.buy_or_sell);
        TextView stockName = viewHolder.findView(R.id.stock_name);
        TextView stockCode = viewHolder.findView(R.id.stock_code);
        TextView dealAmount = viewHolder.findView(R.id.deal_amount);
        TextView businessName = viewHolder.findView(R.id.business_name);
        TextView stockDate = viewHolder.findView(R.id.stock_date);
        viewHolder.findView(R.id.stock_time);
        // Forced visible on each bind, in case a row that is bound again had it hidden.
        buyOrSell.setVisibility(View.VISIBLE);
        // Exactly "B" shows buy; any other value, null included, shows sell. The flag also picks
        // the background through getButtonColor.
        if ("B".equals(stockTransferItem.businessFlag)) {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_buy));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, stockTransferItem.businessFlag));
        } else {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_sell));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, stockTransferItem.businessFlag));
        }
        // A null or empty exchange type leaves the bare code. Otherwise a space and
        // getMarketType's text follow it.
        stockCode.setText(TextUtils.isEmpty(stockTransferItem.exchangeType) ? stockTransferItem.stockCode : stockTransferItem.stockCode + " " + Tools.get().getMarketType(stockTransferItem.exchangeType));
        stockName.setText(stockTransferItem.stockNamegb);
        // amount may be negative. Its absolute value is shown with zero decimal places, so -200
        // reads as 200.
        dealAmount.setText(NumberUtils.format2(Math.abs(stockTransferItem.amount), 0, false));
        businessName.setText(stockTransferItem.businessName);
        // businessDate is passed directly to getDate to produce the shown date.
        stockDate.setText(Tools.get().getDate(stockTransferItem.businessDate));
    }

    public StockTransferAdapter2(Context context, List<StockTransferItem> data) {
        super(context, data, R.layout.item_for_stock_transfer);
        adapterContext = context;
    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }
}
