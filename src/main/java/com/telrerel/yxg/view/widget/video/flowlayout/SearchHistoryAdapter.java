package com.telrerel.yxg.view.widget.video.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view per item of data.
 */
public abstract class SearchHistoryAdapter {
    /** The items; replace it, then tell listener to redraw. */
    public List data;

    /** Set by the TagFlowLayout showing this adapter; redraws it. */
    public SearchRecordsDao.OnRecordsChangedListener listener;

    public SearchHistoryAdapter(List data) {
        this.data = data == null ? new ArrayList() : data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * A new view for the item.
     */
    public abstract View getView(Object item);

    /**
     * Redraws the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (listener != null) {
            listener.onRecordsChanged();
        }
    }
}
