/*
 * Builds each row in code as a vertical LinearLayout with a name line above a smaller code line,
 * sized by HotTableCells. The data is a private list that setData replaces. The subclass supplies
 * the texts through nameOf and codeOf and receives taps through onItemClick.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row header of a hot stock table: each stock's name above its code. Subclasses give the
 * texts of their item type and pass taps on to their listener.
 */
abstract class BaseLeftStockAdapter<T> extends RecyclerView.Adapter<BaseLeftStockAdapter.ViewHolder> {

    final Context context;
    private List<T> data = new ArrayList<>();

    BaseLeftStockAdapter(Context context) {
        this.context = context;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        // Copies the list so that later changes by the caller cannot change the row count behind
        // the adapter's back; null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    abstract String nameOf(T item);

    abstract String codeOf(T item);

    abstract void onItemClick(T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = HotTableCells.dp(context, 12);
        row.setPadding(pad, 0, pad, 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                HotTableCells.dp(context, HotTableCells.ROW_HEIGHT_DP)));
        TextView name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setTextColor(HotTableCells.COLOR_TEXT);
        // The name is limited to one line so a long name cannot grow the row past its fixed
        // height.
        name.setMaxLines(1);
        TextView code = new TextView(context);
        code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        code.setTextColor(HotTableCells.COLOR_HINT);
        row.addView(name);
        row.addView(code);
        return new ViewHolder(row, name, code);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        holder.name.setText(nameOf(item));
        holder.code.setText(codeOf(item));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it was bound, so a row that
            // has moved since binding reports its current item; NO_POSITION, for example during a
            // removal, ignores the tap.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        ViewHolder(LinearLayout itemView, TextView name, TextView code) {
            super(itemView);
            this.name = name;
            this.code = code;
        }
    }
}
