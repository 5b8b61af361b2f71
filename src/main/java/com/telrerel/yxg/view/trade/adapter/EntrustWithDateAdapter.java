/*
 * Fills rows of the item_for_entrust layout from EntrustDetailRecord entries, showing both the
 * order date and the time. bindItem pulls each child through the ViewHolder2 cache and writes the
 * side label and its background, the code with market suffix, name, status, price, three
 * quantities, and the date and time. It also adds the row's move_layout to moveLayouts once.
 * getMoveLayouts returns that same list object.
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
import com.telrerel.yxg.view.trade.request.bean.EntrustDetailRecord;

import java.util.ArrayList;
import java.util.List;

public final class EntrustWithDateAdapter extends BaseListAdapter
{
    private ArrayList<View> moveLayouts = new ArrayList<>();
    private Context adapterContext;

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj)
    {
        EntrustDetailRecord entrustDetailRecord = (EntrustDetailRecord) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        // The contains() check keeps a row that is bound again from being added twice.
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

        // An exact "B" shows buy; any other value, null included, shows sell. The flag also picks
        // the background color resource.
        if ("B".equals(entrustDetailRecord.entrustBS)) {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_buy));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, entrustDetailRecord.entrustBS));
        } else {
            buyOrSell.setText(adapterContext.getResources().getString(R.string.trade_sell));
            buyOrSell.setBackgroundResource(Tools.get().getButtonColor(adapterContext, entrustDetailRecord.entrustBS));
        }
        // A null or empty exchange type leaves the bare code. Otherwise a space and the market
        // text from getMarketType are appended.
        stockCode.setText(TextUtils.isEmpty(entrustDetailRecord.exchangeType) ? entrustDetailRecord.stockCode : entrustDetailRecord.stockCode + " " + Tools.get().getMarketType(entrustDetailRecord.exchangeType));
        // Falls back to stockName when stockNamegb is null or empty.
        stockName.setText(TextUtils.isEmpty(entrustDetailRecord.stockNamegb) ? entrustDetailRecord.stockName : entrustDetailRecord.stockNamegb);
        stockState.setText(entrustDetailRecord.entrustStatusDescription);
        stockPrice.setText(Tools.get().getFormatPrice(entrustDetailRecord.exchangeType, entrustDetailRecord.entrustPrice));
        stockAmountDeal.setText(NumberUtils.format2(Math.abs(entrustDetailRecord.businessAmount), 0, false));
        stockAmount.setText(NumberUtils.format2(Math.abs(entrustDetailRecord.entrustAmount), 0, false));
        // Unfilled equals the absolute ordered amount minus the absolute filled amount. For
        // example, ordered -500 with filled 200 gives 500 - 200 = 300.
        stockAmountNotDeal.setText(NumberUtils.format2(String.valueOf(Math.abs(entrustDetailRecord.entrustAmount) - Math.abs(entrustDetailRecord.businessAmount)), 0, false));
        // The date and time fields are turned into strings and formatted separately, by getDate
        // and getTime.
        stockDate.setText(Tools.get().getDate(String.valueOf(entrustDetailRecord.entrustDate)));
        stockTime.setText(Tools.get().getTime(String.valueOf(entrustDetailRecord.entrustTime)));

    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }

    public EntrustWithDateAdapter(Context context, List<EntrustDetailRecord> data) {
        // Uses the same item_for_entrust layout as EntrustAdapter2, but leaves the date field as
        // the layout sets it.
        super(context, data, R.layout.item_for_entrust);
        adapterContext = context;
    }
}
