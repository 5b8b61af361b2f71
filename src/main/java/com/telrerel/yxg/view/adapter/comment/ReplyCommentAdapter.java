/*
 * Adapts comments addressed to the current user for a RecyclerView, with an empty-list placeholder
 * row as in the received list. Each row shows avatar, time, nickname, emoji content and an action
 * label. For a logged-in user it also shows a quoted referenced comment, plus review controls
 * (pass, refuse, pin) that are visible only for the role code ROLE_TG. Moderation status and pin
 * status pick the texts, colours and icons of those controls. Clicks on the controls go to
 * OnCommentClickListener.onItemClick with the tapped view, and avatar clicks go to onAvatarClick.
 * A payload of 1 re-runs only the two status stylings.
 */
package com.telrerel.yxg.view.adapter.comment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.CommentItemBaseBinding;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class ReplyCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned directly by callers. An empty list switches the adapter to the single placeholder
     * row.
     */
    public List<ReplyCommentBean> replyList;
    public LayoutInflater inflater;
    public Context context;
    private OnCommentClickListener listener;
    private int emptyViewType = 1;
    private int itemViewType = 2;

    /**
     * Set by the delayed placeholder padding pass and shared across bindings.
     */
    int paddingTop;

    public ReplyCommentAdapter(Context context, OnCommentClickListener listener) {
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            CommentItemBaseBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_my_receive_comment_item, parent, false);
            return new CommentHolder(binding);
        } else if (viewType == emptyViewType) {
            return new NoDataHolder(inflater.inflate(
                    R.layout.no_data_column, parent, false));
        }
        // Any view type other than the two constants gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentHolder) {
            bindCommentItem(((CommentHolder) holder), position);
        }
        if (holder instanceof NoDataHolder) {
            // Shows the tip only. The padding pass runs in the payload overload.
            if (CollectionUtils.isEmpty(replyList)) {
                ((NoDataHolder) holder).tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindCommentItem(CommentHolder holder, int position) {
        if (!StringUtils.isEmpty(replyList.get(position).getIcon_url())) {
            GlideUtils.loadCircleImage(context,
                    replyList.get(position).getIcon_url(), holder.binding.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.binding.avatarImage.setImageResource(R.mipmap.ic_default_user_logo);
        }
        holder.binding.timeText.setText(replyList.get(position).getSend_time_text());
        holder.binding.nicknameText.setText(replyList.get(position).getNickname());
        // Empty content is cleared so a recycled row drops the earlier text.
        if (!StringUtils.isEmpty(replyList.get(position).getContent())) {
            holder.binding.contentText.setText(EmojiSpans.toEmojiSpannable(context, holder.binding.contentText, replyList.get(position).getContent()));
        } else {
            holder.binding.contentText.setText("");
        }
        // Without a user the method stops here. Role controls, action label, status styles, click
        // listeners and the quote keep whatever a previous binding set.
        if (UserConfig.getInstance().getUser() == null) {
            return;
        }
        // With an empty role code, the visibility of the management controls is left as it was.
        if (!StringUtils.isEmpty(UserConfig.getInstance().getRoleCode2())) {
            if (UserConfig.getInstance().getRoleCode2().equals("ROLE_TG")) {
                holder.binding.manageActionsLayout.setVisibility(View.VISIBLE);
                holder.binding.manageActionsLine.setVisibility(View.VISIBLE);
            } else {
                holder.binding.manageActionsLayout.setVisibility(View.GONE);
                holder.binding.manageActionsLine.setVisibility(View.GONE);
            }
        }
        // ref_id > 0 gives the reply label. ref_id == 0 with forward flag 1 or 0 gives the other
        // two. Any other combination leaves the previous label.
        if (replyList.get(position).getRef_id() > 0) {
            holder.binding.actionText.setText("回复了我");
        } else if (replyList.get(position).getRef_id() == 0
                && replyList.get(position).getForward_to_twitter() == 1) {
            holder.binding.actionText.setText("评论并转发了我");
        } else if (replyList.get(position).getRef_id() == 0
                && replyList.get(position).getForward_to_twitter() == 0) {
            holder.binding.actionText.setText("评论了我");
        }
        // Order matters: bindStatusStyle resets the pin text and icon for status 10, and
        // bindPlacedStatus then overrides them from the pin status, so a pinned item shows the
        // cancel-pin state.
        bindStatusStyle(holder, replyList.get(position));
        bindPlacedStatus(holder, replyList.get(position));
        bindActionClicks(holder, replyList.get(position), position);
        bindReplyReference(holder, position);

        // The lambda captures the bound position and reads the item at that index when tapped. A
        // null listener only skips the callback, and the click is still tracked.
        holder.binding.avatarImage.setOnClickListener(v -> {

            if (listener != null) {
                listener.onAvatarClick(replyList.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * All four controls share one handler. The receiver tells them apart by the view passed to
     * onItemClick.
     */
    private void bindActionClicks(CommentHolder holder, ReplyCommentBean data, int position) {
        setItemClickListener(holder.binding.replyLayout, data, position);
        setItemClickListener(holder.binding.passLayout, data, position);
        setItemClickListener(holder.binding.refuseLayout, data, position);
        setItemClickListener(holder.binding.topLayout, data, position);
    }

    /**
     * The item and position are fixed at bind time for this view's listener.
     */
    private void setItemClickListener(View view, ReplyCommentBean data, int position) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, data, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 绑定状态样式
     */
    private void bindStatusStyle(final CommentHolder holder, final ReplyCommentBean data) {
        // Status 10 shows all three controls with their default texts. Status 20 marks the item
        // passed and hides refuse. Status 30 marks it refused and hides pass and pin. Any other
        // status changes nothing, so the row keeps its recycled look.
        int dataStatus = data.getStatus();
        if (dataStatus == 10) {
            holder.binding.passText.setText("通过");
            holder.binding.passText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.passIcon.setBackgroundResource(R.mipmap.icon_img_yes_no);
            holder.binding.refuseText.setText("拒绝");
            holder.binding.refuseText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.refuseIcon.setBackgroundResource(R.mipmap.icon_img_no);
            holder.binding.topText.setText("置顶");
            holder.binding.topText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            holder.binding.topIcon.setBackgroundResource(R.mipmap.icon_img_top);
            holder.binding.passLayout.setVisibility(View.VISIBLE);
            holder.binding.refuseLayout.setVisibility(View.VISIBLE);
            holder.binding.topLayout.setVisibility(View.VISIBLE);
        } else if (dataStatus == 20) {
            holder.binding.passText.setText("已通过");
            holder.binding.passText.setTextColor(context.getResources().getColor(R.color.color_comment));
            holder.binding.passIcon.setBackgroundResource(R.mipmap.icon_img_agree);
            holder.binding.passLayout.setVisibility(View.VISIBLE);
            holder.binding.topLayout.setVisibility(View.VISIBLE);
            holder.binding.refuseLayout.setVisibility(View.GONE);
        } else if (dataStatus == 30) {
            holder.binding.refuseText.setText("已拒绝");
            holder.binding.refuseIcon.setBackgroundResource(R.mipmap.icon_img_refuse);
            holder.binding.refuseText.setTextColor(context.getResources().getColor(R.color.color_assist));
            holder.binding.refuseLayout.setVisibility(View.VISIBLE);
            holder.binding.passLayout.setVisibility(View.GONE);
            holder.binding.topLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定回复关系
     */
    private void bindReplyReference(final CommentHolder holder, final int position) {
        // A positive ref_id shows the quote area even when the referenced nickname is empty. In
        // that case refContentText is not set, and it keeps its earlier text.
        int replyId = replyList.get(position).getRef_id();
        if (replyId > 0) {
            holder.binding.refLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(replyList.get(position).getRef_nickname())) {
                String nicknameS = replyList.get(position).getRef_nickname()
                        + ":  ";
                // The prefix is nickname, colon and two spaces. For "Bo" that is "Bo:  " with
                // length 5, so the 45 px size and title colour cover indices 0 to 5 only.
                int nickLength = nicknameS.length();

                String sContent = replyList.get(position).getRef_nickname()
                        + ":  " + replyList.get(position).getRef_content();

                SpannableStringBuilder ssb = new SpannableStringBuilder(sContent);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(45);
                ssb.setSpan(sizeSpan, 0, nickLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_title_text));
                ssb.setSpan(colorSpan, 0, nickLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Emoji replacement is applied to the span-styled builder, so the prefix styling
                // survives.
                holder.binding.refContentText.setText(EmojiSpans.applyScaledEmojiSpans(context, holder.binding.refContentText, ssb));
            }
        } else {
            holder.binding.refLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定置顶状态
     */
    private void bindPlacedStatus(final CommentHolder holder, final ReplyCommentBean data) {
        // 0 shows pin and 1 shows cancel pin. Any other value leaves the text and icon set by
        // bindStatusStyle or by an earlier binding.
        int placedStatus = data.getPlaced_status();
        switch (placedStatus) {
            case 0:
                holder.binding.topText.setText("置顶");
                holder.binding.topText.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                holder.binding.topIcon.setBackgroundResource(R.mipmap.icon_img_top);
                break;
            case 1:
                holder.binding.topText.setText("取消置顶");
                holder.binding.topText.setTextColor(context.getResources().getColor(R.color.color_comment));
                holder.binding.topIcon.setBackgroundResource(R.mipmap.icon_img_cancel_top);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // No payload means a full bind, including the deferred placeholder padding: 50 ms later,
        // half of measured height minus top padding becomes the top padding.
        if (CollectionUtils.isEmpty(payloads)) {
            if (holder instanceof CommentHolder) {
                bindCommentItem(((CommentHolder) holder), position);
            }
            if (holder instanceof NoDataHolder) {
                if (CollectionUtils.isEmpty(replyList)) {
                    ((NoDataHolder) holder).tipLayout.setVisibility(View.VISIBLE);
                    ((NoDataHolder) holder).tipLayout.postDelayed(()->{
                        if (((NoDataHolder) holder).contentLayout != null) {
                            paddingTop = ((NoDataHolder)holder).contentLayout.getHeight() - ((NoDataHolder)holder).contentLayout.getPaddingTop();
                            ((NoDataHolder) holder).contentLayout.setPadding(0, paddingTop / 2, 0, 0);
                        }
                    }, 50);
                }
            }
        } else {
            //获取数据
            int payload = (int) payloads.get(0);
            // Payload 1 restyles only status and pin, so text, avatar and click listeners stay as
            // bound. A null item at that position skips the update.
            if (payload == 1) {
                if (replyList.get(position) == null) {
                    return;
                }
                if (holder instanceof CommentHolder) {
                    CommentHolder myHolder = ((CommentHolder) holder);
                    final ReplyCommentBean replyCommentBean = replyList.get(position);
                    bindStatusStyle(myHolder, replyCommentBean);
                    bindPlacedStatus(myHolder, replyCommentBean);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(replyList)) {
            // One row is reported for an empty list so the placeholder can be bound.
            return 1;
        } else {
            return replyList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(replyList)) {
            // The view type depends only on whether the list is empty, not on the position.
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    public final class CommentHolder extends RecyclerView.ViewHolder {
        CommentItemBaseBinding binding;

        public CommentHolder(CommentItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Views are found by id. contentLayout is null-checked before the padding pass uses it.
     */
    public final class NoDataHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        RelativeLayout tipLayout;

        public NoDataHolder(View itemView) {
            super(itemView);
            tipLayout = itemView.findViewById(R.id.no_permission_tip_linear);
            contentLayout = itemView.findViewById(R.id.no_permission_linearLayout);
        }

    }

    /**
     * onItemClick receives the tapped view among reply, pass, refuse and pin, together with the
     * item and position captured at bind time.
     */
    public interface OnCommentClickListener {

        void onAvatarClick(ReplyCommentBean data);

        void onItemClick(View v, ReplyCommentBean data, int position);

    }

}
