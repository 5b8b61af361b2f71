/*
 * Fills rows of item_for_money_history from MoneyHistoryItem entries. Besides the name, balance
 * change, currency text and serial number, each row shows its business date split into a year
 * field and the remaining part. move_layout views collect once each in moveLayouts, which
 * getMoveLayouts returns.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.MoneyHistoryItem;

import java.util.ArrayList;
import java.util.List;

public final class MoneyHistoryAdapter extends BaseListAdapter
{
    private ArrayList<View> moveLayouts = new ArrayList<>();
    private Context adapterContext;

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj)
    {
        MoneyHistoryItem moneyHistoryItem= (MoneyHistoryItem) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        if (!moveLayouts.contains(moveLayout)) {
            moveLayouts.add(moveLayout);
        }
        TextView tradeDate = viewHolder.findView(R.id.trade_date);
        TextView tradeYear = viewHolder.findView(R.id.trade_year);
        TextView tradeName = viewHolder.findView(R.id.trade_name);
        TextView changeMoney = viewHolder.findView(R.id.change_money);
        TextView businessName = viewHolder.findView(R.id.business_name);
        TextView tradeNo = viewHolder.findView(R.id.trade_no);

        // The formatted date is cut by position. Characters 0 to 3 become the year and everything
        // from index 5 on becomes the rest, so the character at index 4 is dropped. A result
        // shorter than five characters makes substring throw.
        String stockDate = Tools.get().getDate(moneyHistoryItem.businessDate);
        tradeDate.setText(stockDate.substring(5));
        tradeYear.setText(stockDate.substring(0, 4));
        tradeName.setText(moneyHistoryItem.businessName);
        // Formatted to two decimals first, and then commas are inserted.
        changeMoney.setText(NumberUtils.addCommas(NumberUtils.format(moneyHistoryItem.balance, 2, true)));
        // getMoneyType maps the currency code to display text with the adapter's context.
        businessName.setText(Tools.get().getMoneyType(adapterContext, moneyHistoryItem.moneyType));
        tradeNo.setText(moneyHistoryItem.serialNo);
    }

    public MoneyHistoryAdapter(Context context, List<MoneyHistoryItem> data) {
        super(context, data, R.layout.item_for_money_history);
        adapterContext = context;
    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }
}
