/*
 * Shows a RecyclerView list of ReplyCommentBean comments, each with its nested quoted replies, or
 * a single empty-state row while the list is null or empty. setReplies, appendReplies and
 * moveReplyToTop change the shared replies list and then redraw every row, and getItemCount and
 * getItemViewType pick the empty or comment layout from that list. A full bind goes through
 * bindComment, which rebuilds the child reply rows with addChildReplies. A bind whose first
 * payload is 11 only refreshes like counts and like icons on the existing row and its child rows.
 * Taps on the like and content areas go to commentListener with the tapped comment.
 */
package com.telrerel.yxg.view.adapter.video;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.databinding.CommentItemBaseBinding2;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 评论列表
 */
public final class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Read when a tap happens, not when a row is bound, so it can be set or replaced after rows
     * are bound; when it is null, taps are only tracked.
     */
    public CommentViewCallback commentListener;

    /**
     * Backing list for the rows; null or empty makes the adapter show one empty row. setReplies
     * stores the caller's list itself, so appendReplies and moveReplyToTop later change that same
     * list object.
     */
    public List<ReplyCommentBean> replies;

    private final LayoutInflater inflater;
    /**
     * These two values must match the literals 1 and 2 tested in onCreateViewHolder.
     */
    private final int emptyViewType = 1;
    private final int commentViewType = 2;
    /**
     * Used for resources, image loading and emoji spans while binding.
     */
    private Activity activity;
    /**
     * Fixed per adapter; when true, every bind hides the like area of the comment and of each of
     * its child replies.
     */
    private boolean hideLikeButton = false;


    /**
     * The inflater is built once from the activity and reused for empty rows and child reply rows.
     */
    public CommentListAdapter(Activity activity, boolean hideLikeButton) {
        this.activity = activity;
        this.hideLikeButton = hideLikeButton;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The empty-state row has no data to bind; onBindViewHolder skips holders that are not
            // CommentViewHolder.
            return new EmptyViewHolder(inflater.inflate(R.layout.vod_reply_empty, parent, false));
        } else if (viewType == 2) {
            // The comment row uses data binding, so its views are reached through the binding held
            // by CommentViewHolder.
            CommentItemBaseBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.vod_comment_list_item, parent, false);
            return new CommentViewHolder(binding);
        }
        return null;
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentItemBaseBinding2 binding;

        public CommentViewHolder(CommentItemBaseBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            bindComment((CommentViewHolder) holder, position);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // A non-empty payload list triggers only the partial like refresh; an empty one falls
        // through to a full bind.
        if (!payloads.isEmpty()) {
            // Only the first payload is read, and it must be an Integer; any value other than 11
            // leaves the row as it is, with no full bind either.
            Integer info = (Integer) payloads.get(0);
            if (info == 11 && holder instanceof CommentViewHolder) {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

                // Guards against a stale position when the list changed between the notify call
                // and this bind.
                if (StringUtils2.isEmpty(replies) || position < 0 ||position>=replies.size()) {
                    return;
                }
                ReplyCommentBean currentComment = replies.get(position);
                // Like label: 0 shows "赞", counts up to 999 show the number, and larger counts are
                // capped. For example, 0 gives "赞", 42 gives "42" and 1500 gives "999+".
                if (!StringUtils2.isEmpty(currentComment.getLike_sum())) {
                    if (currentComment.getLike_sum() == 0) {
                        commentViewHolder.binding.tvLikeCount.setText("赞");
                    } else if ((currentComment.getLike_sum() > 0 && currentComment.getLike_sum() <= 999) || currentComment.getLike_sum() <= 999) {
                        commentViewHolder.binding.tvLikeCount.setText(String.valueOf(currentComment.getLike_sum()));
                    } else {
                        commentViewHolder.binding.tvLikeCount.setText("999+");
                    }
                }
                // Only 0 and 1 are handled; any other value leaves the icon and text color as the
                // recycled view last had them.
                if (currentComment.getIs_like() == 0) {
                    commentViewHolder.binding.ivLike.setBackgroundResource(R.mipmap.like_small_normal);
                    commentViewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
                } else if (currentComment.getIs_like() == 1) {
                    commentViewHolder.binding.ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                    commentViewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_red));
                }
                if (!StringUtils2.isEmpty(currentComment.getRef_content_list())) {
                    List<ReplyCommentBean> refList = currentComment.getRef_content_list();

                    // Child rows are matched to replies by index, skipping the entries with a
                    // null nickname or ref_content that addChildReplies gives no row.
                    int childIndex = 0;
                    for (int j = 0; j < refList.size(); j++) {
                        ReplyCommentBean refComment = refList.get(j);
                        if (refComment.getNickname() == null || refComment.getRef_content() == null) {
                            continue;
                        }
                        View viewChild = commentViewHolder.binding.llReplies.getChildAt(childIndex++);
                        // A missing child row, for example when the quoted replies grew after the
                        // last full bind, is skipped here rather than built.
                        if (viewChild == null) {
                            continue;
                        }
                        ImageView likeIv = viewChild.findViewById(R.id.iv_like);
                        TextView likeCountTV = viewChild.findViewById(R.id.tv_count);

                        // Child rows without both like views are left alone.
                        if (likeIv == null || likeCountTV == null) {
                            continue;
                        }
                        if (!StringUtils2.isEmpty(refComment.getLike_sum())) {
                            if (refComment.getLike_sum() == 0) {
                                likeCountTV.setText("赞");
                            } else if ((refComment.getLike_sum() > 0 && refComment.getLike_sum() <= 999) || refComment.getLike_sum() <= 999) {
                                likeCountTV.setText(String.valueOf(refComment.getLike_sum()));
                            } else {
                                likeCountTV.setText("999+");
                            }
                        }
                        if (refComment.getIs_like() == 0) {
                            likeIv.setBackgroundResource(R.mipmap.like_small_normal);
                            likeCountTV.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
                        } else if (refComment.getIs_like() == 1) {
                            likeIv.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                            likeCountTV.setTextColor(activity.getResources().getColor(R.color.color_red));
                        }
                    }
                }
            }
        } else {
            if (holder instanceof CommentViewHolder) {
                bindComment((CommentViewHolder) holder, position);
            }
        }
    }


    /**
     * 绑定评论
     */
    private void bindComment(CommentViewHolder commentViewHolder, int position) {

        // Binds every field of one comment. Each field has an else branch that resets it, because
        // holders are recycled and would otherwise keep the previous comment's values.
        if (StringUtils2.isEmpty(replies) || position < 0 || position>=replies.size()) {
            return;
        }
        ReplyCommentBean commentList = replies.get(position);
        //用户头像
        if (!StringUtils2.isEmpty(commentList.getIcon_url())) {
            // Loads the avatar from its URL with a round error image; when there is no URL, the
            // default user logo is shown instead.
            GlideUtils.loadImageView(activity, commentList.getIcon_url(), commentViewHolder.binding.ivAvatar, R.mipmap.ic_error_img_round);
        } else {
            commentViewHolder.binding.ivAvatar.setImageResource(R.mipmap.ic_default_user_logo);
        }
        //昵称
        if (!StringUtils2.isEmpty(commentList.getNickname())) {
            commentViewHolder.binding.tvNickname.setText(commentList.getNickname());
        } else {
            commentViewHolder.binding.tvNickname.setText("");
        }
        //是否是导师
        if (1 == commentList.getIs_teacher()) {
            commentViewHolder.binding.ivTeacher.setVisibility(View.VISIBLE);
        } else {
            commentViewHolder.binding.ivTeacher.setVisibility(View.GONE);
        }
        //评论内容
        if (!StringUtils2.isEmpty(commentList.getContent())) {
            // The comment text is passed through EmojiSpans so that emoji codes render inside the
            // TextView.
            commentViewHolder.binding.tvContent.setText(EmojiSpans.toEmojiSpannable(activity, commentViewHolder.binding.tvContent, commentList.getContent()));
        } else {
            commentViewHolder.binding.tvContent.setText("");
        }
        //是否显示置顶
        if (commentList.getPlaced_status() == 1) {
            commentViewHolder.binding.ivTop.setVisibility(View.VISIBLE);
        } else {
            commentViewHolder.binding.ivTop.setVisibility(View.GONE);
        }


        if (!StringUtils2.isEmpty(commentList.getRef_content_list())) {
            //有引用回复
            commentViewHolder.binding.llReplies.setVisibility(View.VISIBLE);
            // Clearing first is required: without it, a recycled row would append this comment's
            // replies after the previous comment's child rows.
            commentViewHolder.binding.llReplies.removeAllViews();
            addChildReplies(commentViewHolder.binding.llReplies, commentList.getRef_content_list());

        } else {
            commentViewHolder.binding.llReplies.setVisibility(View.GONE);
        }
        if (hideLikeButton) {
            commentViewHolder.binding.llLike.setVisibility(View.GONE);
        } else {
            commentViewHolder.binding.llLike.setVisibility(View.VISIBLE);
        }
        if (!StringUtils2.isEmpty(commentList.getLike_sum())) {
            if (commentList.getLike_sum() == 0) {
                commentViewHolder.binding.tvLikeCount.setText("赞");
            } else if ((commentList.getLike_sum() > 0 && commentList.getLike_sum() <= 999) || commentList.getLike_sum() <= 999) {
                commentViewHolder.binding.tvLikeCount.setText(String.valueOf(commentList.getLike_sum()));
            } else {
                commentViewHolder.binding.tvLikeCount.setText("999+");
            }
        }
        if (commentList.getIs_like() == 0) {
            commentViewHolder.binding.ivLike.setBackgroundResource(R.mipmap.like_small_normal);
            commentViewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
        } else if (commentList.getIs_like() == 1) {
            commentViewHolder.binding.ivLike.setBackgroundResource(R.mipmap.icon_like_small_highlight);
            commentViewHolder.binding.tvLikeCount.setTextColor(activity.getResources().getColor(R.color.color_red));
        }
        // Listeners are set again on every bind, so a recycled row reports the comment it now
        // shows, not the one it held before.
        bindCommentActions(commentViewHolder, commentList);
    }


    /**
     * 添加回复
     */
    private void addChildReplies(LinearLayout layout, List<ReplyCommentBean> refList) {
        // Adds one child row for each quoted reply that has both a nickname and ref_content;
        // replies lacking either get no row. The payload refresh relies on this same skip rule to
        // find rows by index.
        View viewChild;
        for (int i = 0; i < refList.size(); i++) {
            ReplyCommentBean refComment = refList.get(i);

            if (refComment.getNickname() == null || refComment.getRef_content() == null) {
                continue;
            }
            // Inflated with the layout as parent for its layout params but not attached; addView
            // at the end of the loop attaches it.
            viewChild = inflater.inflate(R.layout.vod_comment_child_list_item, layout, false);
            TextView viewName = viewChild.findViewById(R.id.tv_child_name);
            TextView viewContent = viewChild.findViewById(R.id.tv_child_comment);
            // Rows are freshly inflated, so an empty nickname or content leaves the layout's own
            // default text.
            if (!StringUtils2.isEmpty(refComment.getNickname())) {
                viewName.setText(refComment.getNickname());
            }

            if (1 == refComment.getIs_teacher()) {
                viewChild.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
            } else {
                viewChild.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(refComment.getContent())) {
                viewContent.setText(EmojiSpans.toEmojiSpannable(activity, viewContent, refComment.getContent()));
            }

            if (hideLikeButton) {
                viewChild.findViewById(R.id.ll_child_zan).setVisibility(View.GONE);
            } else {
                viewChild.findViewById(R.id.ll_child_zan).setVisibility(View.VISIBLE);
            }


            ImageView likeIv = viewChild.findViewById(R.id.iv_like);
            TextView likeCountTV = viewChild.findViewById(R.id.tv_count);
            if (!StringUtils2.isEmpty(refComment.getLike_sum())) {
                if (refComment.getLike_sum() == 0) {
                    likeCountTV.setText("赞");
                } else if ((refComment.getLike_sum() > 0 && refComment.getLike_sum() <= 999) || refComment.getLike_sum() <= 999) {
                    likeCountTV.setText(String.valueOf(refComment.getLike_sum()));
                } else {
                    likeCountTV.setText("999+");
                }
            }
            if (refComment.getIs_like() == 0) {
                likeIv.setBackgroundResource(R.mipmap.like_small_normal);
                likeCountTV.setTextColor(activity.getResources().getColor(R.color.color_assist_text));
            } else if (refComment.getIs_like() == 1) {
                likeIv.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                likeCountTV.setTextColor(activity.getResources().getColor(R.color.color_red));
            }
            // The child's like area reports the child reply, not its parent, to commentListener.
            View viewLikeAll = viewChild.findViewById(R.id.ll_child_zan);
            setCommentClickListener(viewLikeAll, refComment);
            layout.addView(viewChild);
        }
    }

    /**
     * 绑定操作事件
     */
    private void bindCommentActions(CommentViewHolder commentViewHolder, ReplyCommentBean commentList) {
        View viewLikeAll = commentViewHolder.binding.llLike;
        setCommentClickListener(viewLikeAll, commentList);
        setCommentClickListener(commentViewHolder.binding.llContent, commentList);
    }

    private void setCommentClickListener(View view, ReplyCommentBean commentList) {
        // The anonymous listener keeps the comment passed in, so each tap reports that comment;
        // analytics tracking runs after the callback on every tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (commentListener != null) {
                    commentListener.onCommentAllViewClick(view, commentList);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type, so the empty layout is only used for the single row
        // getItemCount reports for an empty list.
        if (StringUtils2.isEmpty(replies)) {
            return emptyViewType;
        }
        return commentViewType;
    }

    @Override
    public final int getItemCount() {
        // A null or empty list still reports one row, so the empty-state view is shown.
        if (StringUtils2.isEmpty(replies)) {
            return 1;
        } else {
            return replies.size();
        }
    }

    public final void setReplies(List<ReplyCommentBean> replies) {
        // Stores the list itself, not a copy, and redraws every row.
        this.replies = replies;
        notifyDataSetChanged();
    }

    public final void appendReplies(List<ReplyCommentBean> replies) {
        // Requires that setReplies has already stored a list that supports addAll; a null or empty
        // batch changes nothing and triggers no redraw.
        if (!StringUtils2.isEmpty(replies)) {
            this.replies.addAll(replies);
            notifyDataSetChanged();
        }
    }

    /**
     * 回复精选（置顶评论）
     */
    public final void moveReplyToTop(ReplyCommentBean preComment, ReplyCommentBean currentComment) {
        // Does nothing unless currentComment is in the list, matched by equals. Otherwise it takes
        // preComment's placed_status and moves to the front: with [A, B, C] and currentComment C,
        // the list becomes [C, A, B], and C shows the pinned badge if the copied status is 1.
        if (!StringUtils2.isEmpty(replies) && replies.contains(currentComment)) {
            currentComment.setPlaced_status(preComment.getPlaced_status());
            replies.remove(currentComment);
            replies.add(0, currentComment);
            notifyDataSetChanged();
        }
    }


}
