package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The left column of the monitor-range lists (zones and plates): one row per item with a check
 * box and the item's title. Ticking the box stores the new state in the item itself and then
 * reports the item; tapping the title reports a click. The list given is used as it is (not
 * copied), as the fragments index their own list with the reported position.
 */
abstract class CheckListAdapter<T> extends BaseAdapter {
    static final int ROW_HEIGHT_DP = 44;

    protected final Context context;
    protected final Fragment host;
    /** Why the fragment rebuilt the list (1 first load or select-all, 2–7 a filter change). */
    protected final int mode;
    private final List<T> data;

    CheckListAdapter(Context context, List<T> data, int mode, Fragment host) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
        this.mode = mode;
        this.host = host;
    }

    public List<T> getData() {
        return data;
    }

    protected abstract boolean isChecked(T item);

    protected abstract void setChecked(T item, boolean checked);

    protected abstract String titleOf(T item);

    /** Called after the item's check state was changed by the user. */
    protected abstract void onChecked(T item, int position);

    protected abstract void onClicked(T item, int position);

    private boolean hostAlive() {
        return host == null || host.isAdded();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    HotTableCells.dp(context, ROW_HEIGHT_DP)));
            int pad = HotTableCells.dp(context, 8);
            row.setPadding(pad, 0, pad, 0);
            CheckBox check = new CheckBox(context);
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(HotTableCells.COLOR_TEXT);
            title.setMaxLines(1);
            title.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(check);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            holder = new Holder(check, title);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        final T item = data.get(position);
        String title = titleOf(item);
        holder.title.setText(title == null ? "--" : title);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(isChecked(item));
        holder.check.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setChecked(item, isChecked);
            if (hostAlive()) {
                onChecked(item, position);
            }
        });
        holder.title.setOnClickListener(v -> {
            if (hostAlive()) {
                onClicked(item, position);
            }
        });
        return convertView;
    }

    static final class Holder {
        final CheckBox check;
        final TextView title;

        Holder(CheckBox check, TextView title) {
            this.check = check;
            this.title = title;
        }
    }
}
