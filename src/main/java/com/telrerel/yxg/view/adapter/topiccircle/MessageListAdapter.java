/*
 * Keeps a list of chat messages for a RecyclerView and decides each row's view type from who sent
 * it and what kind of message it is. setData replaces the list, addMessage appends one message
 * unless its traceId is already present, and prependMessages inserts an older batch at the top and
 * records that batch in newMessages. The useDescTime flag set by the last of these calls decides
 * which publish-time field the time label formats. The binding helpers fill the avatar and "name
 * time" label and load images tagged with an index. Click listeners call messageActionListener
 * when it is set and report every tap to the Sensors auto-track helper.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.network.net.glide.GlideRequestManager;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.glidetransform.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Stays null when the one-argument constructor is used; getItemViewType prefixes it with "" so
     * comparing it never throws.
     */
    String currentUserOpenId;

    /**
     * Callbacks for taps on parts of a message row; the avatar and name listeners in this class
     * both call onMessageClick.
     */
    public static interface MessageActionListener {
        void onContentClick(MessageBean message, View view, View content);

        void onAvatarClick(MessageBean message, View view);

        void onMediaClick(List<MediaBean> messages, int pos);

        void onMessageIndexClick(MessageBean message, int pos);

        void onMessageClick(MessageBean message);

        void onMessageLongClick(MessageBean message);

        void onNameClick(MessageBean message, String name, View tvName);

        void onRetryClick(MessageBean message, View retryView);
    }

    /**
     * Leaves currentUserOpenId null and does not set a time zone on sdf, so times use the device
     * zone.
     */
    public MessageListAdapter(Activity context) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
        helper = new TextLinkHelper(context);
    }

    public MessageListAdapter(Activity context, String currentUserOpenId) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
        helper = new TextLinkHelper(context);
        this.currentUserOpenId = currentUserOpenId;
        // Pins the shared formatter to Asia/Shanghai so the same epoch value renders the same time
        // on any device.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public MessageActionListener messageActionListener;
    TextLinkHelper helper;
    /**
     * One formatter shared by every bind; field initialisers run before the constructor body, so
     * the setTimeZone call above applies to it.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * setData swaps in the caller's list by reference, so addMessage and prependMessages then
     * change that same list object.
     */
    public List<MessageBean> messages = new ArrayList<>();

    /**
     * Returns null for an empty list rather than throwing.
     */
    public MessageBean getFirstMessage() {
        if (messages.size() > 0) return messages.get(0);
        else return null;
    }


    /**
     * placeDesc chooses getPublishTimeDesc over getPublishTime for time labels, and topicId is
     * later sent with avatar-click tracking.
     */
    public void setData(List<MessageBean> messageBeans, boolean placeDesc, String topicId) {
        this.messages = messageBeans;
        useDescTime = placeDesc;
        this.topicId = topicId;
        notifyDataSetChanged();
    }


    public void addMessage(MessageBean messageBean) {
        // Appending a live message switches every later bind back to the parsed getPublishTime
        // field, even for rows loaded with placeDesc.
        useDescTime = false;
        if (containsMessage(messageBean)) return;
        messages.add(messageBean);
        // Only the new last position is notified, which is size - 1 after the add.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * TraceIds are compared as strings via "" +. A message without a traceId never counts as a
     * duplicate.
     */
    final boolean containsMessage(MessageBean messageBean) {
        if (messageBean == null) return false;
        if (messageBean.getTraceId() == null) return false;
        // A linear scan over the whole list for each message added.
        if (StringUtils2.isEmpty(messages)) return false;
        for (MessageBean bean : messages) {
            // Both ids go through string concatenation, so they are compared by their string
            // forms, and null ids in the list become the text "null".
            if (("" + bean.getTraceId()).equals(("" + messageBean.getTraceId())))
                return true;
        }
        return false;
    }

    /**
     * Holds only the batch from the most recent prependMessages call; each call clears it first.
     */
    public ArrayList<MessageBean> newMessages = new ArrayList<>();
    public boolean useDescTime = false;

    /**
     * Inserts the batch at index 0 in its given order, e.g. [C, D] plus [A, B] gives [A, B, C, D]
     * and notifies range 0..1. Unlike addMessage, it does no traceId check.
     */
    public void prependMessages(List<MessageBean> messageBeans, boolean placeDesc) {
        messages.addAll(0, messageBeans);
        newMessages.clear();
        useDescTime = placeDesc;
        newMessages.addAll(messageBeans);
        newMessages = newMessages;
        notifyItemRangeInserted(0, messageBeans.size());
    }

    /**
     * timeText points at the tv_name view, which bindPublishTime fills with the combined name and
     * time.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView timeText;
        View contentLayout;

        public MessageViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_head);
            timeText = view.findViewById(R.id.tv_name);
            contentLayout = view.findViewById(R.id.content_linear);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * A row counts as the user's own when the sender's openId equals currentUserOpenId, or failing
     * that when its qyUserId equals the logged-in user's qyUserId. For example, an empty openId
     * with a matching qyUserId still gives a sender type. UserConfig is read only when
     * qyUserIdFrom is non-empty.
     */
    @Override
    public int getItemViewType(int position) {
        //初始设置adapter的我发送的内容
        String openIdFrom = "";
        String qyUserIdFrom = "";
        SenderBean senderBean = messages.get(position).getSender();
        if (senderBean != null) {
            openIdFrom = messages.get(position).getSender().getOpenId();
            qyUserIdFrom = messages.get(position).getSender().getQyUserId();
        }
        int kindId = messages.get(position).getKindId();
        if (StringUtils2.isEmpty(openIdFrom)
                || !("" + currentUserOpenId).equals(openIdFrom)) {
            if (StringUtils2.isEmpty(qyUserIdFrom)
                    || !UserConfig.getInstance().getUser().getQyUserId().equals(qyUserIdFrom)) {
                return itemMessageReceiverType(kindId, position);
            }
        }
        return itemMessageSenderType(kindId, position);

    }

    //发送自己的消息类型
    private int itemMessageSenderType(int kindId, int position) {
        switch (kindId) {
            case 1:
                return 11;
            case 2:
                // Buckets by picture count: none or 1 gives 151, 2 to 4 give 152-154, 5 or 6 give
                // 155, and 7 or more give 156.
                List<MediaBean> pics = messages.get(position).getMedias();
                if (StringUtils2.isEmpty(pics) || pics.size() == 1) {
                    return 151;
                } else if (pics.size() == 2) {
                    return 152;
                } else if (pics.size() == 3) {
                    return 153;
                } else if (pics.size() == 4) {
                    return 154;
                } else if (pics.size() == 5 || pics.size() == 6) {
                    return 155;
                } else {
                    return 156;
                }
            case 7:
                return 12;
            case 8:
                return 13;
            case 9:
                return 14;
            case 12:
                return 157;
            case 14:
                return 158;
            case 15:
                return 159;
            case 16:
                return 161;
            default:
                return 160;
        }
    }

    //接收的消息类型
    private int itemMessageReceiverType(int kindId, int position) {
        switch (kindId) {
            case 1:
                return 1;
            case 2:
                List<MediaBean> pics = messages.get(position).getMedias();

                if (StringUtils2.isEmpty(pics) || pics.size() == 1) {
                    return 51;
                } else if (pics.size() == 2) {
                    return 52;
                } else if (pics.size() == 3) {
                    return 53;
                } else if (pics.size() == 4) {
                    return 54;
                } else if (pics.size() == 5 || pics.size() == 6) {
                    return 55;
                } else {
                    return 56;
                }
            case 7:
                return 2;
            case 8:
                return 3;
            case 9:
                return 4;
            case 12:
                return 58;
            // Kind 13 is handled only for received messages. The user's own kind-13 message falls
            // to the sender default of 160.
            case 13:
                return 57;
            case 14:
                return 59;
            case 15:
                return 60;
            case 16:
                return 62;
            default:
                return 61;
        }
    }

    //绑定发送人消息展示
    final void bindSender(MessageBean message, MessageViewHolder holder) {
        SenderBean sender = message.getSender();
        if (sender == null) return;

        GlideUtils.loadCircleImage(activity, sender.getIconUrl(), holder.avatar, R.mipmap.icon_user_default);

        bindPublishTime(message, holder, sender);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (messageActionListener != null) {
                    // Tracking with the topic and sender name happens only when a listener is set,
                    // while the auto-track call runs on every tap.
                    SensorsTracker.getInstance().trackClickWithTitle(v, topicId, sender.getName());
                    messageActionListener.onMessageClick(message);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Set only by setData and null before it is called.
     */
    String topicId;

    /**
     * Builds "name time" with the name coloured, e.g. "Li <time>" colours positions 0..2. Any
     * exception, such as an unparsable publishTime, is swallowed and only the name is shown.
     */
    public void bindPublishTime(MessageBean message, MessageViewHolder holder, SenderBean senderBean) {
        try {
            String timeStr;
            String authorName;
            int senderNameEnd;
            SpannableString spannableStringield;
            if (!StringUtils2.isEmpty(senderBean.getName())) {
                authorName = senderBean.getName();
                // The desc field is used as epoch milliseconds directly. The other branch parses
                // the getPublishTime string, and a NumberFormatException lands in the catch below.
                if (useDescTime) {
                    timeStr = String.format("%1$s %2$s", authorName, sdf.format(new Date(message.getPublishTimeDesc())));
                } else {
                    timeStr = String.format("%1$s %2$s", authorName, sdf.format(new Date(Long.parseLong(message.getPublishTime()))));
                }
                // The name is the first format argument, so indexOf finds it at 0, and the span
                // runs from there for the name's length.
                senderNameEnd = timeStr.indexOf(senderBean.getName());
                int spanPos = senderBean.getName().length();
                spannableStringield = new SpannableString(timeStr);
                // The colour resource is read through getString and parsed by Color.parseColor.
                spannableStringield.setSpan(new ForegroundColorSpan(Color.parseColor(activity.getString(R.color.color_assist_text))), senderNameEnd, spanPos + senderNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.timeText.setText(spannableStringield);
            } else {
                // Without a name there is no span, and the label shows the formatted time alone.
                if (useDescTime) {
                    timeStr = String.format(sdf.format(new Date(message.getPublishTimeDesc())));
                } else {
                    timeStr = String.format(sdf.format(new Date(Long.parseLong(message.getPublishTime()))));
                }
                holder.timeText.setText(timeStr);
            }
        } catch (Exception ignore) {
            holder.timeText.setText(senderBean != null ? senderBean.getName() : "");
        }
    }


    /**
     * @param imageView 展示的组件
     * @param index     与图片绑定的标记
     * @param imagePath 图片地址
     */
    final void loadImageWithTag(ImageView imageView, int index, String imagePath) {
        // The tag holds the index last loaded into this view. When a recycled view is rebound for
        // a different index, its pending Glide request is cleared so the old image cannot land on
        // the new row.
        Object tag = imageView.getTag(R.id.image_view);
        if (tag != null && ((Integer) tag) != index) {
            ((GlideRequestManager) Glide.with(activity)).clear(imageView);
        }
        // Chat image URLs are loaded from the matching /images/ path instead, e.g.
        // ".../chat/images/a.jpg" becomes ".../images/a.jpg".
        if (!StringUtils2.isEmpty(imagePath) && imagePath.contains("/chat/images/")) {
            String thumbUrl = imagePath.replace("/chat/images/", "/images/");
            //设置缩略图
            GlideUtils.loadImageView(activity, thumbUrl, imageView);
        } else {
            GlideUtils.loadImageView(activity, imagePath, imageView);
        }
        // The tag is recorded after the load starts, ready for the next comparison.
        imageView.setTag(R.id.image_view, index);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (messages != null) return messages.size();
        return 0;
    }

    /**
     * Name taps are sent to onMessageClick with the bound message.
     */
    static final class NameClickListener implements View.OnClickListener {

        final MessageListAdapter adapter;
        final MessageBean message;

        NameClickListener(final MessageListAdapter adapter, final MessageBean message) {
            this.adapter = adapter;
            this.message = message;
        }

        @Override
        public final void onClick(View tvName) {
            if (adapter.messageActionListener != null) {
                adapter.messageActionListener.onMessageClick(message);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(tvName);
        }
    }

    static final class VideoThumbnailLoadListener implements RequestListener {

        final MessageListAdapter adapter;
        final String url;
        final ImageView thumbView;
        final ImageView videoIconView;

        VideoThumbnailLoadListener(final MessageListAdapter adapter, final String url, final ImageView thumbView, final ImageView videoIconView) {
            this.adapter = adapter;
            this.url = url;
            this.thumbView = thumbView;
            this.videoIconView = videoIconView;
        }

        /**
         * Retries on the thread's Handler: a chat URL is loaded again from its /images/ path with
         * radius 4 and the error image as fallback, and any other URL shows the rounded error
         * image directly.
         */
        @Override
        public final boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
            (new Handler()).post(new Runnable() {
                @Override
                public final void run() {
                    LogUtils.log("正在加载原图中。。。。");
                    if (!StringUtils2.isEmpty(url) && url.contains("/chat/images/")) {
                        String format = url.replace("/chat/images/", "/images/");
                        GlideUtils.loadRoundedImage(adapter.activity, format, thumbView, 4, com.telrerel.yxg.R.mipmap.ic_error_rect);
                    } else {
                        ((GlideRequestManager) Glide.with(adapter.activity))
                                .load(com.telrerel.yxg.R.mipmap.ic_error_rect)
                                .transform(new GlideRoundTransform(adapter.activity, 4))
                                .error(com.telrerel.yxg.R.mipmap.ic_error_rect)
                                .into(thumbView);
                    }
                }
            });
            // The video icon is set on both failure and success, so the play marker shows either
            // way.
            videoIconView.setImageResource(com.telrerel.yxg.R.mipmap.ic_chat_video);
            // Returning false lets Glide carry on with its own failure handling for the target.
            return false;
        }

        @Override
        public final boolean onResourceReady(final Object resource, final Object model, final Target target,
                                             final DataSource dataSource, final boolean isFirstResource) {
            // Returning false below leaves Glide to put the loaded resource into the target
            // itself.
            thumbView.setVisibility(View.VISIBLE);
            videoIconView.setImageResource(com.telrerel.yxg.R.mipmap.ic_chat_video);
            return false;
        }
    }
}
