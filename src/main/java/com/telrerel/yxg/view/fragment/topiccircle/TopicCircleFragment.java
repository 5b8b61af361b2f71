package com.telrerel.yxg.view.fragment.topiccircle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.view.adapter.topiccircle.GroupChatAdapter;

import java.util.List;

/**
 * 投顾圈（群聊）的弹窗版：只读的消息列表。进入时加入房间，收到的登录消息、历史消息、新消息和点赞
 * 依次进入 GroupChatAdapter；离开时退出房间。全屏版是 TopicCircleActivity。
 */
public class TopicCircleFragment extends Fragment implements ChatRoomCallback {
    private static final String APP_CODE = "app_code";
    private static final String ROOM_CODE = "room_code";
    private static final String TITLE = "title";
    private static final String XG_BEAN = "xg_bean";
    private static final String SHOW_INPUT = "show_input";
    private static final String TRACE_ID = "trace_id";

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private GroupChatAdapter adapter;
    private String messageTraceId;

    public static TopicCircleFragment getInstance(int appCode, String roomCode, String title, YxgInfo xgBean,
                                                  boolean showInput, String messageTraceId) {
        TopicCircleFragment fragment = new TopicCircleFragment();
        Bundle args = new Bundle();
        args.putInt(APP_CODE, appCode);
        args.putString(ROOM_CODE, roomCode);
        args.putString(TITLE, title);
        if (xgBean != null) {
            args.putSerializable(XG_BEAN, xgBean);
        }
        args.putBoolean(SHOW_INPUT, showInput);
        args.putString(TRACE_ID, messageTraceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        messageTraceId = args.getString(TRACE_ID);
        String openId = UserConfig.getInstance().getUser() == null ? "" : UserConfig.getInstance().getUser().getOpenId();
        adapter = new GroupChatAdapter(requireActivity(), openId);
        recyclerView.setAdapter(adapter);
        QuoteSocketManager.SingletonHolder.getInstance().getCache()
                .attach(this, new SubscriptionRequest(this, args.getString(ROOM_CODE), args.getInt(APP_CODE)));
    }

    @Override
    public void onDestroyView() {
        QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);
        super.onDestroyView();
    }

    /**
     * The first message visible at the top of the list, or null when the list is empty.
     */
    public MessageBean getTopMessage() {
        if (adapter == null || adapter.messages == null || adapter.messages.isEmpty()) {
            return null;
        }
        int position = layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
        if (position < 0 || position >= adapter.messages.size()) {
            position = 0;
        }
        return adapter.messages.get(position);
    }

    /** Closes the hosting dialog screen. */
    public void onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void scrollToEnd() {
        if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean data) {
        if (adapter == null || data == null || data.getMessages() == null) {
            return;
        }
        String title = getArguments() == null ? "" : getArguments().getString(TITLE);
        adapter.setData(data.getMessages(), false, title);
        // Opens at the message the dialog was started for, else at the newest one.
        List<MessageBean> messages = adapter.messages;
        for (int i = 0; messageTraceId != null && i < messages.size(); i++) {
            if (messageTraceId.equals(messages.get(i).getTraceId())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
        scrollToEnd();
    }

    @Override
    public void onSendMessageSuccessResult(MessageBean data) {
        if (adapter != null && data != null) {
            adapter.addMessage(data);
            scrollToEnd();
        }
    }

    @Override
    public void onReceiveNewMessageResult(MessageBean data) {
        if (adapter != null && data != null) {
            adapter.addMessage(data);
            scrollToEnd();
        }
    }

    @Override
    public void onReceiveHistoryMessageResult(List<MessageBean> data) {
        if (adapter != null && data != null && !data.isEmpty()) {
            adapter.prependMessages(data, false);
        }
    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean data) {
        if (adapter != null) {
            adapter.updateVote(data);
        }
    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean data) {
        if (adapter != null) {
            adapter.updateVote(data);
        }
    }

    @Override
    public void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> data) {
    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage data) {
    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend data) {
    }

    @Override
    public void onErrorResult(int code, String... msg) {
    }

    @Override
    public void onNoData() {
    }
}
