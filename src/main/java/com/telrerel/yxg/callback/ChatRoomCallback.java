package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import java.util.List;

/**
 * 聊天室回调接口
 * 处理聊天室的各种操作回调，包括发送消息、投票、评价等功能
 */
public interface ChatRoomCallback {

    /**
     * 发送消息成功回调
     * 
     * @param data 发送的消息数据
     */
    void onSendMessageSuccessResult(MessageBean data);

    /**
     * 发送投票消息成功回调
     * 
     * @param data 发送的投票数据
     */
    void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean data);

    /**
     * 接收历史消息回调
     * 
     * @param data 历史消息列表
     */
    void onReceiveHistoryMessageResult(List<MessageBean> data);

    /**
     * 接收新消息回调
     * 
     * @param data 新消息内容
     */
    void onReceiveNewMessageResult(MessageBean data);

    /**
     * 接收新投票消息回调
     * 
     * @param data 新投票内容
     */
    void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean data);

    /**
     * 获取成员列表回调
     * 
     * @param data 成员列表数据
     */
    void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> data);

    /**
     * 登录聊天室成功回调
     * 
     * @param data 登录响应数据
     */
    void onLoginRoomSuccessResult(ChatLoginResponse.DataBean data);

    /**
     * 评价消息回调
     * 
     * @param data 评价消息内容
     */
    void onEvaluateMessageResult(EvaluateMessage data);

    /**
     * 评价消息发送成功回调
     * 
     * @param data 发送的评价数据
     */
    void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend data);

    /**
     * 错误结果回调
     * 
     * @param code 错误码
     * @param msg 错误消息
     */
    void onErrorResult(int code, String... msg);

    /**
     * 无数据回调
     */
    void onNoData();
}
