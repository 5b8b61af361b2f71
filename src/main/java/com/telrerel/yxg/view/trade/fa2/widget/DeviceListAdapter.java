/*
 * Shows device names as rows in a RecyclerView, where each row is a LeftSlideView that can slide
 * open to show a delete button. The adapter listens to every row's sliding and keeps a reference
 * to the one row whose menu is open, closing it before another row starts sliding or when a row is
 * tapped. Row taps and delete taps go to an OnItemActionListener taken from the constructor's
 * Context. The rows come from updateDeviceList, which replaces the whole list.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.view.trade.fa2.model.DeviceItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public final class DeviceListAdapter extends RecyclerView.Adapter implements LeftSlideView.SlidingButtonListener {
    private final Context mContext;
    /**
     * Row whose menu was last reported open, or null when none is open; shared by every row so
     * that at most one menu stays open.
     */
    private LeftSlideView mOpenedMenu = null;
    public final List<DeviceItem> mItems;

    @Override
    public final void onMenuIsOpen(View v) {
        // The view is cast without a check, so only LeftSlideView rows should report here.
        mOpenedMenu = (LeftSlideView) v;
    }

    @Override
    public final void onStartSlide(LeftSlideView slidingButtonView) {
        // When a different row starts sliding, the menu that is open is closed first; sliding the
        // row that is already open leaves it as it is.
        if (hasOpenMenu()
                && mOpenedMenu != slidingButtonView) {
            closeOpenMenu();
        }
    }

    public final void closeOpenMenu() {
        if (mOpenedMenu != null) {
            mOpenedMenu.closeMenu();
        }
        // The reference is cleared even when it was already null, so hasOpenMenu reports false
        // after any call.
        mOpenedMenu = null;
    }

    final Boolean hasOpenMenu() {
        return mOpenedMenu != null;
    }

    public interface OnItemActionListener {
        void onItemClick(View view, int position);
        void onDeleteBtnClick(View view, int position);
    }

    /**
     * Null when the context does not implement the interface.
     */
    OnItemActionListener mListener;

    public DeviceListAdapter(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>(10);
        try {
            // The cast throws ClassCastException when the context does not implement
            // OnItemActionListener, and that is caught below.
            mListener = (OnItemActionListener) context;
        } catch (Exception e) {
            mListener = null;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.trade_activity_2fa_device_list_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        final DeviceItem item = mItems.get(position);
        viewHolder.titleView.setText(!TextUtils.isEmpty(item.name)?item.name:"--");
        // The content area is set to the full display width on every bind, whatever width the
        // parent gives it.
        viewHolder.contentLayout.getLayoutParams().width = mContext.getResources().getDisplayMetrics().widthPixels;

        viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any menu is open only closes that menu and is not reported as an
                // item click.
                if (hasOpenMenu()) {
                    closeOpenMenu();
                } else {
                    // The position is read when the click happens, not when the row was bound, so
                    // a row that has moved since binding reports its current index.
                    int n = viewHolder.getLayoutPosition();
                    mListener.onItemClick(v, n);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with item clicks, the index comes from the holder at click time, so the
                // listener can use it to remove that entry from mItems.
                int position = viewHolder.getLayoutPosition();
                mListener.onDeleteBtnClick(v, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces the rows with the given devices.
     */
    public final void updateDeviceList(List<DeviceItem> devices) {
        // A null argument clears the list, so the adapter then shows no rows.
        mItems.clear();
        if (devices != null) {
            mItems.addAll(devices);
        }
        notifyDataSetChanged();
    }

    public final DeviceItem getItem(int position) {
        // An index out of range returns null instead of throwing; for example, with 3 items both
        // -1 and 3 give null.
        return 0 <= position && position < getItemCount() ? mItems.get(position) : null;
    }

    final class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ViewGroup contentLayout;
        TextView deleteButton;

        /**
         * The row's root view is cast to LeftSlideView and registers the adapter as its sliding
         * listener, so the item layout's root must be that type.
         */
        DeviceViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.delete_id);
            titleView = itemView.findViewById(com.yxg.zms.prod.R.id.title_id);
            contentLayout = itemView.findViewById(R.id.layout_content);

            ((LeftSlideView) itemView).setOnSlidingButtonListener(DeviceListAdapter.this);
        }
    }
}
