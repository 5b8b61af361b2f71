package com.telrerel.yxg.utils.market;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one row view and remembers the children looked up in it, so that a reused row finds
 * each child only once.
 */
public class ViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
