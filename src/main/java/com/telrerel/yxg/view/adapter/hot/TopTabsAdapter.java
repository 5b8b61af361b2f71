package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The column header of the hot-radar stock table. Tapping a sortable title sorts by it, descending
 * first; tapping it again flips the direction. The sorted title shows an arrow.
 */
public class TopTabsAdapter extends RecyclerView.Adapter<TopTabsAdapter.ViewHolder> {

    public static class TabTitle {
        public String title;
        public boolean sortable;

        public TabTitle(String title, boolean sortable) {
            this.title = title;
            this.sortable = sortable;
        }
    }

    public interface OnTabSelectListener {
        /** sortType: true ascending, false descending. */
        void onTabSelect(int position, boolean sortType);
    }

    private final Context context;
    private final List<TabTitle> titles = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private int sortPosition = -1;
    private boolean ascending;

    public TopTabsAdapter(Context context) {
        this.context = context;
    }

    public void setTitles(List<TabTitle> list) {
        titles.clear();
        if (list != null) {
            titles.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /** The sorted column, or -1 for none. */
    public int getSortPosition() {
        return sortPosition;
    }

    public void setSortPosition(int sortPosition) {
        this.sortPosition = sortPosition;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = HotTableCells.newCell(context, HotTableCells.COLUMN_WIDTH_DP, HotTableCells.HEADER_HEIGHT_DP);
        tv.setTextColor(HotTableCells.COLOR_HINT);
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TabTitle tab = titles.get(position);
        String text = tab.title;
        if (position == sortPosition) {
            text += ascending ? " ↑" : " ↓";
            holder.text.setTextColor(HotTableCells.COLOR_UP);
        } else {
            holder.text.setTextColor(HotTableCells.COLOR_HINT);
        }
        holder.text.setText(text);
        holder.text.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || !titles.get(pos).sortable) {
                return;
            }
            if (pos == sortPosition) {
                ascending = !ascending;
            } else {
                sortPosition = pos;
                ascending = false;
            }
            notifyDataSetChanged();
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelect(pos, ascending);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
