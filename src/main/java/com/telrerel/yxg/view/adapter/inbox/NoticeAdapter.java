/*
 * Binds inbox messages to rows of a RecyclerView. Each row shows a day header, avatar, sender, a
 * label built from getYxgInfo(), time, title or image area, and description. The caller fills the
 * public items list and sets itemClickListener. onBindViewHolder decides whether to show the day
 * header by comparing a row's send day with the row before it. Rows from a year other than the
 * current one get a full date. The current year is read once, when the adapter is constructed.
 */
package com.telrerel.yxg.view.adapter.inbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class NoticeAdapter extends RecyclerView.Adapter {

    /**
     * Public and filled by the caller; the adapter does not notify itself when this list changes.
     */
    public List<InboxMessageBean> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    public NoticeClickListener itemClickListener;
    /**
     * Computed once in the constructor, so it does not update if the adapter lives past a year
     * boundary.
     */
    private String currentYear;

    public NoticeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentYear = TimeHandleUtils.toY(new Date());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoticeViewHolder(inflater.inflate(R.layout.item_notice_center, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoticeViewHolder mHolder = (NoticeViewHolder) holder;
        InboxMessageBean item = items.get(position);
        // A new listener is attached on every bind. It captures this position's item, so a
        // recycled row always reports its current message.
        mHolder.textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onNoticeClick(item);
                }

                // Reports the click to the Sensors Data analytics helper after the app's own
                // listener has run.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Show the day header on the first item and whenever the day changes.
        boolean visibleDayText = false;
        InboxMessageBean currentItem = items.get(position);
        if (position == 0) {
            visibleDayText = true;
        } else if (!StringUtils2.isEmpty(currentItem.getSendTimeFormat()) && position > 0) {
            InboxMessageBean lastItem = items.get(position - 1);

            String currentDay = TimeHandleUtils.toMD(currentItem.getSendTimeFormat());
            String lastDay = TimeHandleUtils.toMD(lastItem.getSendTimeFormat());
            // Appending "" turns a null day into the text "null", so equals cannot throw. Two null
            // days compare as equal. Example: a previous day of 14 March and a current day of 15
            // March give different strings, so the header is shown.
            if (!(currentDay + "").equals(lastDay + "")) {
                visibleDayText = true;
            }
        }
        if (visibleDayText) {
            mHolder.dayText.setVisibility(View.VISIBLE);
            mHolder.dayText.setText(TimeHandleUtils.toMD(item.getSendTimeFormat()) + "");
            String sendYear = TimeHandleUtils.toY(item.getSendTimeFormat());
            // If the send year differs from the year captured at construction, the month-day text
            // is replaced by the full year-month-day form.
            if (!(sendYear + "").equals(currentYear)) {
                mHolder.dayText.setText(TimeHandleUtils.toYMD(item.getSendTimeFormat()) + "");
            }
        } else {
            mHolder.dayText.setVisibility(View.GONE);
        }
        // The same placeholder is used both as Glide's fallback and when there is no avatar URL at
        // all.
        if (!StringUtils2.isEmpty(item.getSenderAvatar())) {
            GlideUtils.loadImageView(context, item.getSenderAvatar(), mHolder.avatarView, R.mipmap.ic_error_img_round);
        } else {
            mHolder.avatarView.setImageResource(R.mipmap.ic_error_img_round);
        }
        if (!StringUtils2.isEmpty(item.getSender())) {
            mHolder.senderNameText.setText(item.getSender() + "");
        } else {
            mHolder.senderNameText.setText("");
        }
        // The label is hidden when either the info object or its name is empty. The name is then
        // inserted into the str_xueguang_name format string.
        if (StringUtils2.isEmpty(item.getYxgInfo()) || StringUtils2.isEmpty(item.getYxgInfo().getXueguanName())) {
            mHolder.xueguanNameText.setVisibility(View.GONE);
        } else {
            mHolder.xueguanNameText.setVisibility(View.VISIBLE);
            mHolder.xueguanNameText.setText(String.format(context.getString(R.string.str_xueguang_name), item.getYxgInfo().getXueguanName()));
        }
        if (!StringUtils2.isEmpty(item.getSendTimeFormat())) {
            mHolder.timeText.setText(TimeHandleUtils.toHM(item.getSendTimeFormat()) + "");
        } else {
            mHolder.timeText.setText("");
        }

        // Image messages show the image area and hide the title and description. The box-code
        // block below runs afterwards and sets describeText again, so it decides the description's
        // final visibility.
        if (!StringUtils2.isEmpty(item.getMsgKind()) && item.getMsgKind().equals("image")) {
            mHolder.imageLayout.setVisibility(View.VISIBLE);
            mHolder.titleText.setVisibility(View.GONE);
            mHolder.describeText.setVisibility(View.GONE);
        } else if (!StringUtils2.isEmpty(item.getTitle())) {
            mHolder.titleText.setVisibility(View.VISIBLE);
            mHolder.titleText.setText(item.getTitle());
            mHolder.imageLayout.setVisibility(View.GONE);
        } else {
            mHolder.titleText.setVisibility(View.GONE);
            mHolder.imageLayout.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(item.getBoxCode())) {
            // These four box codes never show a description, even when content is present.
            if (item.getBoxCode().equals("gpc") || item.getBoxCode().equals("cyzb") || item.getBoxCode().equals("cyzh") || item.getBoxCode().equals("zhouzhanbao")) {
                mHolder.describeText.setVisibility(View.GONE);
            } else if (!StringUtils2.isEmpty(item.getContent())) {
                mHolder.describeText.setVisibility(View.VISIBLE);
                mHolder.describeText.setText(item.getContent());
            } else {
                mHolder.describeText.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtils2.isEmpty(item.getContent())) {
                mHolder.describeText.setVisibility(View.VISIBLE);
                mHolder.describeText.setText(item.getContent());
            } else {
                mHolder.describeText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count tracks items directly, so the list must not change without a matching
        // adapter notification.
        return items.size();
    }

    public interface NoticeClickListener {
        void onNoticeClick(InboxMessageBean item);
    }

    /**
     * Caches the row's subviews once per inflated layout, so that binding does not repeat the
     * findViewById lookups.
     */
    static final class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        TextView xueguanNameText;
        ImageView avatarView;
        TextView senderNameText;
        TextView timeText;
        TextView titleText;
        TextView describeText;
        LinearLayout textLayout;
        LinearLayout imageLayout;

        public NoticeViewHolder(View v) {
            super(v);
            dayText = v.findViewById(R.id.tv_day);
            xueguanNameText = v.findViewById(R.id.tv_xueguan_name);
            avatarView = v.findViewById(R.id.iv_head);
            senderNameText = v.findViewById(R.id.tv_senderName);
            timeText = v.findViewById(R.id.tv_timeOfday);
            titleText = v.findViewById(R.id.title_tv);
            describeText = v.findViewById(R.id.describe_tv);
            textLayout = v.findViewById(R.id.item_linear);
            imageLayout = v.findViewById(R.id.item_image);
        }
    }
}
