/*
 * Lists daily-update video items from TalkshowListBean. Each row shows a title, an optional
 * summary, a formatted feed time and a category. Depending on access, it shows either a thumbnail
 * or a lock overlay. setItems swaps in a whole new list and redraws every row. A tap records an
 * analytics event and passes the bean to TalkshowClickListener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.util.common.TimeFormatUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.DayWatchBindingBase;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器类用于展示日更视频列表。
 */
public final class TalkshowListAdapter extends RecyclerView.Adapter {

    private Context context; // 上下文

    // 存储 TalkshowListBean 对象的列表，初始化为空 ArrayList
    public List<TalkshowListBean> items = new ArrayList<>();
    /**
     * Read at click time, so it can be set after rows are bound; when null, taps are only
     * auto-tracked.
     */
    public TalkshowClickListener listener; // 点击监听器

    public TalkshowListAdapter(Context context) {
        this.context = context; // 初始化上下文
    }

    /**
     * Replaces the reference and refreshes every row with no item-level diffing; passing null
     * yields an empty list.
     */
    public final void setItems(List<TalkshowListBean> dataList) {
        this.items = dataList; // 设置数据列表
        notifyDataSetChanged(); // 通知数据已改变
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size(); // 返回项目数量
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        DayWatchBindingBase binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_day_watch_video_layout, parent, false); // 获取视图
        return new TalkshowViewHolder(binding); // 返回 ViewHolder
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TalkshowViewHolder videoViewHolder = (TalkshowViewHolder) holder;
        // There is no null check on the bean, so a null entry throws on the first getter.
        TalkshowListBean bean = items.get(position);
        // 获取当前位置的 TalkshowListBean 对象
        if (!StringUtils3.isEmpty(bean.getTitle())) {
            videoViewHolder.binding.titleText.setText(bean.getTitle());
        } else {
            // Each field is set in both branches because reused holders would otherwise keep old
            // text.
            videoViewHolder.binding.titleText.setText("");
        }
        if (!StringUtils3.isEmpty(bean.getSummary())) {
            videoViewHolder.binding.summaryText.setVisibility(View.VISIBLE);
            videoViewHolder.binding.summaryText.setText(bean.getSummary());
        } else {
            // GONE removes the summary from the layout, so rows without one take less height.
            videoViewHolder.binding.summaryText.setVisibility(View.GONE);
        }
        if (!StringUtils3.isEmpty(bean.getFeed_time())) {
            // The raw feed time string is passed to formatTime for display.
            videoViewHolder.binding.timeText.setText(TimeFormatUtils.formatTime(bean.getFeed_time()));
        } else {
            videoViewHolder.binding.timeText.setText("");
        }
        if (!StringUtils3.isEmpty(bean.getCategory_name())) {
            videoViewHolder.binding.categoryText.setText(bean.getCategory_name());
        } else {
            videoViewHolder.binding.categoryText.setText("");
        }
        // A locked item shows the lock container and hides the content area, and no thumbnail is
        // loaded.
        if (bean.getAccess_deny() == 1) {
            videoViewHolder.binding.lockLayout.lockContainer.setVisibility(View.VISIBLE);
            videoViewHolder.binding.contentLayout.setVisibility(View.GONE);
        } else {
            videoViewHolder.binding.lockLayout.lockContainer.setVisibility(View.GONE);
            videoViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
            if (!StringUtils3.isEmpty(bean.getThumb_cdn_url())) {
                GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), videoViewHolder.binding.thumbImage, R.mipmap.ic_error_img);
            } else {
                videoViewHolder.binding.thumbImage.setImageResource(R.mipmap.ic_image_placeholder);
            }
        }

        // 设置点击事件
        videoViewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The bean captured at bind time is sent both in the analytics event and to
                    // the listener.
                    SensorsTracker.getInstance().trackClickWithTitle(v, "日更视频", bean.getTitle());
                    listener.onTalkshowClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 内部 ViewHolder 类，用于管理视图中的视图项。
     */
    static final class TalkshowViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the generated binding, including the nested lock layout used above.
         */
        DayWatchBindingBase binding;

        // 构造函数，初始化视图项
        public TalkshowViewHolder(DayWatchBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 内部接口，用于定义点击事件的监听方法。
     */
    public interface TalkshowClickListener {
        void onTalkshowClick(TalkshowListBean talkshowListBean);
    }
}
