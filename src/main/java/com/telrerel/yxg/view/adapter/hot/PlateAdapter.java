/*
 * Specialises CheckListAdapter for HangyeBean plate rows. The overrides keep the check state in
 * each bean's check flag and show the bean's title. Check changes and row clicks are relayed to
 * one optional OnPlateItemListener.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.HangyeBean;

import java.util.List;

/**
 * The left column of the plate-radar list: a check box and the plate's title per row.
 */
public class PlateAdapter extends CheckListAdapter<HangyeBean> {

    public interface OnPlateItemListener {
        /** The row's check box changed; bean.isCheck() holds the new state. */
        void onCheckChanged(HangyeBean bean, int position);

        void onItemClick(HangyeBean bean, int position);
    }

    /**
     * Set through setOnPlateItemListener. A new value replaces the old one, and null stops both
     * callbacks.
     */
    private OnPlateItemListener listener;

    public PlateAdapter(Context context, List<HangyeBean> list, int mode, Fragment host) {
        super(context, list, mode, host);
    }

    public void setOnPlateItemListener(OnPlateItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isChecked(HangyeBean item) {
        return item.isCheck();
    }

    @Override
    protected void setChecked(HangyeBean item, boolean checked) {
        item.setCheck(checked);
    }

    @Override
    protected String titleOf(HangyeBean item) {
        return item.getTitle();
    }

    @Override
    protected void onChecked(HangyeBean item, int position) {
        // This hook only reports, since the bean's flag is written by setChecked; with no listener
        // the report is dropped.
        if (listener != null) {
            listener.onCheckChanged(item, position);
        }
    }

    @Override
    protected void onClicked(HangyeBean item, int position) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
