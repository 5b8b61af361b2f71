/*
 * Binds the selected-dynamics feed, registering five feed layouts (quote, mixed, general, PDF,
 * short video) next to the parent's generic types, each feed item carrying a HomeEliteBean under
 * OBJECT_DATA. bindItem first lets the parent bind its own types, then per feed type calls
 * bindHeader for the shared top row, fills the type-specific body, and ends with bindActions to
 * wire clicks. Clicks go to the public listener field, which may be null, and also to the Sensors
 * auto-track helper. The access_deny flag drives a no-permission tip and shorter text across the
 * types.
 */
package com.telrerel.yxg.view.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.lib_common.ui.recycler.ItemDataKey;
import com.telrerel.lib_common.ui.recycler.MultipleItemEntity;
import com.telrerel.lib_common.ui.recycler.MultipleViewHolder;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.HomeEliteBean;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.adapter.file.MultipleRecyclerAdapter;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 *
 * 精选动态列表适配器
 */
public class SelectDynamicAdapter extends MultipleRecyclerAdapter {

    /**
     * Set by the owning screen; every handler checks it for null, so with no listener a tap is
     * only auto-tracked.
     */
    public OnDynamicClickListener listener;

    /**
     * The implicit parent constructor runs first and registers types 101 to 107 with the load
     * animation, so those types can appear next to feed types 17 to 21.
     */
    public SelectDynamicAdapter() {

        addItemType(17, R.layout.item_home_selected_quote);
        addItemType(18, R.layout.item_home_selected_mixed);
        addItemType(19, R.layout.item_home_selected_general);
        addItemType(20, R.layout.item_home_selected_pdf);
        addItemType(21, R.layout.item_home_selected_shortvideo);
    }


    /**
     * The whole item, its owner (avatar or name) and, for quote items, the referenced content;
     * onReferClick can receive null because the refer container's handler is set whether or not a
     * refer exists.
     */
    public interface OnDynamicClickListener {

        void onDynamicClick(HomeEliteBean bean);

        void onOwnerClick(HomeEliteBean bean);

        void onReferClick(HomeEliteBean.ReferBean bean);
    }


    @Override
    public void convert(MultipleViewHolder helper, MultipleItemEntity item) {
        bindItem((MultipleViewHolder) helper, item);

    }

