package com.telrerel.yxg.view.adapter.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Top section of the message center. A row's app code picks its fixed icon.
 */
public final class InboxTopAdapter extends RecyclerView.Adapter {


    public List<InboxBean> items = new ArrayList<>();
    private LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    private Context context;

    public InboxTopAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopViewHolder(inflater.inflate(R.layout.item_message_center_top, parent, false));
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List payloads) {
        TopViewHolder targetHolder = (TopViewHolder) holder;
        if (!payloads.isEmpty()) {
            // Same payload rule as the full list, but here the unread count is shown uncapped.
            int type = (int) payloads.get(0);
            if (type == 1) {
                InboxBean item = items.get(position);
                if (item.getTotalUnread() > 0) {
                    targetHolder.unreadText.setText(String.format("%d", item.getTotalUnread()));
                    targetHolder.unreadText.setVisibility(View.VISIBLE);
                } else {
                    targetHolder.unreadText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((TopViewHolder) holder, position);
    }

    private void bindItem(TopViewHolder holder, final int position) {
        final InboxBean item = items.get(position);

        // The divider under the row is hidden only on the last row.
        holder.bottomView.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Unlisted codes leave the id at 0, and setImageResource(0) shows no image.
        int iconResId = 0;
        switch (item.getAppCode()) {
            case 10:
                iconResId = R.mipmap.news_icon_kfyy;
                break;
            case 11:
                iconResId = R.mipmap.news_icon_lsdy;
                break;
            case 20:
                iconResId = R.mipmap.news_icon_tzzx;
                break;
            case 60:
                iconResId = R.mipmap.news_icon_order;
                break;
            case 63:
                iconResId = R.mipmap.news_icon_tzzl;
                break;
        }
        holder.avatarView.setImageResource(iconResId);
        // An empty title leaves the text view unchanged.
        if (!StringUtils2.isEmpty(item.getTitle()))
            holder.titleText.setText(item.getTitle());

        // Code 20 rows never show a preview line. Other rows prefer the last message, then the
        // subtitle, and hide the line when both are empty.
        if (item.getAppCode() != 20) {
            if (!StringUtils2.isEmpty(item.getLastMessage())) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(item.getLastMessage());
            } else if (!StringUtils2.isEmpty(item.getSubTitle())) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(item.getSubTitle());
            } else {
                holder.contentText.setVisibility(View.GONE);
            }
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        // Hour:minute when the day-of-month matches today's, otherwise the longer format. toDD
        // must return digits for parseInt.
        if (!StringUtils2.isEmpty(item.getLastRecvTime())) {
            Calendar calendar = Calendar.getInstance();
            int currentDayInMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int lastDayInMonth = Integer.parseInt(TimeHandleUtils.toDD(item.getLastRecvTime()));
            if (currentDayInMonth == lastDayInMonth) {
                holder.timeText.setText(TimeHandleUtils.toHM(item.getLastRecvTime()));
            } else {
                holder.timeText.setText(TimeHandleUtils.toHDHM(item.getLastRecvTime()));
            }
        }

        // INVISIBLE keeps the badge's space so the row layout does not shift.
        if (item.getTotalUnread() > 0) {
            holder.unreadText.setText(String.format("%d", item.getTotalUnread()));
            holder.unreadText.setVisibility(View.VISIBLE);
        } else {
            holder.unreadText.setVisibility(View.INVISIBLE);
        }
        // The click passes the item fetched at bind time together with the bind-time position.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, position, v);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(InboxBean item, int position, View v);
    }

    static final class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView unreadText;
        View bottomView;
        RelativeLayout rootLayout;

        public TopViewHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.avatar_img);
            timeText = v.findViewById(R.id.time_tv);
            unreadText = v.findViewById(R.id.message_num_tv);
            titleText = v.findViewById(R.id.title_tv);
            contentText = v.findViewById(R.id.new_message_tv);
            rootLayout = v.findViewById(R.id.item_root_relative);
            bottomView = v.findViewById(R.id.bottom_view);
        }
    }
}
