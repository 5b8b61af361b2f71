/*
 * Holds one inflated row view and serves its child views to the adapters' bindItem calls,
 * searching the view tree only on the first request for an id.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates an item layout and caches its child views by id.
 */
public final class ViewHolder2 {
    private int viewType;
    private final SparseArray<View> viewCache;
    View itemView;

    ViewHolder2(Context context, ViewGroup parent, int layoutId, int viewType){
        this.viewType = viewType;
        viewCache = new SparseArray<>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Lets code holding only the row view get this holder back through getTag.
        itemView.setTag(this);
    }


    public final <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        // An id with no matching child stores null, which also reads as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
