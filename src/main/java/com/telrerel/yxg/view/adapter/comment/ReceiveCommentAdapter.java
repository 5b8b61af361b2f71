/*
 * Adapts the received-comment list for a RecyclerView. An empty commentList is reported as a
 * single placeholder row; otherwise there is one row per comment. Each row shows the avatar, time,
 * nickname and emoji-rendered content, plus an action label chosen from ref_id and the forward
 * flag. When a comment replies to another one, the row also quotes it with the nickname
 * highlighted. Tapping the reply area passes the position and the item to OnItemSendListener.
 * Callers assign commentList directly, so they must notify the adapter after changing it.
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
import com.telrerel.yxg.databinding.CommentItemBaseBinding;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class ReceiveCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ReplyCommentBean> commentList;
    private Context context;
    private LayoutInflater inflater;
    private OnItemSendListener listener;
    /**
     * Written by the delayed placeholder layout pass. It is shared across bindings rather than
     * kept per holder.
     */
    int paddingTop;
    /**
     * These two are the only values getItemViewType returns, and onCreateViewHolder chooses the
     * layout from them.
     */
    private final int emptyViewType = 1;//空视图类型
    private final int itemViewType = 2;//列表 数据子项类型

    public ReceiveCommentAdapter(Context context, OnItemSendListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == emptyViewType) {//加载无数据View
            return new NoDataHolder(inflater.inflate(
                    R.layout.no_data_column, parent, false));
        } else if (viewType == itemViewType) {
            CommentItemBaseBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_my_receive_comment_item, parent, false);
            return new CommentHolder(binding);
        }
        // Any view type other than the two constants gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentHolder) {
            bindCommentItem(((CommentHolder) holder), position);

        }
        if (holder instanceof NoDataHolder) {
            // Only shows the tip. The padding adjustment is done in the payload overload.
            if (CollectionUtils.isEmpty(commentList)) {
                ((NoDataHolder) holder).tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindCommentItem(CommentHolder holder, int position) {
        // Management actions are always hidden on this list, since the shared row layout includes
        // them.
        holder.binding.manageActionsLine.setVisibility(View.GONE);
        holder.binding.manageActionsLayout.setVisibility(View.GONE);
        // A non-empty URL loads as a circle with an error placeholder; otherwise the default user
        // logo is set. A recycled row therefore never keeps an old avatar.
        if (!StringUtils.isEmpty(commentList.get(position).getIcon_url())) {
            GlideUtils.loadCircleImage(context,
                    commentList.get(position).getIcon_url(), holder.binding.avatarImage, R.mipmap.ic_error_img_round);
        } else {
            holder.binding.avatarImage.setImageResource(R.mipmap.ic_default_user_logo);
        }
        holder.binding.timeText.setText(commentList.get(position).getSend_time_text());
        holder.binding.nicknameText.setText(commentList.get(position).getNickname());
        if (!StringUtils.isEmpty(commentList.get(position).getContent())) {
            holder.binding.contentText.setText(EmojiSpans.toEmojiSpannable(context, holder.binding.contentText, commentList.get(position).getContent()));
        } else {
            // Cleared explicitly so a recycled row does not show the previous comment's text.
            holder.binding.contentText.setText("");
        }

        // ref_id > 0 means a reply. ref_id == 0 with forward flag 1 or 0 picks the other two
        // labels. Any other combination leaves the label from the row's previous binding.
        if (commentList.get(position).getRef_id() > 0) {
            holder.binding.actionText.setText("回复了");
        } else if (commentList.get(position).getRef_id() == 0
                && commentList.get(position).getForward_to_twitter() == 1) {
            holder.binding.actionText.setText("评论并转发了");
        } else if (commentList.get(position).getRef_id() == 0
                && commentList.get(position).getForward_to_twitter() == 0) {
            holder.binding.actionText.setText("评论了");
        }
        if (commentList.get(position).getRef_id() > 0) {
            holder.binding.refLayout.setVisibility(View.VISIBLE);
            // The prefix is nickname, colon and two spaces. For "Amy" that is "Amy:  " with length
            // 6, so both spans cover indices 0 to 6 and the quoted content after them stays
            // unstyled.
            String nicknameS = commentList.get(position).getRef_nickname() + ":  ";
            int nickLength = nicknameS.length();

            String sContent = nicknameS + commentList.get(position).getRef_content();

            SpannableStringBuilder ssb = new SpannableStringBuilder(sContent);
            // The size is in pixels, because this constructor takes no dip flag.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(45);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the styled
            // prefix.
            ssb.setSpan(sizeSpan, 0, nickLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_title_text));
            ssb.setSpan(colorSpan, 0, nickLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Emoji replacement runs on the already styled builder, so the nickname spans are
            // kept.
            holder.binding.refContentText.setText(EmojiSpans.applyScaledEmojiSpans(context, holder.binding.refContentText, ssb));
        } else {
            holder.binding.refLayout.setVisibility(View.GONE);
        }

        // Position is captured at bind time, so the item reported is whatever sits at that index
        // when the tap happens.
        holder.binding.replyLayout.setOnClickListener((v) -> {
            listener.setItemSendListener(position, commentList.get(position));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. Non-empty payloads cast the first entry to int, so
        // callers must pass Integer payloads, and no branch changes the row.
        if (payloads.isEmpty()) {
            if (holder instanceof CommentHolder) {
                bindCommentItem(((CommentHolder) holder), position);
            }
            if (holder instanceof NoDataHolder) {
                if (CollectionUtils.isEmpty(commentList)) {
                    ((NoDataHolder) holder).tipLayout.setVisibility(View.VISIBLE);
                    ((NoDataHolder) holder).tipLayout.postDelayed(() -> {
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
            switch (payload) {
                case 1:
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(commentList)) {
            // One row is reported even with no data, so the placeholder can be bound.
            return 1;
        } else {
            return commentList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(commentList)) {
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
     * Views are looked up by id. contentLayout is null-checked before the delayed padding pass
     * uses it.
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
     * Called from the reply area with the bound position and the comment at that position.
     */
    public interface OnItemSendListener {
        void setItemSendListener(int position, ReplyCommentBean data);
    }


}
