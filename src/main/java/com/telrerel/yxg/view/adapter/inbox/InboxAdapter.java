package com.telrerel.yxg.view.adapter.inbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Message-center list. Each row binds an InboxBean's title, preview, adviser name, unread badge,
 * time and icon.
 */
public final class InboxAdapter extends RecyclerView.Adapter {

    public List<InboxBean> items = new ArrayList<>();
    /**
     * Maps an item's icon name to a bundled mipmap. Only these two names are registered.
     */
    public ArrayMap<String, Integer> iconResIds = new ArrayMap<>();
    private Context context;
    private LayoutInflater inflater;
    public ItemClickListener itemClickListener;

    public InboxAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        iconResIds.put("ic_inbox_notice", R.mipmap.news_icon_tzzx);
        iconResIds.put("ic_cs_yy", R.mipmap.news_icon_kfyy);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InboxViewHolder(inflater.inflate(R.layout.item_message_center, parent, false));
    }

    /**
     * Partial rebind. The first payload is cast to int, so payloads must be Integers. A value of 1
     * refreshes only the unread badge, and other values leave the row untouched. An empty list
     * falls through to the full bind.
     */
    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List payloads) {
        InboxViewHolder targetHolder = (InboxViewHolder) holder;
        if (!payloads.isEmpty()) {
            int type = (int) payloads.get(0);
            if (type == 1) {
                InboxBean item = items.get(position);
                if (item.getTotalUnread() > 0) {
                    // The badge is capped: 150 shows "99+", while 99 shows "99".
                    if (item.getTotalUnread() > 99) {
                        targetHolder.unreadText.setText("99+");
                    } else {
                        targetHolder.unreadText.setText(String.format("%d", item.getTotalUnread()));
                    }
                    targetHolder.unreadText.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the badge's space reserved, so the rest of the row does not
                    // shift.
                    targetHolder.unreadText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((InboxViewHolder) holder, position);
    }

    private void bindItem(InboxViewHolder holder, final int position) {
        // The listener captures the bind-time position and reads the item from the list when
        // clicked.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    InboxBean bean = items.get(position);
                    itemClickListener.onItemClick(bean, position, v);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        InboxBean item = items.get(position);

        holder.titleText.setText(item.getTitle());
        // The last message is preferred as the preview. The subtitle shows only when it is empty.
        if (TextUtils.isEmpty(item.getLastMessage())) {
            holder.contentText.setText(item.getSubTitle());
        } else {
            holder.contentText.setText(item.getLastMessage());
        }
        // The adviser label is hidden when the info object or its name is empty.
        if (StringUtils2.isEmpty(item.getYxgInfo()) || StringUtils2.isEmpty(item.getYxgInfo().getXueguanName())) {
            holder.xueguanNameText.setVisibility(View.GONE);
        } else {
            holder.xueguanNameText.setVisibility(View.VISIBLE);
            holder.xueguanNameText.setText(String.format(context.getString(R.string.str_xueguang_name), item.getYxgInfo().getXueguanName()));

        }

        if (item.getTotalUnread() > 0) {
            if (item.getTotalUnread() > 99) {
                holder.unreadText.setText("99+");
            } else {
                holder.unreadText.setText(String.format("%d", item.getTotalUnread()));
            }
            holder.unreadText.setVisibility(View.VISIBLE);
        } else {
            holder.unreadText.setVisibility(View.INVISIBLE);
        }
        // Shows hour:minute when the item's day-of-month equals today's, otherwise the longer
        // format. For example, an item received on the 5th and viewed on the 5th shows only the
        // time.
        if (!StringUtils2.isEmpty(item.getLastRecvTime())) {
            Calendar calendar = Calendar.getInstance();
            int currentDayInMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // toDD must return digits, otherwise parseInt throws NumberFormatException.
            int lastDayInMonth = Integer.parseInt(TimeHandleUtils.toDD(item.getLastRecvTime()));
            if (currentDayInMonth == lastDayInMonth) {
                holder.timeText.setText(TimeHandleUtils.toHM(item.getLastRecvTime()));
            } else {
                holder.timeText.setText(TimeHandleUtils.toHDHM(item.getLastRecvTime()));
            }
        }
        // Icon priority is an http URL, then a named bundled icon, then the default user avatar.
        // The early returns stop the default from overwriting an earlier choice.
        if (null != item.getIconUrl() && item.getIconUrl().startsWith("http")) {
            GlideUtils.loadImageView(context, item.getIconUrl(), holder.avatarView);
            return;
        } else if (item.getIconName() != null) {
            // The icon name must be one of the keys registered in the constructor, because the
            // looked-up Integer is unboxed for getDrawable.
            Drawable icon = ContextCompat.getDrawable(context, iconResIds.get(item.getIconName()));
            holder.avatarView.setImageDrawable(icon);
            return;
        }
        GlideUtils.loadCircleImageView(context, R.mipmap.icon_user_default, holder.avatarView, 0, 0);
    }

    /**
     * Every position reports its own view type, so RecyclerView only recycles a holder back into
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(InboxBean item, int position, View v);
    }

    /**
     * Caches the child views of item_message_center.
     */
    static final class InboxViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView titleText;
        TextView xueguanNameText;
        TextView contentText;
        TextView timeText;
        TextView unreadText;
        RelativeLayout rootLayout;

        public InboxViewHolder(View v) {
            super(v);
            avatarView = v.findViewById(R.id.avatar_img);
            timeText = v.findViewById(R.id.time_tv);
            unreadText = v.findViewById(R.id.message_num_tv);
            titleText = v.findViewById(R.id.name_tv);
            xueguanNameText = v.findViewById(R.id.tv_xueguan_name);
            contentText = v.findViewById(R.id.new_message_tv);
            rootLayout = v.findViewById(R.id.root_rl);
        }
    }
}
