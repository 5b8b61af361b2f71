/*
 * Lists bullet-chat messages in a RecyclerView, with an optional header view at the top. Each
 * message row shows an avatar, a name, an optional send time, content rendered with emoji, and
 * nested replies. The header takes adapter position 0 through a placeholder: when a header is set,
 * setItems inserts an empty BulletChatListBean at index 0, so items.get(position) stays aligned
 * with adapter positions and the header row is never bound. So setHeaderView must be called before
 * setItems, because a header set later gets no placeholder.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.imageview.CircleImageView;
import com.telrerel.lib_common.util.lang.CharSequenceUtils;
import com.telrerel.lib_common.util.collection.CollectionUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.BulletChatListBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;

import java.util.List;

public final class DanmuDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is public and replaced whole by setItems. Index 0 holds the header placeholder when
     * a header is set.
     */
    public List<BulletChatListBean> items;
    /**
     * When false, every row shows an empty time even if the message has one. A change shows up on
     * the next bind.
     */
    public boolean showTime = true;
    private final LayoutInflater inflater;
    private Activity activity;
    private View headerView;

    public DanmuDetailsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public final void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Position 0 always reports type 0, even with no header. onCreateViewHolder uses the header
     * only when headerView is non-null, so without a header a type-0 row inflates the normal
     * message layout.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (headerView != null && viewType == 0) {
            holder = new DetailViewHolder(headerView);
        } else {
            holder = new DetailViewHolder(inflater.inflate(R.layout.layout_danmu_details_item, parent, false));
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is skipped only for the header row, which is position 0 while a header is set.
        // With no header, position 0 is an ordinary message.
        if (position > 0 || headerView == null) {
            //普通弹幕
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            if (!CollectionUtils.isEmpty(items)) {
                BulletChatListBean bean = items.get(position);
                if (!CharSequenceUtils.isEmpty(bean.getIcon_url())) {
                    GlideUtils.loadImageView(activity, bean.getIcon_url(), detailViewHolder.avatarView);
                } else {
                    detailViewHolder.avatarView.setImageResource(R.mipmap.icon_user_default);
                }

                // Each field is reset to empty when the bean has no value. Holders are recycled,
                // and without the else branches a reused row would keep the previous message's
                // name, time or content.
                if (!CharSequenceUtils.isEmpty(bean.getCustomer_name())) {
                    detailViewHolder.nameView.setText(bean.getCustomer_name());
                } else {
                    detailViewHolder.nameView.setText("");
                }
                if (!CharSequenceUtils.isEmpty(bean.getSend_time()) && showTime) {
                    detailViewHolder.timeView.setText(bean.getSend_time());
                } else {
                    detailViewHolder.timeView.setText("");
                }
                if (!CharSequenceUtils.isEmpty(bean.getContent())) {
                    detailViewHolder.contentView.setText(EmojiSpans.toEmojiSpannable(activity, detailViewHolder.contentView, bean.getContent()));
                } else {
                    detailViewHolder.contentView.setText("");
                }

                if (!CollectionUtils.isEmpty(bean.getReply_content_list())) {
                    detailViewHolder.childContainer.setVisibility(View.VISIBLE);
                    // Old reply views are cleared first, because a recycled container still holds
                    // the replies added on earlier binds.
                    detailViewHolder.childContainer.removeAllViews();

                    LinearLayout ll_details_child = detailViewHolder.childContainer;
                    List<BulletChatListBean.ReplyContentListBean> reply_content_list = bean.getReply_content_list();
                    for (int i = 0; i < reply_content_list.size(); i++) {
                        BulletChatListBean.ReplyContentListBean listBean = reply_content_list.get(i);
                        // Each reply gets a newly inflated view, added to the container on every
                        // bind. For example, a message with 3 replies adds 3 child views.
                        View view = LayoutInflater.from(activity).inflate(R.layout.layout_danmu_reply_child_listitem, ll_details_child, false);
                        TextView tv_child_customer_name = view.findViewById(R.id.tv_child_customer_name);
                        TextView tv_child_content = view.findViewById(R.id.tv_child_content);
                        if (!CharSequenceUtils.isEmpty(listBean.getCustomer_name())) {
                            tv_child_customer_name.setText(listBean.getCustomer_name());
                        }

                        // The icon next to a reply is shown only when the reply has content. An
                        // empty reply still adds a row, with the icon hidden.
                        if (!CharSequenceUtils.isEmpty(listBean.getContent())) {
                            view.findViewById(R.id.iv_child_superman).setVisibility(View.VISIBLE);
                            tv_child_content.setText(EmojiSpans.toEmojiSpannable(activity, tv_child_content, listBean.getContent()));
                        } else {
                            view.findViewById(R.id.iv_child_superman).setVisibility(View.GONE);
                        }
                        ll_details_child.addView(view);
                    }
                } else {
                    detailViewHolder.childContainer.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public final int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Appends to the current list, so setItems must have given the adapter a non-null list first.
     * A null or empty input changes nothing and sends no notification.
     */
    public final void addItems(List<BulletChatListBean> items) {
        if (!CollectionUtils.isEmpty(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * The old list is emptied before the reference is swapped. The caller's new list is then kept
     * as is, and it gains the header placeholder at index 0, so its size grows by one when a
     * header is set.
     */
    public final void setItems(List<BulletChatListBean> items) {
        if (!CollectionUtils.isEmpty(this.items)) {
            this.items.clear();
        }

        this.items = items;

        if (headerView != null) {
            //头布局占位
            this.items.add(0, new BulletChatListBean());
        }

        notifyDataSetChanged();
    }

    /**
     * One holder class serves both the header and message rows. In the header view, findViewById
     * returns null for ids it lacks, and the header row is never bound, so those fields are never
     * used.
     */
    public final class DetailViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView nameView;
        TextView contentView;
        LinearLayout childContainer;
        CircleImageView avatarView;
        TextView timeView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_item_onclick);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            childContainer = itemView.findViewById(R.id.ll_details_child);
            avatarView = itemView.findViewById(R.id.iv_head);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

}
