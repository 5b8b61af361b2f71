/*
 * Binds HangyeBean rows to CheckListAdapter for the concept-plate column. Check state is read from
 * and written to each bean through isCheck and setCheck, and the row text is the bean's title.
 * Check and click events go to a single optional OnHangyeItemListener, and the beans in the
 * caller's list carry the flags.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.HangyeBean;

import java.util.List;

/**
 * The left column of the concept-plate list: a check box and the concept's title per row.
 */
public class HangyeListAdapter extends CheckListAdapter<HangyeBean> {

    public interface OnHangyeItemListener {
        /** The row's check box changed; bean.isCheck() holds the new state. */
        void onItemCheck(HangyeBean bean, int position);

        void onItemClick(HangyeBean bean, int position);
    }

    /**
     * Only one listener is kept. Setting another replaces it, and null turns both callbacks off.
     */
    private OnHangyeItemListener listener;

    public HangyeListAdapter(Context context, List<HangyeBean> list, int mode, Fragment host) {
        super(context, list, mode, host);
    }

    public void setOnHangyeItemListener(OnHangyeItemListener listener) {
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
        // This hook only reports the change; the bean's flag is written through setChecked, not
        // here.
        if (listener != null) {
            listener.onItemCheck(item, position);
        }
    }

    @Override
    protected void onClicked(HangyeBean item, int position) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
