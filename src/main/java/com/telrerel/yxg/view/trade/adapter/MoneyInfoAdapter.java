/*
 * Shows one card per currency account, with available, frozen, withdrawable, transferable, market
 * value and total asset amounts, plus the currency name and an icon. The holder keeps no view
 * references, so every bind looks its views up again with findViewById. The caller owns the public
 * accounts list, which must be non-null because getItemCount reads its size.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.request.bean.AccountMoneyInfo;

import java.util.List;

public final class MoneyInfoAdapter extends RecyclerView.Adapter<MoneyInfoAdapter.MoneyInfoHolder> {
	public List<AccountMoneyInfo> accounts;
	private Context context;
	
	public MoneyInfoAdapter(Context context, List<AccountMoneyInfo> accounts) {
		this.context = context;
		this.accounts = accounts;
	}
	
	@Override
	public MoneyInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_money_info, parent, false);
		return new MoneyInfoHolder(view);
	}
	
	@Override
	public void onBindViewHolder(MoneyInfoHolder holder, int position) {
		View itemView = holder.itemView;
		TextView available_id = itemView.findViewById(R.id.available_id);
		TextView frozen_id = itemView.findViewById(R.id.frozen_id);
		TextView available_get_id = itemView.findViewById(R.id.available_get_id);
		TextView available_translator = itemView.findViewById(R.id.available_translator);
		TextView market_value_id = itemView.findViewById(R.id.market_value_id);
		TextView asset_value_id = itemView.findViewById(R.id.asset_value_id);
		ImageView currency_type = itemView.findViewById(R.id.asset_ima);
		TextView account_type = itemView.findViewById(R.id.account_type);
		
		AccountMoneyInfo account = accounts.get(position);
		// Each amount is formatted to two decimals first, and then addCommas inserts thousands
		// separators into that string.
		available_id.setText(NumberUtils.addCommas(NumberUtils.format(account.enableBalance, 2, true)));
		frozen_id.setText(NumberUtils.addCommas(NumberUtils.format(account.cashOnHold, 2, true)));
		available_get_id.setText(NumberUtils.addCommas(NumberUtils.format(account.fetchBalance, 2, true)));
		available_translator.setText(NumberUtils.addCommas(NumberUtils.format(account.transferBalance, 2, true)));
		market_value_id.setText(NumberUtils.addCommas(NumberUtils.format(account.marketValue, 2, true)));
		asset_value_id.setText(NumberUtils.addCommas(NumberUtils.format(account.asset, 2, true)));
		// The same moneyType code drives both the currency label from Tools and the icon chosen
		// below.
		account_type.setText(Tools.get().getMoneyType(context, account.moneyType));
		// Only the codes "0", "2" and "1" pick an icon. Any other value leaves whatever image the
		// reused view already shows.
		if ("0".equals(account.moneyType)) {
			currency_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_cn));
		} else if ("2".equals(account.moneyType)) {
			currency_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_hk));
		} else if ("1".equals(account.moneyType)) {
			currency_type.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_us));
		}
	}
	
	@Override
	public int getItemCount() {
		return accounts.size();
	}
	
	/**
	 * This is a non-static inner class with no fields. It exists only because RecyclerView
	 * requires a holder type.
	 */
	final class MoneyInfoHolder extends RecyclerView.ViewHolder {
		
		MoneyInfoHolder(View itemView) {
			super(itemView);
		}
	}
}
