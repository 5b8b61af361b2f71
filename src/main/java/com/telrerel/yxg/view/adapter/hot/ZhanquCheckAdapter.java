package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;

import java.util.List;

/**
 * The left column of the zone list: a check box and the zone's title per row. getData gives the
 * list with the user's checks, which the screen reads back before sending the chosen zones.
 */
public class ZhanquCheckAdapter extends CheckListAdapter<MonitorRangeZoneBean.DataBean.ZhanquBean> {

    public interface ZhanquCheckListener {
        /** The row's check box changed; item.isCheck() holds the new state. */
        void onItemChecked(MonitorRangeZoneBean.DataBean.ZhanquBean item, int position);

        void onItemClicked(MonitorRangeZoneBean.DataBean.ZhanquBean item, int position);
    }

    private ZhanquCheckListener listener;

    public ZhanquCheckAdapter(Context context, List<MonitorRangeZoneBean.DataBean.ZhanquBean> list, int sortType, Fragment host) {
        super(context, list, sortType, host);
    }

    public void setCheckListener(ZhanquCheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isChecked(MonitorRangeZoneBean.DataBean.ZhanquBean item) {
        return item.isCheck();
    }

    @Override
    protected void setChecked(MonitorRangeZoneBean.DataBean.ZhanquBean item, boolean checked) {
        item.setCheck(checked);
    }

    @Override
    protected String titleOf(MonitorRangeZoneBean.DataBean.ZhanquBean item) {
        return item.getTitle();
    }

    @Override
    protected void onChecked(MonitorRangeZoneBean.DataBean.ZhanquBean item, int position) {
        if (listener != null) {
            listener.onItemChecked(item, position);
        }
    }

    @Override
    protected void onClicked(MonitorRangeZoneBean.DataBean.ZhanquBean item, int position) {
        if (listener != null) {
            listener.onItemClicked(item, position);
        }
    }
}
