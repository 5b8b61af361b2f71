/*
 * Binds one list of stock detail news, announcements or research reports into
 * item_stock_details_news. The fill is chosen by the type fixed in the constructor, not by each
 * item. Types 0, 1 and 2 cast every item to NewsBean and differ in which date and source fields
 * they read; any other type casts to ReportsBean and also shows a summary. Every branch sets a
 * root click handler that hands the bean, a type code and the view to OnNewsClickListener. Items
 * must match the given type, or the cast fails during binding.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ListItem;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.NewsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 股票详情->资讯公告->资讯/公告
 */
public class StockNewsNoticeAdapter<E extends ListItem> extends BaseQuickAdapter {
    public OnNewsClickListener clickListener;
    /**
     * Set once in the constructor. 1, 0 and 2 select the news variants, and every other value
     * selects reports.
     */
    int newsType;

    public StockNewsNoticeAdapter(int type) {
        super(R.layout.item_stock_details_news);
        newsType = type;
    }

    /** convert reads its rows through MultipleViewHolder. */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new MultipleViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        MultipleViewHolder multipleViewHolder = (MultipleViewHolder) baseViewHolder;
        final Object item = o;
        // Type 1 hides the source with INVISIBLE, which keeps its space in the layout, and shows
        // getDate whole.
        if (newsType == 1) {
            multipleViewHolder.getView(R.id.from_tv).setVisibility(View.INVISIBLE);
            NewsBean newsBean = (NewsBean) item;
            if (!StringUtils2.isEmpty(newsBean.getTitle()))
                multipleViewHolder.setText(R.id.title_tv, newsBean.getTitle());
            if (!StringUtils2.isEmpty(newsBean.getDate()))
                multipleViewHolder.setText(R.id.time_tv, newsBean.getDate());
                // This runs for every row whether or not a date was set, because only the single
                // line after each if is conditional.
                multipleViewHolder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(newsBean, newsType, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        } else if (newsType == 0) {
            NewsBean newsBean = (NewsBean) item;
            if (!StringUtils2.isEmpty(newsBean.getTitle()))
                multipleViewHolder.setText(R.id.title_tv, newsBean.getTitle());
            // Keeps the text before the first space, so "day time" becomes "day". Only a value
            // made entirely of spaces splits into a zero-length array, and in that case the else
            // branch shows it raw.
            if (!StringUtils2.isEmpty(newsBean.getPubl_date())) {
                String[] times = newsBean.getPubl_date().split(" ");
                if (times.length > 0) {
                    multipleViewHolder.setText(R.id.time_tv, times[0]);
                } else {
                    multipleViewHolder.setText(R.id.time_tv, newsBean.getPubl_date());
                }
            }
            // The source shows the "来源：" prefix followed by the media name; an empty media name
            // falls back to the fixed text.
            if (!StringUtils2.isEmpty(newsBean.getMedia()))
                multipleViewHolder.setText(R.id.from_tv, "来源：" + newsBean.getMedia());
            else
                multipleViewHolder.setText(R.id.from_tv, "来源：网络媒体");
                multipleViewHolder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(newsBean, newsType, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        } else if (newsType == 2) {
            NewsBean newsBean = (NewsBean) item;
            if (!StringUtils2.isEmpty(newsBean.getTitle()))
                multipleViewHolder.setText(R.id.title_tv, newsBean.getTitle());
            if (!StringUtils2.isEmpty(newsBean.getPubl_date())) {
                String[] times = newsBean.getPubl_date().split(" ");
                if (times.length > 0) {
                    multipleViewHolder.setText(R.id.time_tv, times[0]);
                } else {
                    multipleViewHolder.setText(R.id.time_tv, newsBean.getPubl_date());
                }
            }
            // Same as type 0, except that the source comes from org_name.
            if (!StringUtils2.isEmpty(newsBean.getOrg_name()))
                multipleViewHolder.setText(R.id.from_tv, "来源：" + newsBean.getOrg_name());
            else
                multipleViewHolder.setText(R.id.from_tv, "来源：网络媒体");
                multipleViewHolder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(newsBean, newsType, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        } else {
            // For reports the source is hidden. The summary view is VISIBLE only when the summary
            // is non-empty and GONE otherwise, so a recycled row collapses it.
            ReportsBean reportsBean = (ReportsBean) item;
            multipleViewHolder.getView(R.id.from_tv).setVisibility(View.INVISIBLE);
            if (!StringUtils2.isEmpty(reportsBean.getReport_title()))
                multipleViewHolder.setText(R.id.title_tv, reportsBean.getReport_title());
            if (!StringUtils2.isEmpty(reportsBean.getReport_summary())) {
                multipleViewHolder.getView(R.id.content_details_tv).setVisibility(View.VISIBLE);
                multipleViewHolder.setText(R.id.content_details_tv, reportsBean.getReport_summary());
            } else {
                multipleViewHolder.getView(R.id.content_details_tv).setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(reportsBean.getReport_date()))
                multipleViewHolder.setText(R.id.time_tv, reportsBean.getReport_date());
                multipleViewHolder.getView(R.id.root_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes 3 rather than newsType, so the listener sees 3 for every report
                        // row whatever type value was given.
                        if (clickListener != null) clickListener.onItemClick(reportsBean, 3, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        }
    }

    /**
     * object is a NewsBean or a ReportsBean, depending on type.
     */
    public interface OnNewsClickListener {
        void onItemClick(Object object, int type, View view);
    }
}
