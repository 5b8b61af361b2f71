/*
 * Binds each stock transfer history entry into an item_for_stock_transfer row: a direction badge,
 * the name, the code with its market, the quantity, the business name and the date. Like
 * DealAdapter, bindItem records every distinct move_layout container in moveLayouts, and
 * getMoveLayouts exposes that list to callers. The row views are reached through
 * ViewHolder2.findView.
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
import com.telrerel.yxg.view.trade.request.bean.StockTransferHistoryItem;

import java.util.ArrayList;
import java.util.List;

public final class StockTransferAdapter extends BaseListAdapter<StockTransferHistoryItem> {

	/**
	 * The list grows once per distinct row container bound, which is bounded by the number of row
	 * views created rather than by the data size.
	 */
	private ArrayList<View> moveLayouts = new ArrayList<>();

	private Context context;
	
	public StockTransferAdapter(Context context, List<StockTransferHistoryItem> data) {
		super(context, data, R.layout.item_for_stock_transfer);
		this.context = context;
	}

	@Override
	public ArrayList<View> getMoveLayouts() {
		return moveLayouts;
	}

	@Override
	public void bindItem(ViewHolder2 holder, StockTransferHistoryItem stockTransferHistoryItem) {

		LinearLayout move_layout_id = (LinearLayout) holder.findView(R.id.move_layout);
		// Recycled rows come back repeatedly. The contains check stops the same container from
		// being added again.
		if (!moveLayouts.contains(move_layout_id)) {
			moveLayouts.add(move_layout_id);
		}
		TextView buy_or_sell = (TextView) holder.findView(R.id.buy_or_sell);
		TextView stock_name = (TextView) holder.findView(R.id.stock_name);
		TextView stock_code = (TextView) holder.findView(R.id.stock_code);
		TextView deal_amount = (TextView) holder.findView(R.id.deal_amount);
		TextView business_name = (TextView) holder.findView(R.id.business_name);
		TextView stock_date = (TextView) holder.findView(R.id.stock_date);
		TextView stock_time = (TextView) holder.findView(R.id.stock_time);

		buy_or_sell.setVisibility(View.VISIBLE);
		// Only a businessFlag of exactly "B" gets the buy label. Null or any other flag gets sell.
		// The flag itself picks the background.
		if ("B".equals(stockTransferHistoryItem.businessFlag)) {
			buy_or_sell.setText(context.getResources().getString(R.string.trade_buy));
			buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, stockTransferHistoryItem.businessFlag));
		} else {
			buy_or_sell.setText(context.getResources().getString(R.string.trade_sell));
			buy_or_sell.setBackgroundResource(Tools.get().getButtonColor(context, stockTransferHistoryItem.businessFlag));
		}
		// An empty or null exchangeType shows just the code. Otherwise the code, a space and
		// Tools' market label are shown.
		stock_code.setText(TextUtils.isEmpty(stockTransferHistoryItem.exchangeType) ? stockTransferHistoryItem.stockCode : stockTransferHistoryItem.stockCode + " " +
				Tools.get().getMarketType(stockTransferHistoryItem.exchangeType));
		stock_name.setText(stockTransferHistoryItem.stockNamegb);
		// The transfer quantity is shown as an absolute value with no decimals, so the sign is
		// never displayed.
		deal_amount.setText(NumberUtils.format2(Math.abs(stockTransferHistoryItem.amount), 0, false));
		business_name.setText(stockTransferHistoryItem.businessName);
		// The numeric business date is turned into text before Tools.getDate formats it.
		stock_date.setText(Tools.get().getDate(String.valueOf(stockTransferHistoryItem.businessDate)));
	}

}
