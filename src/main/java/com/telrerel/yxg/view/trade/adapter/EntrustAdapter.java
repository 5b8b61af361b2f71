/*
 * Shows a selectable list of subscription quantities in a RecyclerView, each row giving the share
 * amount and its HKD deposit. selectedPosition marks the highlighted row; it starts from the
 * constructor value and is compared with each bound position. A tap reports the item and its
 * position to the listener, then moves the selection and redraws every row so the old highlight
 * clears. The listener is a public field assigned by the caller after construction.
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
import com.telrerel.yxg.view.trade.request.bean.EntrustInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class EntrustAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<EntrustInfo> entrusts = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Selection only changes on tap while this is non-null.
	 */
	public OnEntrustClickListener listener;
	
	/**
	 * A value of -1, or any value outside the list, leaves no row highlighted.
	 */
	int selectedPosition = -1;
	
	public EntrustAdapter(Context context, List<EntrustInfo> entrusts, int selectedPos) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.entrusts = entrusts;
		this.selectedPosition = selectedPos;
	}
	
	@Override
	public EntrustHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.item_iop_pdialog_layout, viewGroup, false);
		return new EntrustHolder(view);
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, final int position) {
		EntrustHolder holder = (EntrustHolder) holder1;
		final EntrustInfo entrust = entrusts.get(position);
		
		// A new formatter is built on every bind. Its pattern affects only the deposit;
		// entrustAmount is concatenated as-is.
		DecimalFormat df = new DecimalFormat();
		// No grouping and always two decimals: 1234.5 gives "1234.50", 0.5 gives "0.50".
		String style = "##0.00";
		df.applyPattern(style);// 保留2位小数
		
		holder.amountText.setText(entrust.entrustAmount + "股" + "  (" + "HKD:" + df.format(entrust.entrustDeposit) + ")");
		
		// Both branches set the text and the background, so a recycled row never keeps the
		// highlight from its earlier position.
		if (position == selectedPosition) {
			holder.amountText.setTextColor(ContextCompat.getColor(context, R.color.color_main_theme));
			holder.container.setBackgroundColor(ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_bg));
		} else {
			holder.amountText.setTextColor(Color.parseColor("#333333"));
			holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// The lambda captures the position from bind time. notifyDataSetChanged rebinds all rows,
		// so each one gets a fresh click handler with its current position.
		holder.container.setOnClickListener(v -> {
			if (listener != null) {
				listener.onEntrustClick(entrust, position);
				selectedPosition = position;
				notifyDataSetChanged();
			}
			// The analytics call runs on every tap, even when no listener is set.
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		
	}
	
	@Override
	public int getItemCount() {
		return entrusts.size();
	}
	
	public static final class EntrustHolder extends RecyclerView.ViewHolder {
		TextView amountText;
		LinearLayout container;
		
		public EntrustHolder(View itemView) {
			super(itemView);
			amountText = itemView.findViewById(R.id.text_itme);
			container = itemView.findViewById(R.id.ll_item);
		}
	}
	
	public interface OnEntrustClickListener {
		
		void onEntrustClick(EntrustInfo entrust, int position);
	}
}
