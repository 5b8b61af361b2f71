/*
 * Shows a paged list of Hong Kong stock news items, each as a title and a date, on top of
 * LoadMoreListAdapter's footer and paging logic. The constructor starts with no data and a page
 * size of ten, so the load-more footer appears once ten or more items are held. Rows are inflated
 * from item_hk_stock_news and filled by position from the shared item list.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

public final class HkStockNewsAdapter extends LoadMoreListAdapter<HKStockInfoListBean.NewListBean, RecyclerView.ViewHolder> {

    public HkStockNewsAdapter(Context context) {
        super(context, null);
        pageSize = 10;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return new HkNewsViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_hk_stock_news, parent, false));
    }

    @Override

    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HkNewsViewHolder holder = (HkNewsViewHolder) viewHolder;
        HKStockInfoListBean.NewListBean data = getItem(position);
        holder.titleTv.setText(data.getNewTitle());
        // only the date part of the create time is shown
        String timeStr = data.getCreateTime();
        // A value like "day time" keeps only the text before the first space; a value with no
        // space is shown whole.
        if(data.getCreateTime().contains(" ")){
            int index = timeStr.indexOf(" ");
            timeStr = timeStr.substring(0, index);
        }
        holder.timeTv.setText(timeStr);
    }

    /**
     * Caches the row's text views so binding does not look them up again on each bind.
     */
    static final class HkNewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView fromTv;

        HkNewsViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.title_tv);
            timeTv = view.findViewById(R.id.time_tv);
            fromTv = view.findViewById(R.id.from_tv);
        }

    }
}
