/*
 * Turns a list of chat messages into RecyclerView rows of two kinds: text-only posts and posts
 * with an image grid whose layout depends on the number of media. getItemViewType maps each
 * message's kind and media count to a view type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then fills the sender, the like and comment controls, the text and the
 * images. Taps and long presses on message parts go to messageActionListener, and a like change
 * can be redrawn alone through an integer payload. The messages list, inflater, helper, sdf and
 * listener are inherited from MessageListAdapter.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.utils.LinkMovementClickMethod;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.view.widget.topiccircle.SquareMyRelativeLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 投顾圈消息适配器
 */
public final class TopicCircleChatAdapter2 extends MessageListAdapter {

    public TopicCircleChatAdapter2(Activity activity) {
        super(activity);
        // The full date is formatted here; bindPublishTime shows "今天 HH:mm:ss" only for today's
        // messages and the month and day for earlier ones.
        // The zone is pinned to Asia/Shanghai so times do not shift with the device's zone.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @Override
    public int getItemViewType(int position) {
        // -1 stays for any kind other than 1, 2 or 7; onCreateViewHolder sends it to the default
        // branch, which inflates an empty view.
        int returnValue = -1;
        switch (messages.get(position).getKindId()) {
            case 1://只有文字
                returnValue = 11;
                break;
            // Kinds 2 and 7 share the image-grid layouts, picked by media count. No media or one
            // gives 151, two to four give 152 to 154, five or six give 155, and seven or more give
            // 156. For example, a kind 7 message with eight media gets 156.
            case 2:
            case 7:
                List<MediaBean> mMedias = messages.get(position).getMedias();
                if (StringUtils2.isEmpty(mMedias) || mMedias.size() == 1) {
                    returnValue = 151;
                } else if (mMedias.size() == 2) {//显示两个图片
                    returnValue = 152;
                } else if (mMedias.size() == 3) {//显示三个图片
                    returnValue = 153;
                } else if (mMedias.size() == 4) {//显示四个图片
                    returnValue = 154;
                } else if (mMedias.size() == 5 || mMedias.size() == 6) {//显示五个或六个图片
                    returnValue = 155;
                } else {
                    returnValue = 156;
                }
                break;
        }
        return returnValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder;
        // Every grid type uses ImageGridViewHolder and only the inflated layout differs; the bind
        // step fills whatever image slots that layout contains.
        switch (viewType) {
            case 11://只有文字
                itemView = inflater.inflate(R.layout.item_chat_stock_text, parent, false);
                holder = new TextOnlyViewHolder(itemView);
                break;
            case 151://一个图片
                itemView = inflater.inflate(R.layout.item_chat_stock_text_image_one, parent, false);
                holder = new ImageGridViewHolder(itemView);
                break;
            case 152://两个图片
                itemView = inflater.inflate(R.layout.item_chat_stock_text_image_two, parent, false);
                holder = new ImageGridViewHolder(itemView);
                break;
            case 153://三个图片
                itemView = inflater.inflate(R.layout.item_chat_stock_text_image_three, parent, false);
                holder = new ImageGridViewHolder(itemView);
                break;
            case 154://四个图片
                itemView = inflater.inflate(R.layout.item_chat_stock_text_image_four, parent, false);
                holder = new ImageGridViewHolder(itemView);
                break;
            case 155://五个图片
                itemView = inflater.inflate(R.layout.item_chat_stock_text_image_five, parent, false);
                holder = new ImageGridViewHolder(itemView);
                break;
            case 156://七个图片
                itemView = inflater.inflate(R.layout.item_chat_stock_text_image_seven, parent, false);
                holder = new ImageGridViewHolder(itemView);
                break;
            default:
                itemView = inflater.inflate(R.layout.null_view, parent, false);
                holder = new EmptyViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void bindPublishTime(MessageBean message, MessageViewHolder holder, SenderBean sender) {

        ((MessageViewHolder) holder).timeText.setText(sender.getName());
        // Before this check timeText gets the sender name. The formatted time goes to timeText7,
        // so the holder passed in must be an ActionViewHolder or the cast throws.
        if (!StringUtils2.isEmpty(sender.getName())) {// 对于接收者的头像和昵称
            // A present publish value is turned into a Date, formatted with the Asia/Shanghai sdf
            // and passed through TimeHandleUtils before display. With no value, timeText7 keeps
            // whatever text it already had.
            if (!StringUtils2.isEmpty(message.getPublishTimeDesc())) {
                ((ActionViewHolder) holder).timeText7.setText(String.format("%1$s", TimeHandleUtils.getProcessedTime(sdf.format(new Date(message.getPublishTimeDesc())))));
            }
        } else {
            // The branch without a sender name does the same time formatting.
            if (!StringUtils2.isEmpty(message.getPublishTimeDesc())) {
                ((ActionViewHolder) holder).timeText7.setText(String.format(TimeHandleUtils.getProcessedTime(sdf.format(new Date(message.getPublishTimeDesc())))));
            }
        }
    }

    @Override
    public void prependMessages(List<MessageBean> messageBeans, boolean loadMore) {
        // An empty batch returns before any notify call.
        if (StringUtils2.isEmpty(messageBeans)) {
            return;
        }
        // The batch is appended after the existing rows. With 10 rows and 5 new messages, items 10
        // to 14 are reported as inserted. loadMore is not read.
        int messageCount = messages.size();
        messages.addAll(messageBeans);
        notifyItemRangeInserted(messageCount, messageBeans.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageBean message = messages.get(position);
        // The type is recomputed from the message, so the switch matches the layout that
        // onCreateViewHolder inflated for this position.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
            case 11:

                // The instanceof check keeps a holder of another class from being cast here; a
                // null message leaves the row untouched.
                if (holder instanceof TextOnlyViewHolder && null != message) {

                    TextOnlyViewHolder secondHolder = (TextOnlyViewHolder) holder;

                    bindSender(message, secondHolder);
                    // 绑定点赞/评论状态
                    bindActions((ActionViewHolder) secondHolder, message);
                    // 绑定消息主体
                    if (message.getContent() != null) {

                        helper.applyLinkTextNoColor(secondHolder.contentText,
                                message.getContent());
                        secondHolder.contentText.setVisibility(View.VISIBLE);
                        // Clearing the auto-link mask means later setText calls on this view add
                        // no automatic links.
                        secondHolder.contentText.setAutoLinkMask(0);
                    } else {
                        secondHolder.contentText.setVisibility(View.GONE);
                    }
                    // 消息主体长按事件
                    secondHolder.contentLinear.setOnLongClickListener(v -> onTextOnlyBodyLongClick(message, secondHolder, v));

                    // 消息文字长按事件
                    secondHolder.contentText.setOnLongClickListener(v -> onTextOnlyLinearLongClick(message, secondHolder, v));
                }

                break;
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:

                // Grid rows bind the text first and then the images. A null message, or a message
                // without media, returns from onBindViewHolder, so the image loop runs only when
                // there is at least one media item.
                if (holder instanceof ImageGridViewHolder) {
                    ImageGridViewHolder threeHolder = (ImageGridViewHolder) holder;

                    if (null == message) {
                        return;
                    }
                    bindSender(message, threeHolder);
                    bindActions((ActionViewHolder) threeHolder, message);
                    // 绑定消息主体
                    if (!StringUtils2.isEmpty(message.getContent())) {
                        threeHolder.contentText.setVisibility(View.VISIBLE);
                        helper.applyLinkTextNoColor(threeHolder.contentText, message.getContent());
                        threeHolder.contentText.setAutoLinkMask(0);
                        // Only grid rows set LinkMovementClickMethod on the text; the text-only
                        // branch does not.
                        threeHolder.contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
                    } else {
                        threeHolder.contentText.setVisibility(View.GONE);
                    }
                    // 消息文字长按事件
                    threeHolder.contentText.setOnLongClickListener(v -> onGridTextLongClick(message, threeHolder, v));

                    // 消息主体长按事件
                    threeHolder.contentLinear.setOnLongClickListener(v -> onGridBodyLongClick(message, threeHolder, v));

                    // Kept in a local so the image long-press lambdas below can pass the message
                    // body to onContentClick.
                    View contentLinear = threeHolder.contentLinear;

                    final List<MediaBean> medias = message.getMedias();
                    if (StringUtils2.isEmpty(medias)) {
                        // Hiding the whole container covers a type 151 row whose message carries
                        // no media.
                        threeHolder.mediaContainer.setVisibility(View.GONE);
                        return;
                    } else {
                        threeHolder.mediaContainer.setVisibility(View.VISIBLE);
                    }
                    int mediaCount = medias.size();
                    // The media container holds LinearLayout rows. Each row holds either
                    // SquareMyRelativeLayout cells wrapping an ImageView or bare ImageViews, and
                    // mIndex walks the media list across all rows in layout order.
                    int outerItemSize = threeHolder.mediaContainer.getChildCount();
                    int mIndex = 0;

                    LogUtils.d("outerItemSize ---> " + outerItemSize);
                    for (int outerIndex = 0; outerIndex < outerItemSize; outerIndex++) {
                        View outerItem = threeHolder.mediaContainer.getChildAt(outerIndex);

                        if (outerItem instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) outerItem;
                            int innerItemSize = linearLayout.getChildCount();

                            LogUtils.d("innerItemSize ---> " + innerItemSize);
                            for (int innerIndex = 0; innerIndex < innerItemSize; innerIndex++) {

                                View innerItem = linearLayout.getChildAt(innerIndex);

                                if (innerItem instanceof SquareMyRelativeLayout) {
                                    SquareMyRelativeLayout relativeLayout
                                            = (SquareMyRelativeLayout) innerItem;

                                    // An empty cell is skipped without using up a media item;
                                    // otherwise its first child must be an ImageView or the cast
                                    // throws.
                                    if (relativeLayout.getChildCount() > 0) {

                                        ImageView imageView
                                                = (ImageView) relativeLayout.getChildAt(0);

                                        // Slots past the media count are made INVISIBLE, not GONE,
                                        // so the grid keeps its shape. For example, five media in
                                        // a layout with six slots leave one slot blank but still
                                        // taking its space.
                                        if (mIndex < mediaCount) {
                                            imageView.setVisibility(View.VISIBLE);
                                            MediaBean mediaBean = medias.get(mIndex);
                                            String mediaUrl = mediaBean.getMediaUrl();
                                            //设置图片被点击事件
                                            int mClickPosition = mIndex;
                                            // The index is copied into mClickPosition because the
                                            // lambda needs an effectively final value while mIndex
                                            // keeps advancing. The listener receives the full
                                            // media list and this slot's index.
                                            imageView.setOnClickListener(v -> {
                                                messageActionListener.onMediaClick(medias, mClickPosition);
                                                SensorsDataAPI.sharedInstance().ignoreView(v);
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            });
                                            // 消息主体长按事件
                                            imageView.setOnLongClickListener(v -> onMediaLongClick(message, contentLinear, threeHolder, v));
                                            // The tag is the media index times 1000 plus the
                                            // adapter position. The third media (index 2) of the
                                            // row at position 37 gives 2037, so slots and rows get
                                            // distinct values while positions stay below 1000.
                                            loadImageWithTag(imageView, (mClickPosition * 1000) + position, mediaUrl);
                                            mIndex++;
                                        } else {
                                            imageView.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else if (innerItem instanceof ImageView) {
                                    // Bare ImageView slots get the same binding as wrapped cells:
                                    // visibility, a tap to onMediaClick, a long press and a tagged
                                    // load.
                                    ImageView imageView = (ImageView) innerItem;
                                    if (mIndex < mediaCount) {
                                        imageView.setVisibility(View.VISIBLE);
                                        MediaBean mediaBean = medias.get(mIndex);
                                        String mediaUrl = mediaBean.getMediaUrl();
                                        //设置图片被点击事件
                                        int mClickPosition = mIndex;
                                        imageView.setOnClickListener(v -> {
                                            messageActionListener.onMediaClick(medias, mClickPosition);
                                            SensorsTracker.getInstance().setIgnoreViewClick(v);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        });
                                        // 消息主体长按事件
                                        imageView.setOnLongClickListener(v -> onImageLongClick(message, contentLinear, threeHolder, v));

                                        loadImageWithTag(imageView, (mClickPosition * 1000) + position, mediaUrl);
                                        mIndex++;
                                    } else {
                                        imageView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list skips the full bind. The first payload must be an Integer: 1
        // redraws only the like count and icon of an ActionViewHolder, and any other value leaves
        // the row unchanged.
        if (!payloads.isEmpty()) {//使用payload后不再响应bindView
            MessageBean message = messages.get(position);
            if ((Integer) payloads.get(0) == 1) {
                if (holder instanceof ActionViewHolder) {
                    bindLikeState((ActionViewHolder) holder, message);
                }
            }
        } else {
            // With no payload, the row is bound in full.
            onBindViewHolder(holder, position);
        }
    }

    /**
     * 绑定点赞/评论状态
     */
    private void bindActions(ActionViewHolder holder, final MessageBean bean) {
        //绑定点赞状态
        bindLikeState(holder, bean);

        // With no mark value the comment layout is hidden.
        if (!StringUtils2.isEmpty(bean.getMarkJiepan())) {
            // Only a mark value of 1 shows the comment entry; any other value hides it.
            if (bean.getMarkJiepan() == 1) {
                holder.commentLayout.setVisibility(View.VISIBLE);
            } else {
                holder.commentLayout.setVisibility(View.GONE);
            }
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }

        // The like tap sends "[强]" to onNameClick when the message is not yet voted, and an empty
        // string when it is.
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageActionListener != null) {
                    messageActionListener.onNameClick(bean, bean.isVoted() ? "" : "[强]", v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The comment tap goes to onRetryClick with the message and the tapped view.
        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageActionListener != null) {
                    messageActionListener.onRetryClick(bean, v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The count label shows "赞" for zero or less, the number itself from 1 to 999, and "999+"
     * above that: 42 shows "42" and 1500 shows "999+". The icon and text colour follow isVoted,
     * using the highlighted icon and color_red when voted and color_909090 otherwise.
     */
    private void bindLikeState(ActionViewHolder holder, MessageBean bean) {
        //更改数字
        if (bean.getTotalUp() <= 0) {
            holder.zanNum.setText("赞");
        } else if (bean.getTotalUp() > 0 && bean.getTotalUp() <= 999) {
            holder.zanNum.setText(bean.getTotalUp() + "");
        } else if (bean.getTotalUp() > 999) {
            holder.zanNum.setText("999+");
        }
        //更改图标
        if (bean.isVoted()) {
            holder.zanIcon.setImageResource(R.mipmap.icon_like_small_highlight);
            holder.zanNum.setTextColor(activity.getResources().getColor(R.color.color_red));
        } else {
            holder.zanIcon.setImageResource(R.mipmap.like_small_normal);
            holder.zanNum.setTextColor(activity.getResources().getColor(R.color.color_909090));
        }
    }

    /**
     * Set on the text view, but it passes the body container, not the pressed text, to
     * onContentClick. Returning true consumes the long press, as all six long-press handlers here
     * do.
     */
    private boolean onTextOnlyLinearLongClick(MessageBean message
            , TextOnlyViewHolder secondHolder, View v) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(message, secondHolder.contentLinear, secondHolder.contentBackground);
        }

        return true;
    }

    /**
     * Set on the body container itself, so the pressed view v is that container and is passed as
     * is.
     */
    private boolean onTextOnlyBodyLongClick(MessageBean message,
                                            TextOnlyViewHolder secondHolder,
                                            View v) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(message, v, secondHolder.contentBackground);
        }

        return true;
    }

    /**
     * Grid version of the text long press: the body container is passed in place of the pressed
     * text.
     */
    private boolean onGridTextLongClick(MessageBean message,
                                        ImageGridViewHolder threeHolder,
                                        View v) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(message, threeHolder.contentLinear, threeHolder.contentBackground);
        }

        return true;
    }

    /**
     * Here the pressed view is the body container, so v is passed directly.
     */
    private boolean onGridBodyLongClick(MessageBean message,
                                        ImageGridViewHolder threeHolder,
                                        View v) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(message, v, threeHolder.contentBackground);
        }

        return true;
    }


    /**
     * A long press on a wrapped image reports the whole message body, not the image.
     */
    private boolean onMediaLongClick(MessageBean message,
                                     View contentLinear,
                                     ImageGridViewHolder threeHolder,
                                     View v) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(message, contentLinear, threeHolder.contentBackground);
        }

        return true;
    }

    /**
     * Same as onMediaLongClick, used for bare ImageView slots.
     */
    private boolean onImageLongClick(MessageBean message,
                                     View contentLinear,
                                     ImageGridViewHolder threeHolder,
                                     View v) {
        if (messageActionListener != null) {
            messageActionListener.onContentClick(message, contentLinear, threeHolder.contentBackground);
        }

        return true;
    }

    /**
     * 纯文字消息 holder
     */
    static final class TextOnlyViewHolder extends ActionViewHolder {
        /**
         * Holder for type 11 rows; the three views are looked up by id once.
         */
        TextView contentText;
        FrameLayout contentLinear;
        ImageView contentBackground;

        public TextOnlyViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_content);
            contentLinear = view.findViewById(R.id.content_linear);
            contentBackground = view.findViewById(R.id.content_background);
        }
    }

    /**
     * 带点赞、评论和时间的 ViewHolder
     */
    static class ActionViewHolder extends MessageViewHolder {
        /**
         * Base of both message holders, so bindActions, bindLikeState and the payload update can
         * work on either kind through this type.
         */
        LinearLayout commentLayout;
        LinearLayout zanLayout;
        ImageView zanIcon;
        TextView zanNum;
        TextView timeText7;

        public ActionViewHolder(View view) {
            super(view);
            commentLayout = view.findViewById(R.id.ll_comment);
            zanLayout = view.findViewById(R.id.ll_zan);
            zanIcon = view.findViewById(R.id.iv_zan_status);
            zanNum = view.findViewById(R.id.tv_zan_num);
            timeText7 = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * 图文消息 ViewHolder
     */
    static final class ImageGridViewHolder extends ActionViewHolder {
        /**
         * Used for every grid type, 151 to 156; mediaContainer is the outer view the bind loop
         * walks.
         */
        TextView contentText;
        LinearLayout mediaContainer;
        FrameLayout contentLinear;
        ImageView contentBackground;

        public ImageGridViewHolder(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_content);
            mediaContainer = view.findViewById(R.id.ll_content);
            contentLinear = view.findViewById(R.id.content_linear);
            contentBackground = view.findViewById(R.id.content_background);
        }
    }

    /**
     * 空视图。
     */
    static final class EmptyViewHolder extends MessageViewHolder {

        /**
         * Holds the empty layout inflated for unknown message kinds. onBindViewHolder's switch has
         * no case for -1, so nothing is ever bound into it.
         */
        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
