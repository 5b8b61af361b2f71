package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.View;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 投顾圈消息列表（如搜索结果）：沿用 TopicCircleChatAdapter 的条目，
 * 把条目事件转给 MessageItemCallbacks.MessageItemListener。
 */
public class TopicCircleMessageAdapter extends TopicCircleChatAdapter {
    private boolean showName;
    private MessageItemCallbacks.MessageItemListener itemListener;

    public TopicCircleMessageAdapter(Activity activity, String openId) {
        super(activity, openId);
        messageActionListener = new MessageActionListener() {
            @Override
            public void onContentClick(MessageBean message, View view, View content) {
                if (itemListener != null) itemListener.onLongClick(message, view, content);
            }

            @Override
            public void onAvatarClick(MessageBean message, View view) {
                if (itemListener != null) itemListener.onContentClick(message, view);
            }

            @Override
            public void onMediaClick(List<MediaBean> medias, int pos) {
                if (itemListener != null) itemListener.onImagesClick(medias, pos);
            }

            @Override
            public void onMessageIndexClick(MessageBean message, int pos) {
            }

            @Override
            public void onMessageClick(MessageBean message) {
                if (itemListener != null) itemListener.onAvatarClick(message);
            }

            @Override
            public void onMessageLongClick(MessageBean message) {
                if (itemListener != null) itemListener.onFileClick(message, null);
            }

            @Override
            public void onNameClick(MessageBean message, String name, View tvName) {
                if (itemListener != null) itemListener.onTagClick(message, name, tvName);
            }

            @Override
            public void onRetryClick(MessageBean message, View retryView) {
                if (itemListener != null) itemListener.onRetryClick(message);
            }
        };
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
        notifyDataSetChanged();
    }

    public boolean isShowName() {
        return showName;
    }

    public void setItemListener(MessageItemCallbacks.MessageItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** Replaces the list with a copy of data. */
    public void setData(List<MessageBean> data) {
        setData(data == null ? new ArrayList<>() : new ArrayList<>(data), false, null);
    }

    /** Appends a further page at the end. */
    public void addData(List<MessageBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = messages.size();
        messages.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<MessageBean> getData() {
        return messages;
    }
}
