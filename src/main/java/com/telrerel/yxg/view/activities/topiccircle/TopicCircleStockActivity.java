/*
 * Shows the message feed for one stock inside a room, using the stock code, stock name and room
 * code from the launching intent. MessageViewModel supplies pages of messages. The shared
 * isRefresh flag, set by the refresh-layout callbacks, decides whether the adapter replaces its
 * data or prepends the page. A message click looks up a person card that opens a teacher dialog.
 * Emoji taps send votes through CommentViewModel, whose result is patched into the matching row.
 * Retry clicks fetch details that getKGSJiepanResult opens in the detail screen.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.KgsJiepanCallback;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.databinding.TitleStatusBinding;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.AllTopicCircleAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.MessageListAdapter;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleChatAdapter2;
import com.telrerel.yxg.comment.CommentViewModel;
import com.telrerel.yxg.viewmodel2.MessageViewModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicCircleStockActivity extends PermissionCheckerActivity<TitleStatusBinding> implements KgsJiepanCallback {

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_circle_stock;
    }

    private MessageViewModel topicCircleModel;
    private CommentViewModel replyCommentModel;


    private String stockCode;
    private String stockName;
    private String roomCode;
    /**
     * Extra keys, written by start and read back in initView.
     */
    private static final String STOCK_CODE = "stock_code";
    private static final String STOCK_NAME = "stock_name";
    private static final String ROOM_CODE = "room_code";

    /**
     * The extras are read first because the title bar and the loads depend on them. The adapter is
     * created before initData because initData's observers write into topicStockAdapter.
     */
    @Override
    protected void initView(TitleStatusBinding binding) {
        stockCode = getIntent().getStringExtra(STOCK_CODE);
        stockName = getIntent().getStringExtra(STOCK_NAME);
        roomCode = getIntent().getStringExtra(ROOM_CODE);
        initTitleBar();
        initRecycleView();
        initData();
    }

    private void initTitleBar() {
        mbind.backIv.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mbind.stockNameTv.setText(stockName);
        // The displayed code goes through AllTopicCircleAdapter.stripDecimals and is not shown
        // raw.
        mbind.stockCodeTv.setText(AllTopicCircleAdapter.stripDecimals(stockCode));
    }

    private void initData() {
        topicCircleModel = new ViewModelProvider(this).get(MessageViewModel.class);
        topicCircleModel.personCardInfo.observe(this, bean -> {
            // A card without a user is ignored, so no dialog opens.
            if (bean.getUser() == null) {
                return;
            }
            showTeacherDialog(bean.getUser());
        });
        topicCircleModel.stockShowMessages.observe(this, list -> {
            // An empty page during a refresh switches the status view to state 3. An empty page
            // during load-more falls through instead, showing success and prepending nothing.
            if (StringUtils2.isEmpty(list) && isRefresh) {
                mbind.statusView.showState(3);
                return;
            }
            mbind.statusView.showSuccess();
            if (isRefresh) {
                topicStockAdapter.setData(list, false, stockName);

            } else {
                // Load-more pages go in through prependMessages rather than being appended.
                topicStockAdapter.prependMessages(list, false);
            }
        });
        // The first load uses cursor 0 and passes the status view. Later loads from the refresh
        // layout pass null for it.
        topicCircleModel.loadStockShowMessages(0, stockCode, roomCode, mbind.refreshLayout, mbind.statusView);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        replyCommentModel.voteResult.observe(this, bean -> {
            // Finds the row whose message id matches by linear search, copies the voted flag and
            // up-count into it, and rebinds only that row with payload 1. A null result or no
            // match changes nothing.
            int position = -1;
            if (bean != null) {
                MessageListAdapter adapter = topicStockAdapter;
                for (int i = 0; i < adapter.messages.size(); i++) {
                    MessageBean messageBean = adapter.messages.get(i);
                    if (messageBean.getId() == bean.getMessageId()) {
                        messageBean.setVoted(bean.isVoted());
                        messageBean.setTotalUp(bean.getTotalUp());
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    adapter.notifyItemChanged(position, 1);
                }

            }
        });
    }

    private void showTeacherDialog(UserBean user) {
        // The dialog carries the room code as teacherCode. Its callbacks route to the teacher
        // topic screen with a SenderBean built from the user, to the teacher home page, or to a
        // private chat with this activity as the context.
        TeacherInfoDialog teacherInfoDialog = TeacherInfoDialog.create(this);
        teacherInfoDialog.teacherCode = roomCode;
        teacherInfoDialog.showTeacherInfo(user, new ShareCallback() {
            @Override
            public void openShareDialog(Context context, String code) {
                SenderBean senderBean = new SenderBean();
                senderBean.setName(user.getRealName());
                senderBean.setQyUserId(user.getQyUserId());
                senderBean.setUserId(user.getUserId());
                TopicCircleTeacherActivity.start(context, senderBean, code);
            }

            @Override
            public void openShareDialogWithTitle(Context context, String name, String qyUserId) {
                TeacherHomeActivity.startActivitys(context, name, qyUserId);
            }

            @Override
            public void shareContent(String companyId, String openId) {
                PrivateWorkChatActivity.startPrivateWorkChat(TopicCircleStockActivity.this, openId, companyId, null, 31);
            }
        });
    }

    public static void start(Context context, String stockCode, String stockName, String roomCode) {
        // A null context is ignored.
        if (context == null) {
            return;
        }
        Intent tt = new Intent(context, TopicCircleStockActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(STOCK_CODE, stockCode);
        bundle.putString(STOCK_NAME, stockName);
        bundle.putString(ROOM_CODE, roomCode);
        context.startActivity(tt.putExtras(bundle));
    }

    private LinearLayoutManager layoutManager;

    private void initRecycleView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        topicStockAdapter = new TopicCircleChatAdapter2(this);
        mbind.recyclerView.setAdapter(topicStockAdapter);
        // Automatic load-more is off, so older pages load only on an explicit pull.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The id of the last message in the adapter is the cursor for the next page. The
                // spinner is finished before the request is made. With an empty adapter no request
                // is sent, and the flag is still left false.
                isRefresh = false;
                MessageBean last = null;
                MessageListAdapter adapter = topicStockAdapter;
                if (adapter.messages.size() > 0) {
                    last = adapter.messages.get(adapter.messages.size() - 1);
                }
                mbind.refreshLayout.finishLoadmore();
                if (last != null) {
                    topicCircleModel.loadStockShowMessages(last.getId(), stockCode, roomCode, mbind.refreshLayout, null);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the cursor to 0, and the page that arrives replaces the adapter
                // data.
                isRefresh = true;
                mbind.refreshLayout.finishRefresh();
                topicCircleModel.loadStockShowMessages(0, stockCode, roomCode, mbind.refreshLayout, null);
            }
        });
        topicStockAdapter.messageActionListener = new MessageListAdapter.MessageActionListener() {
            @Override
            public void onMessageClick(MessageBean messageBean) {
                String openId = messageBean.getSender().getOpenId();
                messageBean.getSender().getQyUserId();
                // Only the sender's open id is passed. The card arrives later through the
                // personCardInfo observer.
                topicCircleModel.loadPersonCard("", openId, true);
            }

            @Override
            public void onMessageIndexClick(MessageBean bean, int position) {

            }

            @Override
            public void onMessageLongClick(MessageBean bean) {

            }

            @Override
            public void onAvatarClick(MessageBean bean, View view) {

            }

            @Override
            public void onNameClick(MessageBean messageBean, String emoji, View view) {
                int index = 1;
                boolean hasElemojiVoted = false;
                if (!StringUtils.isEmpty(messageBean.getEmojiListVOList()) && !StringUtils.isEmpty(emoji)) {
                    for (int i = 0; i < messageBean.getEmojiListVOList().size(); i++) {
                        MessageBean.EmojiListVO emojiListVO = messageBean.getEmojiListVOList().get(i);
                        if (emojiListVO.getVoted() && emoji.equals(emojiListVO.getEmojiName())) {
                            return;
                        }
                        if (emojiListVO.getVoted() && !emoji.equals(emojiListVO.getEmojiName())) {
                            hasElemojiVoted = true;
                            break;
                        }
                    }

                }
                if (!StringUtils.isEmpty(emoji)) {
                    index = hasElemojiVoted ? 2 : 1;
                } else {
                    index = -1;
                }
                replyCommentModel.voteMessage(messageBean.getTraceId(), emoji, index, view);

            }

            @Override
            public void onContentClick(MessageBean bean, View view, View onceClickView) {

            }

            @Override
            public void onRetryClick(MessageBean messageBean, View view) {
                // The trace id is sent as a string, and this activity is passed as the
                // KgsJiepanCallback that receives the result.
                topicCircleModel.loadKgsJiepan("" + messageBean.getTraceId(), TopicCircleStockActivity.this, TopicCircleStockActivity.this);
            }

            @Override
            public void onMediaClick(List<MediaBean> medias, int position) {
                // Collects the media URLs in list order so that position still points at the
                // tapped image in the viewer.
                String[] urls = new String[medias.size()];
                for (int i = 0; i < medias.size(); i++) {
                    MediaBean mediaBean = medias.get(i);
                    urls[i] = mediaBean.getMediaUrl();
                }
                ImageViewActivity.startImageActivity(TopicCircleStockActivity.this, urls, position);
            }
        };
    }

    private TopicCircleChatAdapter2 topicStockAdapter;
    /**
     * Starts true so that the first page is treated as a refresh.
     */
    private boolean isRefresh = true;

    @Override
    public void getKGSJiepanResult(List<GeneralDetailsBean> allTnergyDetails) {
        // An empty or missing result is ignored, and only the first entry is opened.
        if (StringUtils2.isEmpty(allTnergyDetails)) {
            return;
        }
        TopicCircleDetailMessageActivity.start(TopicCircleStockActivity.this, allTnergyDetails.get(0));

    }
}
