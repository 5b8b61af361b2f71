/*
 * Lists IPO offerings in a RecyclerView using data binding. Each row shows the name, the code with
 * an HK suffix, the offer price range, the money needed for one lot and the internet cutoff time.
 * The subscribe button sends an analytics event and calls the listener with that row's item. The
 * caller fills the public shares list and the listener directly.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.IpoPurchaseItemBaseBinding;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class IpoSubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The caller replaces or fills this list and must notify the adapter itself, because no setter
	 * here does so.
	 */
	public List<IPOSharesInfo> shares = new ArrayList<>();
	public OnSubscribeClickListener listener;
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		IpoPurchaseItemBaseBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()), R.layout.item_iop_purchase_layout, parent, false
		);
		return new IpoHolder(binding);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		IpoHolder ipoHolder = (IpoHolder) holder;
		final IPOSharesInfo info = shares.get(position);
		ipoHolder.binding.tvStockName.setText(info.stockName);
		ipoHolder.binding.tvStockCode.setText("(" + info.stockCode + " HK)");
		// Both ends of the range use three decimals, joined by "-".
		ipoHolder.binding.tvPriceRange.setText(
				NumberUtils.format(info.minPrice, 3, true) +
						"-" + NumberUtils.format(info.maxPrice, 3, true)
		);
		// 每手金额
		ipoHolder.binding.tvLotAmount.setText(
				NumberUtils.format(info.multiplesOf * info.maxPrice, 2, true) +
						"  (" + info.buyUnit + "股/手)"
		);
		
		//	截止时间
		ipoHolder.binding.tvCutoffTime.setText(
				DateTimeUtils.formatDate(String.valueOf(info.internetCutofftime),
						"yyyyMMdd HHmmss",
						"yyyy-MM-dd HH:mm:ss"
				)
		);
		ipoHolder.binding.btnSubscribe.setOnClickListener(v -> {
			
			// Both the named tracking event and the callback run only when a listener is set. The
			// auto-track call below runs on every tap.
			if (listener != null) {
				SensorsTracker.getInstance().trackClickWithTitle(v, "新股中心", "申购");
				listener.onSubscribe(info);
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}
	
	@Override
	public int getItemCount() {
		return shares.size();
	}
	
	public static final class IpoHolder extends RecyclerView.ViewHolder {
		IpoPurchaseItemBaseBinding binding;
		
		public IpoHolder(IpoPurchaseItemBaseBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
	
	public interface OnSubscribeClickListener {
		
		void onSubscribe(IPOSharesInfo info);
	}
}
