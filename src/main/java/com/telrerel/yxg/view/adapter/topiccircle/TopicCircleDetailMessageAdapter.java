/*
 * Binds reply comments into vod_comment_list_item rows: avatar, nickname, teacher badge,
 * emoji-rendered text, pinned marker, and like count and state. Each comment's child replies are
 * inflated again on every bind into ll_comment_child, each with its own like count and like state.
 * Taps on the row, its like area and each child's like area go to
 * commentClickListener.onCommentAllViewClick with the matching bean, and every tap is reported to
 * the Sensors auto-track helper.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicCircleDetailMessageAdapter extends BaseQuickAdapter<ReplyCommentBean, BaseViewHolder> {
    private final LayoutInflater inflater;
    public static int spanCount = 2;
    public static int columnCount = 2;

    private Context context;
    public CommentViewCallback commentClickListener;

    /**
     * The list becomes the BaseQuickAdapter's data; the context is used for image loading, emoji
     * spans, inflation and colours.
     */
    public TopicCircleDetailMessageAdapter(List<ReplyCommentBean> list, Context mContext) {
        super(R.layout.vod_comment_list_item, list);
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Called for each bound row. A null item leaves the recycled row exactly as it was.
     */
    @Override
    public void convert(BaseViewHolder helper, final ReplyCommentBean item) {
        //评论相关
        if (item != null) {
            ImageView headImageView = helper.getView(R.id.iv_head);
            // The fallback image and the empty-name branch below set a value explicitly, so a
            // recycled row never keeps the previous comment's avatar or name.
            if (!StringUtils2.isEmpty(item.getIcon_url())) {
                GlideUtils.loadImageView(context, item.getIcon_url(), headImageView);
            } else {
                headImageView.setImageResource(R.mipmap.ic_default_user_logo);
            }
            if (!StringUtils2.isEmpty(item.getNickname())) {
                helper.setText(R.id.tv_name, item.getNickname());
            } else {
                helper.setText(R.id.tv_name, "");
            }
            int isTeacher = item.getIs_teacher();
            // Only an is_teacher value of 1 shows the badge; every other value hides it.
            if (1 == isTeacher) {
                helper.getView(R.id.iv_superman).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_superman).setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_comment, EmojiSpans.toEmojiSpannable(context, (TextView) helper.getView(R.id.tv_comment), item.getContent()));
            } else {
                helper.setText(R.id.tv_comment, "");
            }
            // Only a placed_status of 1 shows the pinned icon.
            if (item.getPlaced_status() == 1) {
                helper.getView(R.id.iv_stick).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_stick).setVisibility(View.GONE);
            }
            //评论下的 子评论自适应
            LinearLayout commentll = helper.getView(R.id.ll_comment_child);
            if (!StringUtils2.isEmpty(item.getRef_content_list())) {
                commentll.setVisibility(View.VISIBLE);

                // Clears children from the previous bind first; without this, a recycled row would
                // stack old replies under new ones.
                commentll.removeAllViews();
                List<ReplyCommentBean> child = item.getRef_content_list();
                ReplyCommentBean mRowData;
                for (int i = 0; i < child.size(); i++) {
                    mRowData = child.get(i);
                    // A child is skipped when its nickname or ref_content is null. The text shown
                    // comes from getContent, not getRef_content.
                    if (null != mRowData.getNickname() && null != mRowData.getRef_content()) {
                        // Inflated without attaching, then added by addView once filled in.
                        View views = inflater.inflate(R.layout.vod_comment_child_list_item, commentll, false);
                        TextView tvchildname = views.findViewById(R.id.tv_child_name);
                        TextView tvchildcomment = views.findViewById(R.id.tv_child_comment);
                        // An empty name or content leaves the freshly inflated view's layout
                        // default.
                        if (!StringUtils2.isEmpty(mRowData.getNickname())) {
                            tvchildname.setText(mRowData.getNickname());
                        }
                        int isTeacherChild = mRowData.getIs_teacher();
                        if (1 == isTeacherChild) {
                            views.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
                        } else {
                            views.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
                        }
                        if (!StringUtils2.isEmpty(mRowData.getContent())) {
                            tvchildcomment.setText(EmojiSpans.toEmojiSpannable(context, tvchildcomment, mRowData.getContent()));
                        }
                        //点赞
                        ImageView ivzan = views.findViewById(R.id.iv_like);
                        TextView tvzan = views.findViewById(R.id.tv_count);
                        // 0 shows the word 赞, any value up to 999 (negatives included) shows the
                        // number, and above that shows 999+, e.g. 1500 gives 999+.
                        if (!StringUtils2.isEmpty(mRowData.getLike_sum())) {
                            if (mRowData.getLike_sum() == 0) {
                                tvzan.setText("赞");
                            } else if (mRowData.getLike_sum() > 0 && mRowData.getLike_sum() <= 999 || mRowData.getLike_sum() <= 999) {
                                tvzan.setText(String.valueOf(mRowData.getLike_sum()));
                            } else if (mRowData.getLike_sum() > 999) {
                                //如果大于999显示999+
                                tvzan.setText("999+");
                            }
                        }
                        // Only 0 and 1 change the icon and colour; other values keep the layout
                        // defaults of the newly inflated view.
                        if (mRowData.getIs_like() == 0) {
                            ivzan.setBackgroundResource(R.mipmap.like_small_normal);
                            tvzan.setTextColor(context.getResources().getColor(R.color.color_assist_text));
                        } else if (mRowData.getIs_like() == 1) {
                            ivzan.setBackgroundResource(R.mipmap.icon_like_small_highlight);
                            tvzan.setTextColor(context.getResources().getColor(R.color.color_red));
                        }
                        // The child's like area reports the child bean, not the parent comment.
                        bindItemClick(views.findViewById(R.id.ll_child_zan), mRowData);
                        commentll.addView(views);
                    }
                }
            } else {
                commentll.setVisibility(View.GONE);
            }

            // The same mapping as for children: 0 gives 赞, 1 to 999 give the number, above 999
            // gives 999+, and the last branch prints negatives as they are.
            if (!StringUtils2.isEmpty(item.getLike_sum())) {
                if (item.getLike_sum() == 0) {
                    helper.setText(R.id.tv_count, "赞");
                } else if (item.getLike_sum() > 0 && item.getLike_sum() <= 999) {
                    helper.setText(R.id.tv_count, String.valueOf(item.getLike_sum()));
                } else if (item.getLike_sum() > 999) {
                    //如果大于999显示999+
                    helper.setText(R.id.tv_count, "999+");
                } else {
                    helper.setText(R.id.tv_count, String.valueOf(item.getLike_sum()));
                }
            }
            ImageView ivLike = helper.getView(R.id.iv_like);
            TextView tvLike = helper.getView(R.id.tv_count);
            // Any is_like other than 0 or 1 leaves the icon and colour from the row's previous
            // bind.
            if (item.getIs_like() == 0) {
                helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.like_small_normal);
                tvLike.setTextColor(context.getResources().getColor(R.color.color_assist_text));
            } else if (item.getIs_like() == 1) {
                helper.getView(R.id.iv_like).setBackgroundResource(R.mipmap.icon_like_small_highlight);
                tvLike.setTextColor(context.getResources().getColor(R.color.color_red));

            }
            // The like area and the whole row share one callback with the same bean, so the
            // receiver tells them apart by the view passed.
            bindItemClick(helper.getView(R.id.ll_like_zan), item);
            bindItemClick(helper.getView(R.id.ll_item_onclick), item);
        }
    }

    /**
     * Replaces any listener from an earlier bind. The auto-track call runs even when no
     * commentClickListener is set.
     */
    private void bindItemClick(View itemView, ReplyCommentBean commentBean) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentClickListener != null) {
                    commentClickListener.onCommentAllViewClick(view, commentBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
