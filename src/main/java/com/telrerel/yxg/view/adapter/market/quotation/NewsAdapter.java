/*
 * Feeds a list widget with news rows, each showing the title, the part of the creation time before
 * the first space, and the source name. The adapter reads the list it was given directly, so
 * changes the caller makes to that list show up after notifyDataSetChanged. Rows are reused
 * through the view holder stored as each row view's tag.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;

import java.util.List;

/**
 * 新闻列表
 */
public final class NewsAdapter extends BaseAdapter {

    /**
     * 新闻列表
     */
    public List<HKStockInfoListBean.NewListBean> newsList;

    /**
     * Keeps a reference to the given list rather than a copy.
     */
    public NewsAdapter(Context context, List<HKStockInfoListBean.NewListBean> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    public HKStockInfoListBean.NewListBean getNews(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows reuse the convertView handed in by the list; a new row view is inflated when none is given.
        NewsAdapter.NewsViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof NewsAdapter.NewsViewHolder) {
            viewHolder = (NewsAdapter.NewsViewHolder) convertView.getTag();
        } else {
            // Inflated with no parent, so the row root's XML layout parameters are not applied.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hk_stock_news, null);
            viewHolder = new NewsAdapter.NewsViewHolder(itemView);
            itemView.setTag(viewHolder);
        }
        View rowView = viewHolder.rootView;

        //数据
        HKStockInfoListBean.NewListBean news = newsList.get(position);

        /**
         title_tv:新闻标题文本框
         time_tv:新闻时间文本框
         from_tv:新闻来源文本框
         */
        viewHolder.titleView.setText(news.getNewTitle());
        //时间
        String time = news.getCreateTime();
        // Only the text before the first space is kept, so a value made of a date, a space and a
        // clock time shows just the date; a value without a space is shown whole.
        if (news.getCreateTime().contains(" ")){
            time = time.substring(0, time.indexOf(" "));
        }
        viewHolder.timeView.setText(time);
        //来源
        viewHolder.sourceView.setText(news.getSourceName());

        return rowView;
    }

    /**
     * Looks up the row's text views once and applies fixed text and background colors, which
     * binding never changes.
     */
    static final class NewsViewHolder {
        View rootView;
        TextView titleView;
        TextView timeView;
        TextView sourceView;

        NewsViewHolder(View itemView) {
            rootView = itemView;
            titleView = itemView.findViewById(R.id.title_tv);
            timeView = itemView.findViewById(R.id.time_tv);
            sourceView = itemView.findViewById(R.id.from_tv);


            View itemRootLayout = itemView.findViewById(R.id.item_root_layout_id);

            itemView.getContext();
            titleView.setTextColor(Color.parseColor("#000000"));
            timeView.setTextColor(Color.parseColor("#A3A3A3"));
            sourceView.setTextColor(Color.parseColor("#A3A3A3"));

            itemRootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
