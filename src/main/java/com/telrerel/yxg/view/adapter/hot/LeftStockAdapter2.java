package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.StockSelectionRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The row header of the hotspot stock-selection tables: each stock's name above its code.
 */
public class LeftStockAdapter2 extends RecyclerView.Adapter<LeftStockAdapter2.ViewHolder> {

    public interface OnLeftStockClickListener {
        void onStockClick(StockSelectionRecord.DataBean data, int position);
    }

    private final Context context;
    private List<StockSelectionRecord.DataBean> data = new ArrayList<>();
    private OnLeftStockClickListener listener;

    public LeftStockAdapter2(Context context) {
        this.context = context;
    }

    public List<StockSelectionRecord.DataBean> getData() {
        return data;
    }

    public void setData(List<StockSelectionRecord.DataBean> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnLeftStockClickListener(OnLeftStockClickListener listener) {
        this.listener = listener;
    }

    /** Same as {@link #setOnLeftStockClickListener}, the name the other screen uses. */
    public void setOnStockClickListener(OnLeftStockClickListener listener) {
        setOnLeftStockClickListener(listener);
    }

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
        StockSelectionRecord.DataBean bean = data.get(position);
        holder.name.setText(TextUtils.isEmpty(bean.getSmybolName()) ? "--" : bean.getSmybolName());
        String code = !TextUtils.isEmpty(bean.getdZsymbol()) ? bean.getdZsymbol() : bean.getSymbol();
        holder.code.setText(code == null ? "" : code);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onStockClick(data.get(pos), pos);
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