    /**
     * Final, so subclasses cannot replace the feed binding. Branches set both the shown and hidden
     * states, and clear text, because rows are recycled and would otherwise keep a previous item's
     * view state.
     */
    @Override
    public final void bindItem(MultipleViewHolder holder, final MultipleItemEntity item) {
        // For types 17 to 21 the parent switch reaches its default and binds nothing; the call
        // matters only for types 101 to 107.
        super.bindItem(holder, item);
        final HomeEliteBean bean = item.getField(ItemDataKey.OBJECT_DATA);
        // Switches on the entity's item type, the same code the layout was registered under in the
        // constructor.
        switch (item.getItemType()) {
            case 17: // quote
                bindHeader(holder, bean);
                // Title and summary are converted with EmojiSpans.toEmojiSpannable against their
                // own TextView before being set.
                if (!StringUtils2.isEmpty(bean.getTitle())) {
                    holder.setText(R.id.title_tv, EmojiSpans.toEmojiSpannable(mContext,
                            holder.getView(R.id.title_tv), bean.getTitle()));
                    holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                } else {
                    holder.setText(R.id.title_tv, "");
                    holder.getView(R.id.title_tv).setVisibility(View.GONE);
                }

                if (!StringUtils2.isEmpty(bean.getSummary())) {
                    holder.setText(R.id.summary_tv, EmojiSpans.toEmojiSpannable(mContext,
                            holder.getView(R.id.summary_tv), bean.getSummary()));
                    holder.getView(R.id.summary_tv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.summary_tv).setVisibility(View.GONE);
                }

                // access_deny 1 shows the no-permission tip; any other value, including 0, hides
                // it.
                if (bean.getAccess_deny() == 1) {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                }

                // With no refer, the refer text is cleared and the refer image is hidden.
                if (bean.getRefer() != null) {
                    holder.setText(R.id.tv_refer_title, EmojiSpans.toEmojiSpannable(mContext,
                            holder.getView(R.id.tv_refer_title), bean.getRefer().getRef_title()));
                    // The refer thumbnail loads rounded (radius argument 4) with a placeholder;
                    // without one, only the refer title shows.
                    if (!StringUtils2.isEmpty(bean.getRefer().getRef_thumb())) {
                        holder.getView(R.id.iv_refer_img).setVisibility(View.VISIBLE);

                        GlideUtils.loadRoundedImage(mContext,bean.getRefer().getRef_thumb(),holder.getView(R.id.iv_refer_img),4,R.mipmap.ic_image_placeholder);
                    } else {
                        holder.getView(R.id.iv_refer_img).setVisibility(View.GONE);
                    }
                } else {
                    holder.setText(R.id.tv_refer_title, "");
                    holder.getView(R.id.iv_refer_img).setVisibility(View.GONE);
                }

                bindActions(holder, bean);
                holder.getView(R.id.item_refer_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onReferClick(bean.getRefer());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
            case 18: // mixed
                bindHeader(holder, bean);

                // The cover shows only with a URL and access_deny exactly 0; for example, URL
                // present and access_deny 1 gives no cover but does give the tip.
                if (!StringUtils2.isEmpty(bean.getThumb_cdn_url()) && bean.getAccess_deny() == 0) {
                    holder.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), holder.getView(R.id.thumb_img),R.mipmap.ic_image_placeholder,R.mipmap.ic_image_placeholder);
                } else { //若无封面图则隐藏
                    holder.getView(R.id.thumb_img).setVisibility(View.GONE);
                }

                if (bean.getAccess_deny() == 1) {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                }
                // Mixed items put the summary, not the title, into title_tv.
                if (!StringUtils2.isEmpty(bean.getSummary())) {
                    holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.title_tv, EmojiSpans.toEmojiSpannable(mContext,
                            holder.getView(R.id.title_tv), bean.getSummary()));

                    // Locked items are capped at 2 lines, open ones at 3.
                    if (bean.getAccess_deny() == 1) {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(2);
                    } else {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(3);
                    }

                } else {
                    holder.getView(R.id.title_tv).setVisibility(View.GONE);
                }
                bindActions(holder, bean);
                break;
            case 19: // general
                bindHeader(holder, bean);
                if (!StringUtils2.isEmpty(bean.getTitle())) {
                    holder.getView(R.id.title_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.title_tv, EmojiSpans.toEmojiSpannable(mContext,
                            holder.getView(R.id.title_tv), bean.getTitle()));
                    // General titles are capped at 2 lines when locked and at 99, in effect
                    // unlimited, when open.
                    if (bean.getAccess_deny() == 1) {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(2);
                    } else {
                        ((TextView) holder.getView(R.id.title_tv)).setMaxLines(99);
                    }
                } else {
                    holder.getView(R.id.title_tv).setVisibility(View.GONE);
                }
                // The content block hides only when both summary and cover URL are empty; summary
                // present with no URL shows the block with text and no image.
                if (StringUtils2.isEmpty(bean.getSummary()) && StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
                    holder.getView(R.id.content_linear).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.content_linear).setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(bean.getSummary())) {
                        holder.setText(R.id.summary_tv, EmojiSpans.toEmojiSpannable(mContext,
                                holder.getView(R.id.summary_tv), bean.getSummary()));
                        if (bean.getAccess_deny() == 1) {
                            ((TextView) holder.getView(R.id.summary_tv)).setMaxLines(2);
                        } else {
                            ((TextView) holder.getView(R.id.summary_tv)).setMaxLines(3);
                        }
                        holder.getView(R.id.summary_tv).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.summary_tv).setVisibility(View.GONE);
                    }
                    // Here the cover is hidden only for access_deny 1, while the mixed type
                    // requires exactly 0.
                    if (!StringUtils2.isEmpty(bean.getThumb_cdn_url()) && bean.getAccess_deny() != 1) {
                        holder.getView(R.id.thumb_img).setVisibility(View.VISIBLE);
                        GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), holder.getView(R.id.thumb_img),R.mipmap.ic_image_placeholder,R.mipmap.ic_image_placeholder);
                    } else {
                        holder.getView(R.id.thumb_img).setVisibility(View.GONE);
                    }
                }
                if (bean.getAccess_deny() == 1) {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                }
                bindActions(holder, bean);
                break;
            case 20: // pdf
                bindHeader(holder, bean);
                // File name and size are set without an empty check, so whatever the bean holds
                // replaces the old text.
                holder.setText(R.id.pdf_name, bean.getFile_name());
                holder.setText(R.id.pdf_size, bean.getFile_size());
                TextView contentTv = holder.getView(R.id.tv_content);
                if(StringUtils3.isEmpty(bean.getSummary())){
                    contentTv.setVisibility(View.GONE);
                }else {
                    contentTv.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_content, EmojiSpans.toEmojiSpannable(mContext,
                            holder.getView(R.id.tv_content), bean.getSummary()));
                }
                // maxLines is set even when tv_content is hidden, so the limit is already right if
                // a later bind shows it.
                if (bean.getAccess_deny() == 1) {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.VISIBLE);
                    contentTv.setMaxLines(2);
                } else {
                    holder.getView(R.id.no_permission_tip_linear).setVisibility(View.GONE);
                    contentTv.setMaxLines(3);
                }

                bindActions(holder, bean);
                break;
            case 21: // short video
                bindHeader(holder, bean);
                if (!StringUtils2.isEmpty(bean.getTitle())) {
                    holder.getView(R.id.title_video).setVisibility(View.VISIBLE);
                    // The video title is set as plain text, without EmojiSpans.
                    holder.setText(R.id.title_video, bean.getTitle());
                } else {
                    holder.getView(R.id.title_video).setVisibility(View.GONE);
                }
                if (StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
                    holder.getView(R.id.content_linear).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.content_linear).setVisibility(View.VISIBLE);
                    GlideUtils.loadImageView(mContext, bean.getThumb_cdn_url(), holder.getView(R.id.img_cover),R.mipmap.ic_error_img);
                    // For locked videos, exist_demo_url 1 shows the try-see badge and any other
                    // value shows the lock; open videos show neither. Example: access_deny 1 with
                    // exist_demo_url 0 gives only the lock.
                    if (bean.getAccess_deny() == 1) {
                        if (bean.getExist_demo_url() == 1) {
                            holder.getView(R.id.image_lock).setVisibility(View.GONE);
                            holder.getView(R.id.image_trysee).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.image_lock).setVisibility(View.VISIBLE);
                            holder.getView(R.id.image_trysee).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getView(R.id.image_trysee).setVisibility(View.GONE);
                        holder.getView(R.id.image_lock).setVisibility(View.GONE);
                    }
                }
                bindActions(holder, bean);
                break;
            default:
                break;
        }
    }




    /**
     * Shared top row for all feed types: avatar, owner name, time, category and pinned marker. An
     * empty field clears its view.
     */
    private void bindHeader(final MultipleViewHolder holder, final HomeEliteBean bean) {
        // With no avatar URL the placeholder is set directly, so a recycled row does not keep a
        // previous owner's picture.
        if (!StringUtils2.isEmpty(bean.getOwner_avatar())) {
            GlideUtils.loadCircleImage(mContext,bean.getOwner_avatar(),holder.getView(R.id.avatar_img),R.mipmap.ic_error_img_round);
        } else {
            ((ImageView) holder.getView(R.id.avatar_img)).setImageResource(R.mipmap.ic_error_img_round);
        }
        if (!StringUtils2.isEmpty(bean.getFeed_owner())) {

            holder.setText(R.id.teacher_name_tv, bean.getFeed_owner());
            // bindActions later installs an owner handler on this view for every feed type, so
            // this listener is replaced.
            holder.getView(R.id.teacher_name_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOwnerClick(bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.setText(R.id.teacher_name_tv, "");
        }
        // Times are shown through TimeHandleUtils without seconds; an empty time clears the field.
        if (!StringUtils2.isEmpty(bean.getFeed_time())) {
            holder.setText(R.id.time_tv, TimeHandleUtils.getProcessedWithoutSecondTime(bean.getFeed_time()));

        } else {
            holder.setText(R.id.time_tv, "");
        }
        // The category is cleared when it equals the str_zan_zhuan string resource.
        if (!StringUtils2.isEmpty(bean.getCategory_name()) && !mContext.getResources().getString(R.string.str_zan_zhuan).equals(bean.getCategory_name())) {
            holder.setText(R.id.source_tv, bean.getCategory_name());
        } else {
            holder.setText(R.id.source_tv, "");
        }
        View topImg = holder.getView(R.id.iv_feed_top);
        // is_top 1 shows the pinned marker; any other value hides it.
        if (bean.getIs_top() == 1) {
            topImg.setVisibility(View.VISIBLE);
        } else {
            topImg.setVisibility(View.GONE);
        }
    }

    /**
     * Routes clicks for one bound row: the whole row and the time go to onDynamicClick, the avatar
     * and name to onOwnerClick. Each handler captures this bean, so every bind must reinstall them
     * on the recycled views.
     */
    private void bindActions(final MultipleViewHolder holder, final HomeEliteBean bean) {
        holder.getView(R.id.root_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDynamicClick(bean);
                    // Tracking runs only when a listener is set, labelled with the title if
                    // present, else with the summary; with neither, only the auto-track call runs.
                    if(!StringUtils3.isEmpty(bean.getTitle())){

                        SensorsTracker.getInstance().trackClickWithTitle(holder.getView(R.id.root_linear),"精选动态",bean.getTitle());
                    }else if(!StringUtils3.isEmpty(bean.getSummary())){

                        SensorsTracker.getInstance().trackClickWithTitle(holder.getView(R.id.root_linear),"精选动态",bean.getSummary());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.avatar_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOwnerClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.teacher_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOwnerClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.getView(R.id.time_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDynamicClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
