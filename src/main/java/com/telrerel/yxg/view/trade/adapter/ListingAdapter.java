/*
 * Lists shares waiting to be listed in a RecyclerView with data binding. Each row shows the name,
 * the HK-suffixed code, the offer price, the subscription multiple, the first-day rate and the
 * listing date. Any of the last four that is missing shows "--" in its place. The caller fills the
 * public listings list directly.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.app.main.trade.newshare.model.NewShareItem;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.IpoListingItemBaseBinding;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public final class ListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public List<NewShareItem> listings = new ArrayList<>();
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		IpoListingItemBaseBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()), R.layout.item_iop_tobe_listed_layout, parent, false
		);
		return new ListingHolder(binding);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		ListingHolder listingHolder = (ListingHolder) holder;
		final NewShareItem item = listings.get(position);
		listingHolder.binding.tvStockName.setText(item.getStock_name());
		// Every ".hk" in the security code is removed before wrapping it. For example, "00700.hk"
		// becomes "(00700 HK)". The code must be non-null here, since replace is called on it.
		listingHolder.binding.tvStockCode.setText("(" + item.getSeccode().replace(".hk", "") + " HK)");
		// Only null is checked for the offer price. Otherwise it is formatted to three decimals.
		if (item.getOffer_price() == null) {
			listingHolder.binding.tvOfferPrice.setText("--");
		} else {
			listingHolder.binding.tvOfferPrice.setText(
					NumberUtils.format(item.getOffer_price(), 3, true));
		}
		// Null or empty shows "--". Otherwise the raw text is shown with the "倍" suffix and no
		// reformatting.
		if (item.getOpen_subscription() == null || TextUtils.isEmpty(item.getOpen_subscription()))
			listingHolder.binding.tvOpenSubscription.setText("--");
		else {
			listingHolder.binding.tvOpenSubscription.setText(item.getOpen_subscription() + "倍");
		}
		// The rate string goes through NumberUtils.format with two decimals and then gets a "%"
		// appended.
		if (item.getPrimary_rate() == null || TextUtils.isEmpty(item.getPrimary_rate()))
			listingHolder.binding.tvPrimaryRate.setText("--");
		else {
			listingHolder.binding.tvPrimaryRate.setText(
					NumberUtils.format(item.getPrimary_rate(), 2, true) + "%");
		}
		if (item.getListing_date() == null || TextUtils.isEmpty(item.getListing_date()))
			listingHolder.binding.tvListingDate.setText("--");
		else {
			// The listing date must be eight digits in year, month, day order. It is re-emitted
			// with dashes between the parts.
			listingHolder.binding.tvListingDate.setText(
					DateTimeUtils.formatDate(item.getListing_date(), "yyyyMMdd", "yyyy-MM-dd"));
		}
		
		
	}
	
	@Override
	public int getItemCount() {
		return listings.size();
	}
	
	public static final class ListingHolder extends RecyclerView.ViewHolder {
		IpoListingItemBaseBinding binding;
		
		public ListingHolder(IpoListingItemBaseBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
