/*
 * Lets CheckListAdapter show region plates from HangyeBean. Check state is kept in each bean
 * through isCheck and setCheck, and the row text is the bean's title. The two hooks report to one
 * optional ItemActionListener.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telrerel.yxg.module.bean.HangyeBean;

import java.util.List;

/**
 * The left column of the region-plate list: a check box and the region's title per row.
 */
public class PlateRegionAdapter extends CheckListAdapter<HangyeBean> {

    public interface ItemActionListener {
        /** The row's check box changed; bean.isCheck() holds the new state. */
        void onCheck(HangyeBean bean, int position);

        void onStockClick(HangyeBean bean, int position);
    }

    /**
     * Each setItemActionListener call replaces it, and null mutes both onCheck and onStockClick.
     */
    private ItemActionListener listener;

    public PlateRegionAdapter(Context context, List<HangyeBean> list, int mode, Fragment host) {
        super(context, list, mode, host);
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean isChecked(HangyeBean item) {
        return item.isCheck();
    }

    @Override
    protected void setChecked(HangyeBean item, boolean checked) {
        // Writing to the bean keeps the state with the item, which the caller's list also holds.
        item.setCheck(checked);
    }

    @Override
    protected String titleOf(HangyeBean item) {
        return item.getTitle();
    }

    @Override
    protected void onChecked(HangyeBean item, int position) {
        // Check changes arrive as onCheck and row clicks as onStockClick; without a listener both
        // are ignored.
        if (listener != null) {
            listener.onCheck(item, position);
        }
    }

    @Override
    protected void onClicked(HangyeBean item, int position) {
        if (listener != null) {
            listener.onStockClick(item, position);
        }
    }
}
