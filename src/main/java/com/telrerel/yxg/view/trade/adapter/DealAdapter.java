/*
 * Binds each trade record into an item_for_deal row: a buy or sell badge, the stock name, the code
 * with its market, the time, the price, the quantity and the amount. bindItem also collects every
 * distinct move_layout container it sees into moveLayouts, and getMoveLayouts hands that list out
 * to callers. Labels and colours come from the Tools and NumberUtils helpers.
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
import com.telrerel.yxg.view.trade.request.bean.DealInfo;

import java.util.ArrayList;
import java.util.List;

public final class DealAdapter extends BaseListAdapter<DealInfo> {

	/**
	 * Holds one entry per distinct row container that has been bound, so it grows up to the number
	 * of row views ever created, not the number of items.
	 */
	private ArrayList<View> moveLayouts = new ArrayList<>();

	/**
	 * This is set to the same Context that the base constructor stores.
	 */
	private Context context;

	public DealAdapter(Context context, List<DealInfo> data) {
		super(context, data, R.layout.item_for_deal);
		this.context = context;
	}

	@Override
	public ArrayList<View> getMoveLayouts() {
		return moveLayouts;
	}

	@Override
	public void bindItem(ViewHolder2 holder, DealInfo item) {

		LinearLayout move_layout_id = (LinearLayout) holder.findView(R.id.move_layout);
		// Rows are recycled, so the same container comes back many times. The contains check,
		// which compares by View equality, keeps each one listed once.
		if (!moveLayouts.contains(move_layout_id)) {
			moveLayouts.add(move_layout_id);
		}
		TextView buy_or_sell = (TextView) holder.findView(R.id.buy_or_sell);
		TextView stock_name = (TextView) holder.findView(R.id.stock_name);
		TextView stock_code = (TextView) holder.findView(R.id.stock_code);
		TextView deal_price = (TextView) holder.findView(R.id.deal_price);
		TextView deal_amount = (TextView) holder.findView(R.id.deal_amount);
		TextView deal_money = (TextView) holder.findView(R.id.deal_money);
		TextView business_name = (TextView) holder.findView(R.id.business_name);
		TextView stock_time = (TextView) holder.findView(R.id.stock_time);

		buy_or_sell.setVisibility(View.VISIBLE);
		// Only the exact code "B" shows the buy label. Null or any other value shows sell. Both
		// branches pass entrustBs to getButtonColor, so the background is chosen from the raw
		// code.
		if ("B".equals(item.entrustBs)) {
			buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
			buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, item.entrustBs));
		} else {
			buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
			buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, item.entrustBs));
		}
		business_name.setText(Tools.get().getMoneyType(context ,item.moneyType));
		// With an empty or null exchangeType only the code is shown. Otherwise the code is
		// followed by a space and Tools' market label, giving "<code> <market>".
		stock_code.setText(TextUtils.isEmpty(item.exchangeType) ? item.stockCode : item.stockCode + " " +
				Tools.get().getMarketType(item.exchangeType));
		stock_name.setText(item.stockNamegb);
		stock_time.setText(Tools.get().getTime(item.businessTime));
		deal_price.setText(Tools.get().getFormatPrice(item.exchangeType , item.businessPrice));
		// The quantity is shown as an absolute value with no decimals, so a record with amount
		// -200 and one with 200 display the same.
		deal_amount.setText(NumberUtils.format2(Math.abs(item.businessAmount), 0, false));
		deal_money.setText(NumberUtils.format(item.businessBalance, 2, true));
	}
}
