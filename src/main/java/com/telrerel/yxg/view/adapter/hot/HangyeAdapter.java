/*
 * Adapts CheckListAdapter to HangyeBean rows. The overrides read and write each bean's own check
 * flag and supply its title. Check changes and row clicks go to one optional OnItemActionListener.
 * Because the state sits on the beans of the list passed in, anyone holding that list sees the
 * same flags.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.HangyeBean;

import java.util.List;

/**
 * The left column of the industry-plate list: a check box and the industry's title per row.
 */
public class HangyeAdapter extends CheckListAdapter<HangyeBean> {

    public interface OnItemActionListener {
        /** The row's check box changed; bean.isCheck() holds the new state. */
        void onItemCheckChanged(HangyeBean bean, int position);

        void onStockClick(HangyeBean bean, int position);
    }

    /**
     * Stays null until setOnItemActionListener is called. A later call replaces it, and passing
     * null silences both callbacks.
     */
    private OnItemActionListener listener;

    public HangyeAdapter(Context context, List<HangyeBean> list, int mode, Fragment host) {
        super(context, list, mode, host);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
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
        // Events that arrive before a listener is set are dropped, not queued.
        if (listener != null) {
            listener.onItemCheckChanged(item, position);
        }
    }

    @Override
    protected void onClicked(HangyeBean item, int position) {
        if (listener != null) {
            listener.onStockClick(item, position);
        }
    }
}
