/*
 * RecyclerView adapter for sector rows. Each row shows the sector name, the sector's average rise
 * as a colored, signed percent, and a stock's name with its price and change rate. The rows come
 * from the list passed to the constructor, which is kept by reference and not copied. Each bind
 * sets a new click listener on the row root. The listener passes the entity to the public
 * clickListener, if one is set, and then calls the Sensors Data click tracker.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.MarketHeadItemBaseBinding;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块适配器
 *
 */
public final class PlateAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty default is always replaced by the constructor argument.
     */
    private List<PlateInfoEntity> plates = new ArrayList<>();  // 数据源

    public PlateAdapter2(Context context, List<PlateInfoEntity> plates) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.plates = plates;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MarketHeadItemBaseBinding binding = MarketHeadItemBaseBinding.inflate(inflater, parent);
        return new PlateViewHolder(binding.getRoot(), binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlateViewHolder viewHolder = (PlateViewHolder) holder;
        final PlateInfoEntity entity = plates.get(position);
        viewHolder.binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(entity, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
// 板块名称
        if (!StringUtils2.isEmpty(entity.getBlockName())) {
            viewHolder.binding.classNameTv.setText(entity.getBlockName());
        } else {
            viewHolder.binding.classNameTv.setText("");
        }
//板块涨跌幅
        String rangeValue = String.valueOf(QuoteUtils.getPrice(entity.getAvgRise() * 100, 2));
        if (Double.parseDouble(rangeValue) > 0) {
            viewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_red));
            viewHolder.binding.rangeTv.setText("+" + rangeValue + "%");   // 板块涨跌幅 entity.getAvgRise()
        } else if (Double.parseDouble(rangeValue) < 0) {
            viewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_green));
            viewHolder.binding.rangeTv.setText(rangeValue + "%");
        } else {
            viewHolder.binding.rangeTv.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            viewHolder.binding.rangeTv.setText(rangeValue + "%");
        }
// 股票名称
        if (!StringUtils2.isEmpty(entity.getStrName())) {
            viewHolder.binding.stockNameTv.setText(entity.getStrName());
        } else {
            viewHolder.binding.stockNameTv.setText("");
        }
// 股票涨跌幅
        if (TextUtils.isEmpty(entity.getChangeRate())) {
            viewHolder.binding.currentPriceTv.setText(entity.getPrice() + "  " + "+0.0%");
        } else {
            // A non-empty rate is parsed only to test its sign, and the text itself is shown as
            // given. A positive "1.5" appears as price, two spaces, "+1.5%". Zero and negative
            // rates get a single space and no added sign.
            if (Double.parseDouble("" + entity.getChangeRate()) > 0) {
                viewHolder.binding.currentPriceTv.setText(entity.getPrice() + "  " + "+" + entity.getChangeRate() + "%");
            } else {
                viewHolder.binding.currentPriceTv.setText(entity.getPrice() + " " + entity.getChangeRate() + "%");
            }
        }
    }

    @Override
    public final int getItemCount() {
        return plates.size();
    }

    static final class PlateViewHolder extends RecyclerView.ViewHolder {

        MarketHeadItemBaseBinding binding;

        public PlateViewHolder(View itemView, MarketHeadItemBaseBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /**
     * 点击板块条目事件
     */
    public PlateClickListener clickListener;

    public interface PlateClickListener {
        /**
         * item点击事件
         */
        void onItemClick(PlateInfoEntity entity, View v);
    }
}
