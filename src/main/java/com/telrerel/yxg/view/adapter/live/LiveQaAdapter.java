package com.telrerel.yxg.view.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat messages of a live room, oldest first: the sender's round avatar, name and message in a
 * dark translucent bubble, readable both on the page and over the video. The list is a
 * CopyOnWriteArrayList because the room's pollers hand over their lists from other threads.
 */
public class LiveQaAdapter extends RecyclerView.Adapter<LiveQaAdapter.QaViewHolder> {

    /**
     * Marks the screen that hosts the list. Rows carry no actions of their own.
     */
    public interface LiveQaItemListener {
    }

    private final Context context;
    private CopyOnWriteArrayList<LiveDiscussBean> data = new CopyOnWriteArrayList<>();
    private LiveQaItemListener liveQaItemListener;

    public LiveQaAdapter(Context context) {
        this.context = context;
    }

    public void setLiveQaItemListener(LiveQaItemListener listener) {
        this.liveQaItemListener = listener;
    }

    /**
     * Replaces the messages; a null list empties the view.
     */
    public void setData(List<LiveDiscussBean> list) {
        data = new CopyOnWriteArrayList<>();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a batch at the bottom.
     */
    public void addData(List<LiveDiscussBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Appends one message, e.g. the user's own just sent.
     */
    public void addItem(LiveDiscussBean item) {
        if (item == null) {
            return;
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public CopyOnWriteArrayList<LiveDiscussBean> getData() {
        return data;
    }

    /**
     * Same list as getData; the name the landscape list uses when it hands over its messages.
     */
    public CopyOnWriteArrayList<LiveDiscussBean> getDataList() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public QaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.TOP);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(ctx, 12), dp(ctx, 4), dp(ctx, 12), dp(ctx, 4));

        ImageView avatar = new ImageView(ctx);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(ctx, 28), dp(ctx, 28));
        avatarParams.rightMargin = dp(ctx, 8);
        row.addView(avatar, avatarParams);

        LinearLayout bubble = new LinearLayout(ctx);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(dp(ctx, 10), dp(ctx, 6), dp(ctx, 10), dp(ctx, 6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#80000000"));
        background.setCornerRadius(dp(ctx, 8));
        bubble.setBackground(background);

        TextView name = new TextView(ctx);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(Color.parseColor("#FFD27A"));
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        bubble.addView(name);

        TextView content = new TextView(ctx);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(Color.WHITE);
        bubble.addView(content);

        row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QaViewHolder(row, avatar, name, content);
    }

    @Override
    public void onBindViewHolder(@NonNull QaViewHolder holder, int position) {
        LiveDiscussBean bean = data.get(position);
        holder.name.setText(bean.getCustomer_name() == null ? "" : bean.getCustomer_name());
        holder.content.setText(bean.getContent() == null ? "" : bean.getContent());
        if (!TextUtils.isEmpty(bean.getIcon_url())) {
            holder.avatar.setVisibility(View.VISIBLE);
            GlideUtils.loadPeopleCircleImage(context, bean.getIcon_url(), holder.avatar);
        } else {
            // A recycled row must not keep another sender's picture.
            holder.avatar.setImageDrawable(null);
            holder.avatar.setVisibility(View.INVISIBLE);
        }
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    static final class QaViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView content;

        QaViewHolder(View itemView, ImageView avatar, TextView name, TextView content) {
            super(itemView);
            this.avatar = avatar;
            this.name = name;
            this.content = content;
        }
    }
}
