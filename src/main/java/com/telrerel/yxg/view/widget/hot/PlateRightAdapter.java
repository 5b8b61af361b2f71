package com.telrerel.yxg.view.widget.hot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.telrerel.yxg.module.bean.HangyeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The right-hand columns of the plate lists (style, industry, concept, region, radar): per plate
 * its present price, change %, rotation, price activity and position decision. getItem gives the
 * plate, as the screens read it in their item-click listeners.
 */
public class PlateRightAdapter extends BaseAdapter {
    private final Context context;
    private final List<HangyeBean> data;

    public PlateRightAdapter(Context context, List<HangyeBean> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HangyeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : HotRowCells.newRow(context);
        HangyeBean bean = data.get(position);
        String[] codes = {HotRowCells.CODE_ROTATION, HotRowCells.CODE_PRICE_ACTIVE, HotRowCells.CODE_DECISION};
        String[] tips = new String[3];
        String[] colors = new String[3];
        if (bean.getIndicatorScores() != null) {
            for (HangyeBean.IndicatorScoresBean score : bean.getIndicatorScores()) {
                for (int i = 0; i < codes.length; i++) {
                    if (score != null && codes[i].equals(score.getCodeX())) {
                        tips[i] = score.getScoreTips();
                        colors[i] = score.getColorHex();
                    }
                }
            }
        }
        HotRowCells.bind(row, bean.getHangyePresentPrice(), bean.getHangyeChangPercent(), tips, colors);
        return row;
    }
}
