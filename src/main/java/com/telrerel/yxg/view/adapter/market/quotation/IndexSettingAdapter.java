/*
 * ListView adapter that shows the names of cached index entries, one title row each. The
 * constructor and setItems copy the given data into the single items list. setItems ignores null,
 * so it never clears the list. Rows are reused through convertView, with the holder kept in the
 * view's tag.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.IndexCacheData;

import java.util.ArrayList;
import java.util.List;

public final class IndexSettingAdapter extends BaseAdapter {

    /** 数据集合 */
    public final List<IndexCacheData> items;
    /** 环境 */
    private final Context context;

    public IndexSettingAdapter(Context context, List<IndexCacheData> data) {
        this.context = context;
        if (data == null) {
            items = new ArrayList<>(0);
        } else {
            items = new ArrayList<>(data.size());
            items.addAll(data);
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        // A row is inflated and its holder tagged only when there is no view to reuse. A reused
        // row gets its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_index_setting_item, null);
            holder = new TitleViewHolder();
            holder.titleText = convertView.findViewById(com.yxg.zms.prod.R.id.title_id);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        IndexCacheData item = items.get(position);
        holder.titleText.setText(item.name);
        return convertView;
    }

    public final void setItems(List<IndexCacheData> data) {
        if (data != null) {
            // Clears and refills the same list instance, so any reference to items held elsewhere
            // sees the new data.
            items.clear();
            items.addAll(data);
            notifyDataSetChanged(); // 数据集合改变了，通知刷新
        }
    }

    final class TitleViewHolder {
        TextView titleText;
    }
}
