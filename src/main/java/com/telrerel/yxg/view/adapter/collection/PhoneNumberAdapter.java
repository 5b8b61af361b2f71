/*
 * Lists phone number strings from the public items array, one data-bound item_dialog_phone row
 * each. onCreateViewHolder keeps the generated TextBindingBase in PhoneViewHolder.
 * onBindViewHolder sets its textView and a click handler, which passes the number, its position
 * and the clicked view to OnPhoneItemClickListener when one is set.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.TextBindingBase;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PhoneNumberAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    public String[] items;
    public OnPhoneItemClickListener listener;

    public PhoneNumberAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnPhoneItemClickListener {
        void onItemClick(String phone, int position, View view);
    }


    @Override
    public int getItemCount() {
        // A null array counts as empty, so binding never runs against it.
        return items == null ? 0 : items.length;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_dialog_phone,
                parent,
                false);
        return new PhoneViewHolder(binding);
    }

    static final class PhoneViewHolder extends RecyclerView.ViewHolder {
        TextBindingBase binding;
        public PhoneViewHolder(TextBindingBase itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhoneViewHolder viewHolder = (PhoneViewHolder) holder;
        // Positions outside the array leave the row's text and click handler untouched.
        if (position >= 0 && position < items.length) {
            // Concatenating with "" turns a null entry into the text "null".
            viewHolder.binding.textView.setText("" + items[position]);
            viewHolder.binding.textView.setOnClickListener(v -> {
                if (listener != null) {
                    // items is read at click time, so the number comes from whatever array the
                    // field holds when the row is tapped.
                    listener.onItemClick(items[position], position,v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
