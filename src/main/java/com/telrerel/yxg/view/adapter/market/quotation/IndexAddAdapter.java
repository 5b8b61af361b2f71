/*
 * RecyclerView adapter for the indices of one category, shown either with a checkbox for picking
 * or with a "more" marker for browsing. The constructor copies the provider's list for the
 * category once, so later additions to or removals from the provider's list are not seen. In mode
 * 1, a tap on the title or the check area flips the checkbox and then calls the selection
 * callback, and each bind sets the box from the provider's isChecked. In any other mode only the
 * title area is clickable, and a tap calls the callback. Each row shows the index's desc and a
 * subtitle chosen by its skill type.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.IndexSelector;
import com.telrerel.yxg.callback.ItemSelectedCallback;
import com.telrerel.yxg.module.bean.Index;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class IndexAddAdapter extends RecyclerView.Adapter {
    /** 数据集合 */
    private final List<Index> items;
    /** 环境 */
    private final Context context;
    /** 指标列表提供者 */
    private final IndexSelector indexProvider;
    /** 条目点击监听器 */
    final ItemSelectedCallback<Index> itemSelectListener;
    /** 展示模式：1 为勾选模式，其余为查看模式 */
    private final int mode;

    // constructor
    public IndexAddAdapter(Context context, String category, int mode,
                           IndexSelector indexProvider,
                           ItemSelectedCallback<Index> selectedListener) {
        this.context = context;
        this.itemSelectListener = selectedListener;
        this.indexProvider = indexProvider;
        // A null provider or a null list gives an empty adapter.
        List<Index> data = indexProvider != null ? indexProvider.getIndexList(category) : null;
        if (data != null) {
            items = new ArrayList<>(data.size());
            items.addAll(data);
        } else {
            items = new ArrayList<>();
        }
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_index_add_right_item, parent, false);
        return new IndexAddViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IndexAddViewHolder viewHolder = (IndexAddViewHolder) holder;
        // The item is looked up by the holder's adapter position at bind time. That position and
        // the item are captured by the listeners below.
        final int adapterPosition = viewHolder.getAdapterPosition();
        final Index index = items.get(adapterPosition);
        if (mode == 1) {
            // 勾选模式
            viewHolder.moreView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // One listener serves both the title and the check area. Either tap toggles the box
            // first, so it is already flipped when the callback runs.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = viewHolder.checkBox.isChecked();
                    viewHolder.checkBox.setChecked(!isChecked);
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(viewHolder.itemView, index, adapterPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            viewHolder.titleLayout.setOnClickListener(clickListener);
            viewHolder.checkLayout.setOnClickListener(clickListener);
            // Without a provider, the box keeps whatever checked state the recycled view last had.
            if (indexProvider != null) {
                boolean isChecked = indexProvider.isChecked(index);
                viewHolder.checkBox.setChecked(isChecked);
            }
        } else {
            // 查看模式
            viewHolder.moreView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelected(viewHolder.itemView, index, adapterPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        viewHolder.titleText.setText(index.desc);
        // The subtitle is one of two string resources, chosen by isMainSkillType.
        viewHolder.subtitleText.setText((index.isMainSkillType()) ? R.string.index_main_skill2 : R.string.index_sub_skill2);
    }

    // ViewHolder
    static final class IndexAddViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView subtitleText;
        CheckBox checkBox;
        View checkLayout;
        View moreView;
        View titleLayout;

        IndexAddViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.index_addition_title_id);
            this.subtitleText = itemView.findViewById(R.id.index_addition_subtitle_id);
            this.checkBox = itemView.findViewById(R.id.index_addition_cb_id);
            this.checkLayout = itemView.findViewById(R.id.index_addition_cb_layout_id);
            this.moreView = itemView.findViewById(R.id.index_addition_more_id);
            this.titleLayout = itemView.findViewById(R.id.index_addition_title_layout_id);
        }
    }
}
