package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.view.widget.hot.HotRowCells;

import java.util.ArrayList;
import java.util.List;

/**
 * The right-hand columns of the zone list: per zone its present price, change %, rotation, price
 * activity and position decision. getItem gives the zone, as the screen reads it on item clicks.
 */
public class ZhanquRightAdapter extends BaseAdapter {
    private final Context context;
    private final List<MonitorRangeZoneBean.DataBean.ZhanquBean> data;

    public ZhanquRightAdapter(Context context, List<MonitorRangeZoneBean.DataBean.ZhanquBean> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MonitorRangeZoneBean.DataBean.ZhanquBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : HotRowCells.newRow(context);
        MonitorRangeZoneBean.DataBean.ZhanquBean bean = data.get(position);
        String[] codes = {HotRowCells.CODE_ROTATION, HotRowCells.CODE_PRICE_ACTIVE, HotRowCells.CODE_DECISION};
        String[] tips = new String[3];
        if (bean.getIndicatorScores() != null) {
            for (MonitorRangeZoneBean.DataBean.ZhanquBean.IndicatorScoresBeanX score : bean.getIndicatorScores()) {
                for (int i = 0; i < codes.length; i++) {
                    if (score != null && codes[i].equals(score.getCodeX())) {
                        tips[i] = score.getScoreTips();
                    }
                }
            }
        }
        HotRowCells.bind(row, bean.getPresentPrice(), bean.getChangPercent(), tips, null);
        return row;
    }
}
