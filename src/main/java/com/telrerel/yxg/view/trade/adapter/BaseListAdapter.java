/*
 * Base class for ListView adapters that show one list of items, each bound into a row inflated
 * from one layout id. getCount, getItem and getItemId read the shared data list by position.
 * getView builds a new ViewHolder2 when no row is offered for reuse, and otherwise takes the
 * holder from the reused view's tag. It then hands that holder and the item to the subclass's
 * bindItem, so subclasses only fill in views.
 */
package com.telrerel.yxg.view.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> data;
	protected final int layoutId;

	public BaseListAdapter(Context context, List<T> data, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position itself, so ids are not stable when the list changes.
		return i;
	}

	/**
	 * This only swaps the reference and does not notify the list, so callers must call
	 * notifyDataSetChanged afterwards.
	 */
	public final void setData(List<T> data) {
		this.data = data;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		Context context = this.context;
		int layoutId = this.layoutId;

		ViewHolder2 holder;
		if (view == null) {
			holder = new ViewHolder2(context, viewGroup, layoutId, i);
		} else {
			// A reused row is expected to carry its ViewHolder2 as its tag. The cast fails if some
			// other view comes back here.
			holder = (ViewHolder2) view.getTag();
		}

		bindItem(holder, getItem(i));

		return holder.itemView;
	}

	/**
	 * 获取左移layouts
	 */
	public abstract ArrayList<View> getMoveLayouts();

	public abstract void bindItem(ViewHolder2 holder, T item);
}
