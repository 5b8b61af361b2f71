/*
 * Base adapter that adds one footer row after the items once the list holds at least a page of
 * them, and shows the load progress in that footer. Subclasses supply item view creation and
 * binding. This class decides for each position whether the row is the footer, installs a click
 * handler that reports the item and its index to itemClickListener, and then forwards to the
 * subclass. Callers feed data through setItems or updateItems and report progress through
 * setLoadState; both redraw the whole list.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.ItemCallback;
import com.telrerel.yxg.view.widget.market.FooterViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有上拉加载更多功能的适配器
 */
public abstract class LoadMoreListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 数据列表
     */
    protected List<T> items;
    /**
     * 数据量达到该值时才显示加载更多
     */
    int pageSize = 10;

    /**
     * 加载更多的标识
     */
    private int loadState = 0;

    /**
     * 是否有更多数据
     */
    protected boolean hasMore = true;

    public ItemCallback<T> itemClickListener;

    protected Context context;

    /**
     * View type of the footer row. Item rows always use 0, so subclasses get only one item view
     * type.
     */
    private static final int FOOTER_TYPE = 99999;

    /**
     * A null or empty pageList leaves the list empty; otherwise its elements are copied into a
     * fresh ArrayList.
     */
    protected LoadMoreListAdapter(Context context, List<T> pageList) {
        this.context = context;
        items = new ArrayList<>();
        if (pageList != null && pageList.size() > 0) {
            items.addAll(pageList);
        }
        hasMore = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new FooterViewHolder(context);
        } else {
            return createItemViewHolder(parent);
        }
    }

    //绘制ViewHolder
    protected abstract VH createItemViewHolder(ViewGroup parent);


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == FOOTER_TYPE) {
            FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
            // loadState 1 shows loading_more, 2 shows loading_no_more, and any other value,
            // including the initial 0, shows loading_more_continue.
            if (1 == loadState) {
                footerHolder.footerText.setText(R.string.loading_more);
            } else if (2 == loadState) {
                footerHolder.footerText.setText(R.string.loading_no_more);
            } else {
                footerHolder.footerText.setText(R.string.loading_more_continue);
            }
            return;
        }
        // The click handler reports the index captured at bind time, not one read at click time.
        // getItem gives null for an index past the end.
        final int adapterPosition = viewHolder.getAdapterPosition();
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemResult(getItem(adapterPosition), adapterPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        bindItemViewHolder((VH) viewHolder, adapterPosition);
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with pageSize 10: 10 items give a count of 11 and position 10 is the footer; 9
        // items give a count of 9 with no footer, so every row is type 0.
        if (position + 1 == getItemCount() && hasMore && canLoadMore()) {
            return FOOTER_TYPE;
        } else {
            return 0;
        }
    }

    //绘制每一项item
    protected abstract void bindItemViewHolder(VH viewHolder, int position);

    @Override
    public int getItemCount() {
        int count = items.size();
        if (hasMore && canLoadMore()) {
            count += 1;
        }
        return count;
    }


    /**
     * 是否能加载更多
     */
    public final boolean canLoadMore() {
        // Uses >=, so exactly one full page is enough to show the footer.
        return getDataSize() >= pageSize;
    }

    /**
     * 获取数据长度
     */
    public final int getDataSize() {
        return items.size();
    }

    /**
     * Returns null rather than throwing for an index at or past the end; a negative index still
     * reaches List.get.
     */
    public final T getItem(int position) {
        if (items.size() > position)
            return items.get(position);
        else return null;
    }

    public final void setItems(List<T> items) {
        updateItems(items, false);
    }

    /**
     * 更新数据
     *
     * @param pageList 数据列表
     * @param append   是否追加数据
     */
    public final void updateItems(List<T> pageList, boolean append) {
        // A null list is ignored with no clear and no redraw, while an empty list with append
        // false empties the adapter.
        if (pageList != null) {
            if (!append) { // 不追加数据则清空数据列表
                items.clear();
            }
            items.addAll(pageList); // 添加数据
            notifyDataSetChanged(); // 刷新数据
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Any int is stored as it is; the full redraw rebinds the footer text.
     */
    public final void setLoadState(int state) {
        this.loadState = state;
        notifyDataSetChanged();
    }
}
