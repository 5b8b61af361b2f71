package com.telrerel.yxg.view.adapter.read;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.RecommendReadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended-reading list: one row per article title; a tap reports the article.
 */
public class RecommendReadAdapter extends RecyclerView.Adapter<RecommendReadAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, RecommendReadBean.GroupArticle bean);
    }

    private final Context context;
    private List<RecommendReadBean.GroupArticle> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecommendReadAdapter(Context context) {
        this.context = context;
    }

    public List<RecommendReadBean.GroupArticle> getData() {
        return data;
    }

    /** Replaces the list (null empties it). */
    public void setData(List<RecommendReadBean.GroupArticle> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void addData(List<RecommendReadBean.GroupArticle> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView title = new TextView(context);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (16 * density);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setBackgroundColor(Color.WHITE);
        title.setMaxLines(2);
        return new ViewHolder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendReadBean.GroupArticle bean = data.get(position);
        holder.title.setText(bean.getTitle());
        holder.title.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos, data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }
}
