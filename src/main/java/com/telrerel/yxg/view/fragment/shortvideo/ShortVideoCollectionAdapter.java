/*
 * Binds a list of ShortVideoBean entries into rows that show a title, a vote count, a thumbnail
 * and a lock or demo badge, and tints one row as selected. Until a row is clicked, the tinted row
 * is the one whose source id matches the sourceId given to the constructor. After a click, it is
 * the clicked position held in selectedPosition. A click reports the position to
 * itemClickListener, sends a tracking event and rebinds every row so the tint moves.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.databinding.ShortVideoCollectionItemBinding;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class ShortVideoCollectionAdapter extends RecyclerView.Adapter {
    private List<ShortVideoBean> items = new ArrayList<>();
    private Context context;

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    OnItemClickListener2 itemClickListener;
    /**
     * -1 means no row has been clicked yet, so the tint falls back to the sourceId match; it is
     * changed only inside the click handler.
     */
    int selectedPosition = -1;
    private String sourceId;


    public ShortVideoCollectionAdapter(Context context, String sourceId) {
        this.context = context;
        this.sourceId = sourceId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row.
     */
    public void setItems(List<ShortVideoBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoCollectionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_short_video_collection, parent, false);
        return new ShortVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShortVideoViewHolder viewHolder = (ShortVideoViewHolder) holder;
        final ShortVideoBean bean = items.get(position);
        if (!StringUtils3.isEmpty(bean.getTitle())) {
            viewHolder.binding.tvTitle.setText(bean.getTitle());
        } else {
            viewHolder.binding.tvTitle.setText("");
        }
        // Counts of 10000 or more are shown in units of ten thousand with a "w" suffix: 12345
        // becomes 1.2345, goes to NumberUtils.format2 with arguments 1 and false, and gets "w"
        // appended; 9999 is shown as plain 9999.
        if (bean.getVote_cnt() >= 10000) {
            double temp = (double) (bean.getVote_cnt());
            viewHolder.binding.tvVoteCount.setText(NumberUtils.format2((temp / 10000.0), 1, false) + "w");
        } else {
            viewHolder.binding.tvVoteCount.setText(String.valueOf(bean.getVote_cnt()));
        }
        GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), viewHolder.binding.ivThumb);
        // A locked item (access_deny 1) shows the demo badge when a demo exists and the lock badge
        // otherwise; any other value hides both, which also clears badges left on a recycled row.
        if (bean.getAccess_deny() == 1) {
            if (bean.getExist_demo_url() == 1) {
                viewHolder.binding.ivLocked.setVisibility(View.GONE);
                viewHolder.binding.ivDemo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.binding.ivLocked.setVisibility(View.VISIBLE);
                viewHolder.binding.ivDemo.setVisibility(View.GONE);
            }
        } else {
            viewHolder.binding.ivLocked.setVisibility(View.GONE);
            viewHolder.binding.ivDemo.setVisibility(View.GONE);
        }

        viewHolder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection and tracking happen only when a listener is set; position is the value
                // captured at bind time, and notifyDataSetChanged rebinds all rows so the old tint
                // is cleared.
                if (itemClickListener != null) {
                    selectedPosition = position;
                    itemClickListener.onItemClick(position);
                    SensorsTracker.getInstance().trackClickWithTitle(v, bean.getCategory_name(), bean.getTitle());
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //选中与未选中样式
        if ((selectedPosition == -1 && String.valueOf(bean.getSource_id()).equals(sourceId)) || selectedPosition == position) {
            viewHolder.binding.itemLayout.setBackgroundColor(viewHolder.binding.itemLayout.getResources().getColor(R.color.color_f6f7fa));
        } else {
            viewHolder.binding.itemLayout.setBackgroundColor(viewHolder.binding.itemLayout.getResources().getColor(R.color.white));
        }

    }


    public final class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        ShortVideoCollectionItemBinding binding;

        public ShortVideoViewHolder(ShortVideoCollectionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
