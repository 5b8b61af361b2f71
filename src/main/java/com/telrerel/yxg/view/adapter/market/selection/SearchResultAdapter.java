/*
 * Shows search hits, one row per SearchBean, each with a display name from TransferUtils and a
 * code. Futures use tradeCode as the code when it is non-empty. Each row also has an optional
 * market icon and either an add icon or an already-added marker, chosen by isAddOptional. The add
 * icon calls addListener, and a tap anywhere else on the row calls itemListener. Both receive the
 * bean and the position read when the row was bound, and both then report the click to analytics.
 */
package com.telrerel.yxg.view.adapter.market.selection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemCallback;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter
        extends RecyclerView.Adapter
{
    /**
     * The constructor replaces a null list with an empty one, but the field is public and can be
     * reassigned, so getItemCount still checks for null.
     */
    public List<SearchBean> results;
    public ItemCallback<SearchBean> itemListener;
    public ItemCallback<SearchBean> addListener;
    private Context context;

    public SearchResultAdapter(Context context, List<SearchBean> results) {
        this.context = context;
        this.results = results == null ? new ArrayList<SearchBean>() : results;
    }

    @Override
    public final int getItemCount() {
        return results != null ? results.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        // This position is read once and captured by both click handlers. If items are inserted or
        // removed without a rebind, the callbacks receive the stale position.
        final int adapterPosition = searchViewHolder.getAdapterPosition();
        final SearchBean bean = results.get(adapterPosition);
        // symbol is just the bean's code. For example, a futures bean with code "AB" and tradeCode
        // "AB01" shows "AB01", while a bean of any other market shows "AB".
        String symbol = bean.code;
        String code = symbol;
        if (Stocks.isFutures(bean.market) && !TextUtils.isEmpty(bean.tradeCode)) {
            code = bean.tradeCode;
        }
        searchViewHolder.nameView.setText(TransferUtils.transferName(context, bean));
        searchViewHolder.codeView.setText(code);
        // A returned resource id of 0 means no icon for this market, so the view is hidden with
        // GONE and frees its space.
        int iconRes = BUtils.getMarkIcon(Stocks.getMarkString(bean.market));
        if (iconRes != 0) {
            searchViewHolder.marketView.setImageResource(iconRes);
            searchViewHolder.marketView.setVisibility(View.VISIBLE);
        } else {
            searchViewHolder.marketView.setVisibility(View.GONE);
        }
        // Exactly one of the add icon and the added marker is visible. Because a GONE view
        // receives no touches, the add callback can only fire for results that are not yet added.
        if (bean.isAddOptional) {
            searchViewHolder.addView.setVisibility(View.GONE);
            searchViewHolder.addedView.setVisibility(View.VISIBLE);
        } else {
            searchViewHolder.addView.setVisibility(View.VISIBLE);
            searchViewHolder.addedView.setVisibility(View.GONE);
        }
        searchViewHolder.addView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v) {
                if (addListener != null) {
                    addListener.onItemResult(bean, adapterPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        searchViewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemResult(bean, adapterPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter. Its views are
     * looked up once here by id rather than on every bind.
     */
    final class SearchViewHolder
            extends RecyclerView.ViewHolder
    {
        private TextView nameView;
        private TextView codeView;
        private ImageView marketView;
        private ImageView addView;
        private ImageView addedView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            codeView = itemView.findViewById(R.id.tv_code);
            marketView = itemView.findViewById(R.id.iv_mark);
            addView = itemView.findViewById(R.id.add_stock_iv);
            addedView = itemView.findViewById(R.id.already_add_tv);
        }
    }
}
