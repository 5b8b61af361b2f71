/*
 * Shows a selectable list of loan ratios in a RecyclerView, each as "使用<percent>贷款". The selection
 * works as in EntrustAdapter: selectedPosition starts from the constructor and is compared with
 * each bound position. A tap with a listener set reports the ratio string and position, stores the
 * new selection, and redraws all rows. The caller assigns the listener after construction.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class LoanRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * The ratios are kept as strings and are only parsed at bind time.
	 */
	private List<String> ratios = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;
	public OnRatioClickListener listener;
	/**
	 * A value of -1, or any out-of-range value, means no row is highlighted.
	 */
	int selectedPosition = -1;
	
	public LoanRatioAdapter(Context context, List<String> ratios, int selectedPos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.ratios = ratios;
		this.selectedPosition = selectedPos;
	}
	
	@Override
	public RatioHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.item_iop_pdialog_layout, viewGroup, false);
		return new RatioHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
		RatioHolder holder = (RatioHolder) holder1;
		final String ratio = ratios.get(position);
		// Double.valueOf throws NumberFormatException when the string is not numeric, so every
		// entry must parse. The percent is shown with no decimals.
		holder.ratioText.setText("使用" + NumberUtils.formatPercent(Double.valueOf(ratio), 0, false) + "贷款");
		// Text colour and background are set in both branches, so a recycled row never keeps an
		// old highlight.
		if (position == selectedPosition) {
			holder.ratioText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_main_theme));
			holder.container.setBackgroundColor(Color.parseColor("#FFF7F8"));
		} else {
			holder.ratioText.setTextColor(Color.parseColor("#333333"));
			holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// The position is captured at bind time. The full redraw after a tap rebinds every row
		// with its current position.
		holder.container.setOnClickListener(v -> {
			if (listener != null) {
				listener.onRatioClick(ratio, position);
				selectedPosition = position;
				notifyDataSetChanged();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		
	}
	
	@Override
	public int getItemCount() {
		return ratios.size();
	}
	
	public static final class RatioHolder extends RecyclerView.ViewHolder {
		TextView ratioText;
		LinearLayout container;
		
		public RatioHolder(View itemView) {
			super(itemView);
			ratioText = itemView.findViewById(R.id.text_itme);
			container = itemView.findViewById(R.id.ll_item);
		}
	}
	
	public interface OnRatioClickListener {
		
		void onRatioClick(String ratio, int position);
	}
}
