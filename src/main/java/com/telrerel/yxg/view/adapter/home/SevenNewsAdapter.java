/*
 * Shows the stocks linked to a news item; each row has a name and a day change rate with a color
 * and an up or down icon. Each bind sets every view, clearing text, color and icon when data is
 * missing, because holders are reused across positions. Tapping a row opens the stock detail
 * screen for that ticker's symbol.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.SevenNewsBean;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻关联的股票列表
 */
public final class SevenNewsAdapter extends RecyclerView.Adapter{
    private final LayoutInflater inflater;
    /**
     * getItemCount treats a null list as empty, so a null list shows no rows.
     */
    List<SevenNewsBean.TickersBean> tickers = new ArrayList<>();
    Context context;
    public SevenNewsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return tickers == null ? 0 : tickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SevenNewsViewHolder(inflater.inflate(R.layout.item_seven_stock_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SevenNewsViewHolder viewHolder = (SevenNewsViewHolder) holder;
        final SevenNewsBean.TickersBean bean = tickers.get(position);
        // An empty name clears the text left by a recycled holder.
        if (!StringUtils.isEmpty(bean.getName())) {
            viewHolder.name.setText(bean.getName());
        } else {
            viewHolder.name.setText("");
        }
        // Once non-empty, the rate text must parse as a number, since Double.parseDouble throws
        // NumberFormatException otherwise.
        if (!StringUtils.isEmpty(bean.getChange_rate())) {
            // Any text equal to zero, such as "0" or "-0.0", shows as "0.00%"; other values keep
            // their own text plus a percent sign, so "1.5" becomes "1.5%".
            if (Double.parseDouble(bean.getChange_rate()) == 0.0) {
                viewHolder.changeRate.setText("0.00%");
            } else {
                viewHolder.changeRate.setText(bean.getChange_rate() + "%");
            }
            DataHandleUtils.setDayChangePercentColor(viewHolder.changeRate, Double.parseDouble(bean.getChange_rate()));
            // Positive rates get the up icon, negative rates the down icon, and zero gets none.
            Drawable drawable = null;
            if (Double.parseDouble(bean.getChange_rate()) > 0){
                drawable = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.seven_up_icon);
            } else if (Double.parseDouble(bean.getChange_rate()) < 0){
                drawable = ContextCompat.getDrawable(context.getApplicationContext(), R.mipmap.seven_down_icon);
            }
            if (drawable == null) {
                viewHolder.changeRate.setCompoundDrawables(null, null, null, null);
            } else {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without this step the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.changeRate.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // With no rate, the text is emptied, the color used for zero is applied and the icon
            // is removed.
            viewHolder.changeRate.setText("");
            DataHandleUtils.setDayChangePercentColor(viewHolder.changeRate, 0.0);
            viewHolder.changeRate.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockIndexActivity.startStockDetail(context, bean.getSymbol());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    static final class SevenNewsViewHolder extends RecyclerView.ViewHolder {
        TextView name, changeRate;
        LinearLayout root;

        public SevenNewsViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.stock_name_tv);
            changeRate = view.findViewById(R.id.change_rate_tv);
            root = view.findViewById(R.id.item_root_linear);
        }
    }
}
