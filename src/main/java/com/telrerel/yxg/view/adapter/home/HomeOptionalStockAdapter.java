/*
 * Lists news items for followed stocks; each row shows a title, a source line, a publish time and
 * a nested list of the related stocks' prices. Callers fill stocks, choose mode and showNoMore,
 * and set itemClickListener. Binding builds a fresh StockPriceAdapter for each row from that
 * bean's symbols and routes its symbol clicks to the same listener, so one
 * OnStockItemClickListener handles both opening an item and opening a stock.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.HomeOptionalStockListBean;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股列表适配器
 */
public final class HomeOptionalStockAdapter extends RecyclerView.Adapter{
    public List<HomeOptionalStockListBean> stocks = new ArrayList<>();
    private LayoutInflater inflater;
    //0时来源前显示资讯类型，其他只显示媒体
    public int mode = 0;
    public boolean showNoMore = false;

    public OnStockItemClickListener itemClickListener;
    private Context context;

    public HomeOptionalStockAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionalStockViewHolder(inflater.inflate(R.layout.item_home_optional_stock, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionalStockViewHolder viewHolder = (OptionalStockViewHolder) holder;
        final HomeOptionalStockListBean bean = stocks.get(position);
        viewHolder.title.setText(bean.getTitle());
        // The end-of-list note appears only on the last row and only when showNoMore is set; with
        // 5 stocks it shows at position 4, and every other row hides it so recycled rows don't
        // keep it.
        viewHolder.noMore.setVisibility(showNoMore && position == stocks.size() - 1 ? View.VISIBLE : View.GONE);

        if (mode == 0) {
            viewHolder.source.setVisibility(View.VISIBLE);
            // In mode 0, info type 2 shows a fixed label alone, while types 1 and 3 put a label
            // before the media name, so type 1 with media X gives "新闻 · X"; other types set no
            // text here.
            if (bean.getInfoType() == 2){
                viewHolder.source.setText("公告");
            } else if (bean.getInfoType() == 1){
                viewHolder.source.setText("新闻 · " + bean.getMedia());
            } else if (bean.getInfoType() == 3){
                viewHolder.source.setText("研报 · " + bean.getMedia());
            }
        } else {
            // In any other mode, info type 2 hides the source line and every other type shows the
            // bare media name.
            if (bean.getInfoType() == 2) {
                viewHolder.source.setVisibility(View.GONE);
            } else {
                viewHolder.source.setVisibility(View.VISIBLE);
                viewHolder.source.setText(bean.getMedia());
            }
        }

        // The nested adapter reads itemClickListener through the outer instance when a symbol is
        // clicked, not when the row is bound.
        StockPriceAdapter priceAdapter = new StockPriceAdapter(context, new StockPriceAdapter.OnSymbolClickListener() {
            @Override
            public void onSymbolClick(HomeOptionalStockListBean.SymbolsBean symbol) {
                if (itemClickListener != null){
                    itemClickListener.onItemStockClick(symbol);
                }
            }
        });
        // The bean's symbols are handed to the nested adapter before it is attached to the row's
        // list.
        priceAdapter.symbols = bean.getSymbols();
        priceAdapter.notifyDataSetChanged();
        viewHolder.stockList.setAdapter(priceAdapter);

        viewHolder.time.setText(TimeHandleUtils.getProcessedWithoutSecondTime(bean.getPubDataTime()));

        // Clicks on the title and on the source area both call onItemClick with the same bean;
        // with no listener, only the auto-track call runs.
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.sourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onItemClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * onItemClick serves the whole news item, and onItemStockClick serves a single symbol from the
     * nested price list.
     */
    public interface OnStockItemClickListener {
        void onItemClick(HomeOptionalStockListBean bean);
        void onItemStockClick(HomeOptionalStockListBean.SymbolsBean symbol);
    }

    public final class OptionalStockViewHolder extends RecyclerView.ViewHolder {
        TextView source, title, time, noMore;
        RecyclerView stockList;
        LinearLayout sourceLayout;

        public OptionalStockViewHolder(View view) {
            super(view);
            source = view.findViewById(R.id.tvSource);
            title = view.findViewById(R.id.tvTitle);
            time = view.findViewById(R.id.tvTime);
            sourceLayout = view.findViewById(R.id.lySource);
            noMore = view.findViewById(R.id.tv_noMore);
            stockList = view.findViewById(R.id.recycler_stock);
        }
    }
}
