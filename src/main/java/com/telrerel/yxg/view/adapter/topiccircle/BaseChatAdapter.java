package com.telrerel.yxg.view.adapter.topiccircle;

import android.app.Activity;
import android.view.View;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表的基类：沿用 TopicCircleChatAdapter 的条目，把条目事件转给 MessageItemListener，
 * 并提供按整表读写消息的方法。
 */
public abstract class BaseChatAdapter extends TopicCircleChatAdapter {

    public interface MessageItemListener {
        void onImagesClick(List<MediaBean> images, int position);

        void onAvatarClick(MessageBean message);

        /** Tap on an article or video message. */
        void onMediaClick(MessageBean message, View anchor);

        void onExtraClick(MessageBean message, View anchor);

        /** Long press: view is the pressed view, v the bubble background (may be null). */
        void onLongClick(MessageBean message, View view, View v);

        void onRetryClick(MessageBean message);

        void onDeleteClick(MessageBean message);

        /** An evaluation choice on an evaluation message; position is the chosen score. */
        void onVoteSelect(MessageBean message, View anchor, int position, int id);

        void onTextClick(MessageBean message, String targetId, View source);

        /** Tap on a file (pdf) message. */
        void onFileClick(MessageBean message, View view);

        void onRelationClick(MessageBean.RelationMsg relationMsg, View view);
    }

    private MessageItemListener itemListener;

    public BaseChatAdapter(Activity activity, String openId) {
        super(activity, openId);
        messageActionListener = new MessageActionListener() {
            @Override
            public void onContentClick(MessageBean message, View view, View content) {
                if (itemListener != null) itemListener.onLongClick(message, view, content);
            }

            @Override
            public void onAvatarClick(MessageBean message, View view) {
                if (itemListener != null) itemListener.onMediaClick(message, view);
            }

            @Override
            public void onMediaClick(List<MediaBean> medias, int pos) {
                if (itemListener != null) itemListener.onImagesClick(medias, pos);
            }

            @Override
            public void onMessageIndexClick(MessageBean message, int pos) {
                if (itemListener != null) itemListener.onVoteSelect(message, null, pos, message.getId());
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
                if (itemListener != null) itemListener.onTextClick(message, name, tvName);
            }

            @Override
            public void onRetryClick(MessageBean message, View retryView) {
                if (itemListener != null) itemListener.onRetryClick(message);
            }
        };
    }

    public void setOnMessageItemListener(MessageItemListener listener) {
        this.itemListener = listener;
    }

    /** The live list shown; changes to it need a notify call. */
    public List<MessageBean> getMessages() {
        return messages;
    }

    /** Shows a copy of the given list, oldest first. */
    public void setMessages(List<MessageBean> list) {
        setData(list == null ? new ArrayList<>() : new ArrayList<>(list), false, null);
    }

    /**
     * Older messages from a history page go to the head; ones already shown (same traceId) are
     * skipped.
     */
    public void addHistoryMessages(List<MessageBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<MessageBean> fresh = new ArrayList<>();
        for (MessageBean bean : list) {
            if (!containsMessage(bean)) {
                fresh.add(bean);
            }
        }
        if (!fresh.isEmpty()) {
            prependMessages(fresh, false);
        }
    }
}
