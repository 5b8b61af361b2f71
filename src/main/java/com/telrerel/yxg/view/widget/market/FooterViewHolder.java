/*
 * Holds a list footer row inflated from a layout without a parent view, and exposes the row's text
 * view as footerText for callers to fill.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;

public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public TextView footerText;

    public FooterViewHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.item_foot_list_no_more, null));
        footerText = itemView.findViewById(R.id.footer_id);
    }
}
