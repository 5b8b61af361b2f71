package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.TopTabsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The column header of the hotspot stock-selection tables. Columns 0, 1 and 6–12 sort: the first
 * tap sorts descending (reported as true), a further tap on the same column flips the direction,
 * and the sorted column shows an arrow. Columns 2–5 are filters that a tap ticks or unticks.
 * Both screens of the table use it; each calls some members by its own name, given here as
 * aliases.
 */
public class TopTabsAdapter2 extends RecyclerView.Adapter<TopTabsAdapter2.ViewHolder> {
    static final String HOUR_DECISION = "小时决策";
    static final String LONG_DECISION = "长线决策";
    private static final int DECISION_COLUMN = 5;

    /**
     * Column taps. One screen overrides onSortSelected/onFilterChecked, the other
     * onTabSelected/onTabChecked; the first pair hands on to the second.
     */
    public interface OnTopTabSelectListener {
        /**
         * A sortable column was tapped. descending: the sort direction (true on the first tap);
         * selected: the column is now the sorted one.
         */
        default void onSortSelected(List<TopTabsBean> data, int position, boolean descending, boolean selected) {
            onTabSelected(data, position, descending, selected);
        }

        /** A filter column (2–5) was ticked (true) or unticked. */
        default void onFilterChecked(List<TopTabsBean> data, int position, boolean checked) {
            onTabChecked(data, position, checked);
        }

        default void onTabSelected(List<TopTabsBean> data, int position, boolean descending, boolean selected) {
        }

        default void onTabChecked(List<TopTabsBean> data, int position, boolean checked) {
        }
    }

    private final Context context;
    private final List<TopTabsBean> data = new ArrayList<>();
    private OnTopTabSelectListener listener;
    private boolean[] filterChecked = new boolean[0];

    public TopTabsAdapter2(Context context) {
        this.context = context;
    }

    public void setData(List<TopTabsBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        filterChecked = new boolean[data.size()];
        notifyDataSetChanged();
    }

    public List<TopTabsBean> getData() {
        return data;
    }

    public void setOnTopTabSelectListener(OnTopTabSelectListener listener) {
        this.listener = listener;
    }

    private static boolean isFilter(int position) {
        return position >= 2 && position <= 5;
    }

    private static boolean isSortable(int position) {
        return position == 0 || position == 1 || (position >= 6 && position <= 12);
    }

    /** Marks column position as the sorted one (active) or not, keeping its direction. */
    public void setTabSelected(boolean selected, int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        if (selected) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setActivity(false);
                data.get(i).setSelect(false);
            }
        }
        data.get(position).setActivity(selected);
        data.get(position).setSelect(selected);
        notifyDataSetChanged();
    }

    /** Same as {@link #setTabSelected(boolean, int)}. */
    public void setTabActive(boolean selected, int position) {
        setTabSelected(selected, position);
    }

    /** Names the decision column after the cycle: hourly or long-term. */
    public void setHourMode(boolean hour) {
        if (data.size() > DECISION_COLUMN) {
            data.get(DECISION_COLUMN).setTopTabsTitle(hour ? HOUR_DECISION : LONG_DECISION);
            notifyItemChanged(DECISION_COLUMN);
        }
    }

    /** Same as {@link #setHourMode(boolean)}. */
    public void refreshState(boolean hour) {
        setHourMode(hour);
    }

    /**
     * Clears the sort of every column, as the name column takes over the sort. reason tells why
     * (the screens pass 1 for the name sort); the filters stay as they are.
     */
    public void resetSortState(int reason) {
        for (TopTabsBean bean : data) {
            bean.setActivity(false);
            bean.setSelect(false);
            bean.setSelectTrue(false);
        }
        notifyDataSetChanged();
    }

    /** Same as {@link #resetSortState(int)}. */
    public void resetSort(int reason) {
        resetSortState(reason);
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
        TopTabsBean tab = data.get(position);
        String text = tab.getTopTabsTitle() == null ? "" : tab.getTopTabsTitle();
        int color = HotTableCells.COLOR_HINT;
        if (isFilter(position)) {
            if (filterChecked[position]) {
                text = "✓" + text;
                color = HotTableCells.COLOR_UP;
            }
        } else if (isSortable(position) && tab.isActivity()) {
            text += tab.isSelectTrue() ? " ↓" : " ↑";
            color = HotTableCells.COLOR_UP;
        }
        holder.text.setText(text);
        holder.text.setTextColor(color);
        holder.text.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (isFilter(pos)) {
                filterChecked[pos] = !filterChecked[pos];
                notifyItemChanged(pos);
                if (listener != null) {
                    listener.onFilterChecked(data, pos, filterChecked[pos]);
                }
            } else if (isSortable(pos)) {
                TopTabsBean bean = data.get(pos);
                boolean descending = bean.isActivity() ? !bean.isSelectTrue() : true;
                for (TopTabsBean other : data) {
                    other.setActivity(false);
                    other.setSelect(false);
                }
                bean.setActivity(true);
                bean.setSelect(true);
                bean.setSelectTrue(descending);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSortSelected(data, pos, descending, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
