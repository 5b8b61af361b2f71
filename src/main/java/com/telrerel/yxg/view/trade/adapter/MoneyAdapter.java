/*
 * Fills rows of item_for_money from MoneyItem entries: the business name, balance change, currency
 * text and serial number. Each distinct row's move_layout is collected once in moveLayouts, which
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
import com.telrerel.yxg.view.trade.request.bean.MoneyItem;

import java.util.ArrayList;
import java.util.List;

public final class MoneyAdapter extends BaseListAdapter
{
    private ArrayList<View> moveLayouts = new ArrayList<>();
    private Context adapterContext;

    @Override
    public final void bindItem(final ViewHolder2 viewHolder, final Object obj) {
        MoneyItem moneyItem = (MoneyItem) obj;
        LinearLayout moveLayout = viewHolder.findView(R.id.move_layout);
        if (!moveLayouts.contains(moveLayout)) {
            moveLayouts.add(moveLayout);
        }
        TextView tradeName = viewHolder.findView(R.id.trade_name);
        TextView changeMoney = viewHolder.findView(R.id.change_money);
        TextView businessName = viewHolder.findView(R.id.business_name);
        TextView tradeNo = viewHolder.findView(R.id.trade_no);

        tradeName.setText(moneyItem.businessName);
        // The balance is rounded to two decimals by format, and then grouped with commas by
        // addCommas.
        changeMoney.setText(NumberUtils.addCommas(NumberUtils.format(moneyItem.balance, 2, true)));
        // moneyType is a code that getMoneyType turns into display text using the adapter's
        // context.
        businessName.setText(Tools.get().getMoneyType(adapterContext, moneyItem.moneyType));
        tradeNo.setText(moneyItem.serialNo);
    }

    public MoneyAdapter(Context context, List<MoneyItem> data) {
        super(context, data, R.layout.item_for_money);
        adapterContext = context;
    }

    @Override
    public final ArrayList<View> getMoveLayouts() {
        return moveLayouts;
    }
}
