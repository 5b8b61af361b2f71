package com.telrerel.yxg.view.adapter.topiccircle;

import android.view.View;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.MediaBean;

import java.util.List;

/**
 * 消息条目的回调（搜索结果等列表使用）。
 */
public final class MessageItemCallbacks {

    private MessageItemCallbacks() {
    }

    public interface MessageItemListener {
        void onReadClick(MessageBean bean);

        /** Tap on an article or video message. */
        void onContentClick(MessageBean bean, View contentView);

        void onRetryClick(MessageBean bean);

        void onReplyClick(MessageBean bean, View view);

        void onImagesClick(List<MediaBean> images, int pos);

        void onStatusClick(MessageBean bean, View view, int positionIndex, int itemCount);

        void onAvatarClick(MessageBean bean);

        /** Long press on a message: contentView is the pressed view, nameView the bubble. */
        void onLongClick(MessageBean bean, View contentView, View nameView);

        void onRelationClick(MessageBean.RelationMsg msgBean, View contentView);

        /** Tap on a file (pdf) message. */
        void onFileClick(MessageBean bean, View contentView);

        void onTagClick(MessageBean bean, String viewText, View contentView);
    }
}
