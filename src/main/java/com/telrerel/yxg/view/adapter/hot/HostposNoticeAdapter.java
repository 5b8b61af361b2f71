/*
 * Backs a ListView of noticed stocks with rows built in code rather than inflated. Each row is a
 * horizontal LinearLayout holding a name TextView and a smaller grey code TextView, sized from
 * HotTableCells. The two TextViews are stored as the row's tag, so a recycled row is rebound
 * without lookups. getItem returns the DataBean itself, which click handlers can read directly.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.HostposStockNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice list of the hotspot stock-selection screens: per noticed stock its name and code.
 * getItem gives the notice, as the screens read it in their item-click listeners.
 */
public class HostposNoticeAdapter extends BaseAdapter {
    private final Context context;
    private final List<HostposStockNotice.DataBean> data;

    public HostposNoticeAdapter(Context context, List<HostposStockNotice.DataBean> data) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing. A non-null
        // list is kept by reference, so later changes to it show after notifyDataSetChanged.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HostposStockNotice.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name;
        TextView code;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = HotTableCells.dp(context, 12);
            row.setPadding(pad, 0, pad, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    HotTableCells.dp(context, HotTableCells.HEADER_HEIGHT_DP)));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            name.setTextColor(HotTableCells.COLOR_TEXT);
            name.setMaxLines(1);
            code = new TextView(context);
            code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            code.setTextColor(HotTableCells.COLOR_HINT);
            code.setPadding(pad, 0, 0, 0);
            row.addView(name);
            row.addView(code);
            // The order of the tag array, name then code, must match the reads in the else branch
            // below.
            row.setTag(new TextView[]{name, code});
            convertView = row;
        } else {
            TextView[] views = (TextView[]) convertView.getTag();
            name = views[0];
            code = views[1];
        }
        HostposStockNotice.DataBean bean = data.get(position);
        name.setText(TextUtils.isEmpty(bean.getSymbolName()) ? "--" : bean.getSymbolName());
        // Prefers getDzSymbol and falls back to getSymbol when it is null or empty. If both are
        // missing, the code cell is left blank.
        String c = !TextUtils.isEmpty(bean.getDzSymbol()) ? bean.getDzSymbol() : bean.getSymbol();
        code.setText(c == null ? "" : c);
        return convertView;
    }
}
