/*
 * Lets the user search one topic circle room's messages by keyword, optionally limited to one
 * teacher, and page through the results. The room code, talk flag, title and teacher list arrive
 * as Intent extras. The search button sends keyword, room, teacher id and page to
 * TopicCircleViewModel, and the observed search result fills TopicCircleMessageAdapter and
 * advances the page counter. Refresh and load more reuse the stored keyword and teacher id. Item
 * taps open images, files or a teacher home page, and a long press opens MessageOperateWindow,
 * whose copy, report and quote actions return through ChatMessageCallback.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.check.ListUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.account.UserManager;
import com.telrerel.yxg.databinding.ActivityTopicCircleSearchBinding;
import com.telrerel.yxg.listener.ChatMessageCallback;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.analytics.SensorsTracker;
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.MediaBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.TopicCircleSearchBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.person.ComplaintActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.MessageItemCallbacks;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleMessageAdapter;
import com.telrerel.yxg.view.widget.popup.MessageOperateWindow;
import com.telrerel.yxg.view.widget.watermark.ToastBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

import java.util.HashMap;
import java.util.List;

public class TopicCircleSearchActivity extends PermissionCheckerActivity<ActivityTopicCircleSearchBinding> implements ChatMessageCallback {
    /**
     * Next page number to request: reset to 1 by a new search or a refresh, and raised by one
     * after each non-empty result.
     */
    private int page = 1;
    /**
     * Teacher filter sent with every search; it stays 0 until a search is run with a teacher
     * chosen in the dialog.
     */
    private int userId;
    /**
     * kw holds the trimmed keyword of the last search button press, so refresh and load more keep
     * searching that keyword even if the input has changed since.
     */
    private String roomCode, kw;
    private boolean isCanTalk;
    private TopicCircleViewModel topicCircleModel;
    private LinearLayoutManager layoutManager;
    private TopicCircleMessageAdapter teacherAdapter;
    /**
     * Messages from the latest result that got past the empty first-page check; load more reads
     * its size to decide whether another page may exist.
     */
    private List<MessageBean> newMessageList;
    private List<ChatRoomUserResponse.TeacherBean> memberBeanList;
    /**
     * Teacher last picked in the selection dialog, or null if none was picked; read when the
     * search button is pressed and when the dialog reopens.
     */
    private ChatRoomUserResponse.TeacherBean teacherInfoBean;
    private MessageOperateWindow operateFloatingWindow;
    private TeacherSelectDialog teacherSelectDialog;
    private String roomTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_search;
    }

    @Override
    protected void initView(ActivityTopicCircleSearchBinding binding) {
        // Reads the room settings and the serialized teacher list from the launching Intent;
        // memberBeanList stays null when the extra or its teacher list is empty, which later
        // disables the selection dialog.
        roomCode = getIntent().getStringExtra("room_code");
        isCanTalk = getIntent().getBooleanExtra("room_talk", false);
        roomTitle = getIntent().getStringExtra("title");
        ChatRoomUserResponse chatRoomUserResponses = (ChatRoomUserResponse) getIntent().getSerializableExtra("teacher_info");
        if (!EmptyCheckUtil.isEmpty(chatRoomUserResponses) && !EmptyCheckUtil.isEmpty(chatRoomUserResponses.getTeacherList())) {
            memberBeanList = chatRoomUserResponses.getTeacherList();
        }
        initTitleBar();
        // The adapter is built before initData so that teacherAdapter already exists when the
        // result observer and the refresh listeners use it.
        initRecycleView();
        initData();
        initEvent();
        // Runs after memberBeanList is read from the Intent, so the placeholder lands at the head
        // of that list.
        addTeacherList();
    }

    /**
     * 添加不限老师列表
     */
    private void addTeacherList() {
        // The placeholder carries user ID 0, the same value showSelectDialog marks as selected
        // when no teacher was picked, so picking it clears the teacher filter on the next search.
        ChatRoomUserResponse.TeacherBean teacherBean = new ChatRoomUserResponse.TeacherBean();
        ChatRoomUserResponse.TeacherBean.MemberInfoBean clubUserBean = new ChatRoomUserResponse.TeacherBean.MemberInfoBean();
        clubUserBean.setName("不限老师");
        teacherBean.setMember(clubUserBean);
        teacherBean.setUserId(0);
        if (memberBeanList != null) {
            memberBeanList.add(0, teacherBean);
        }
    }

    private void initTitleBar() {
        mbind.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsTracker.getInstance().setIgnoreViewClick(v);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        topicCircleModel = new ViewModelProvider(this).get(TopicCircleViewModel.class);
        operateFloatingWindow = new MessageOperateWindow(this);
        // Both gestures stay off until a search returns a non-empty first page, so there is
        // nothing to refresh or extend before then.
        mbind.refreshLayout.setEnableRefresh(false);
        mbind.refreshLayout.setEnableLoadmore(false);

        topicCircleModel.getSearchResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSearchResult((TopicCircleSearchBean) o);
            }

            private void handleSearchResult(TopicCircleSearchBean bean) {
                // Ends whichever gesture started this request, whether refresh or load more.
                mbind.refreshLayout.finishRefresh();
                mbind.refreshLayout.finishLoadmore();
                List<MessageBean> messageBeans = getMessageList(bean);
                // Page 1 replaces the adapter contents and later pages append; e.g. the first
                // search runs at page 1, sets the data and moves page to 2, and the next load more
                // appends page 2 and moves page to 3.
                if (messageBeans != null && page == 1) {
                    teacherAdapter.setData(messageBeans);
                }
                if (!ListUtils.isEmpty(messageBeans) && messageBeans.size() > 0 && page != 1) {
                    teacherAdapter.addData(messageBeans);
                }

                // An empty first page shows the empty layout and stops here, so newMessageList and
                // page keep their values from before.
                if (ListUtils.isEmpty(messageBeans) && page == 1) {
                    mbind.emptyLayout.setVisibility(View.VISIBLE);
                    mbind.refreshLayout.setEnableRefresh(false);
                    mbind.refreshLayout.setEnableLoadmore(false);
                    return;
                } else {
                    mbind.emptyLayout.setVisibility(View.GONE);
                    mbind.refreshLayout.setEnableRefresh(true);
                    mbind.refreshLayout.setEnableLoadmore(true);
                }
                newMessageList = messageBeans;
                if (!ListUtils.isEmpty(messageBeans) && messageBeans.size() > 0) {
                    // Page only advances when messages arrived, so an empty later page leaves it
                    // unchanged while newMessageList becomes empty, and the next load more reports
                    // no more data.
                    page += 1;
                }
                // Clears any earlier no-more-data state so load more works again after a fresh
                // result.
                mbind.refreshLayout.resetNoMoreData();
            }
        });
        topicCircleModel.getPersonCardInfo().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handlePersonCardInfo((PersonCardInfoHBean) o);
            }

            private void handlePersonCardInfo(PersonCardInfoHBean bean) {
                // Reply to requestPersonCard from onAvatarClick; the teacher home page opens only
                // when the returned user has a non-empty qyUserId.
                UserBean personBean = bean.getUser();
                if (!EmptyCheckUtil.isEmpty(personBean) && !EmptyCheckUtil.isEmpty(personBean.getQyUserId())) {
                    TeacherHomeActivity.startActivitys(TopicCircleSearchActivity.this, personBean.getQyUserId());
                }
            }
        });
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载更多
                if (EmptyCheckUtil.isEmpty(teacherAdapter) || EmptyCheckUtil.isEmpty(teacherAdapter.getData())) {
                    return;
                }
                // A page of fewer than 10 messages is taken as the last one; e.g. a latest page of
                // 7 marks the list as finished without another request.
                if (!EmptyCheckUtil.isEmpty(newMessageList) && newMessageList.size() >= 10) {
                    topicCircleModel.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
                } else {
                    mbind.refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                if (EmptyCheckUtil.isEmpty(teacherAdapter) || EmptyCheckUtil.isEmpty(teacherAdapter.getData())) {
                    return;
                }
                // Refresh restarts from page 1 with the stored kw and userId, and the result
                // observer then replaces the adapter data.
                page = 1;
                topicCircleModel.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
            }
        });
    }

    private void initRecycleView() {
        // When a user is logged in, shows their user ID through ToastBuilder before the list is
        // set up.
        if (UserManager.getInstance().getUserInfo() != null) {
            ToastBuilder.getInstance()
                    .setText("ID:" + UserManager.getInstance().getUserInfo().getUserId())
                    .setTextColor(268435456)
                    .setTextSize(12.0F)
                    .show(this);
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the logged-in user's openId, or an empty string when no user info
        // exists.
        teacherAdapter = new TopicCircleMessageAdapter(this, UserManager.getInstance().getUserInfo() == null ? "" : UserManager.getInstance().getUserInfo().getOpenId());
        mbind.recyclerView.setAdapter(teacherAdapter);
        teacherAdapter.setShowName(true);
        teacherAdapter.setItemListener(new MessageItemCallbacks.MessageItemListener() {
            @Override
            public void onReadClick(MessageBean bean) {

            }

            @Override
            public void onContentClick(MessageBean bean, View contentView) {

            }

            @Override
            public void onRetryClick(MessageBean bean) {

            }

            @Override
            public void onReplyClick(MessageBean bean, View view) {

            }

            @Override
            public void onImagesClick(List<MediaBean> bean, int pos) {
                // Collects every media URL of the message so the viewer opens on the tapped image
                // at index pos.
                String[] urls = new String[bean.size()];
                for (int i = 0; i < bean.size(); i++) {
                    urls[i] = (bean.get(i).getMediaUrl());
                }
                ImageViewActivity.startImageActivity(TopicCircleSearchActivity.this, urls, pos);
            }

            @Override
            public void onStatusClick(MessageBean bean, View view, int positionIndex, int itemCount) {

            }

            @Override
            public void onAvatarClick(MessageBean bean) {
                String teacherOpenID = bean.getSender().getOpenId();
                // Only sends the request; the result opens TeacherHomeActivity through the
                // person-card observer in initData.
                topicCircleModel.requestPersonCard("", teacherOpenID, null);
            }

            @Override
            public void onLongClick(MessageBean bean, View contentView, View nameView) {
                if (operateFloatingWindow != null) {
                    // Passes this activity as the ChatMessageCallback, so the window's copy,
                    // report and quote actions come back to the onWindow methods below; isCanTalk
                    // is the room flag read from the Intent.
                    operateFloatingWindow.show(mbind.recyclerView, contentView, nameView, TopicCircleSearchActivity.this, bean, isCanTalk, false, null, false);
                }
            }


            @Override
            public void onRelationClick(MessageBean.RelationMsg msgBean, View contentView) {

            }

            @Override
            public void onFileClick(MessageBean bean, View contentView) {
                // Only the first media item of the message is opened, and only when its URL is
                // non-empty.
                List<MediaBean> mediaBeanList = bean.getMedias();
                if (ListUtils.isEmpty(mediaBeanList)) {
                    return;
                }
                MediaBean mediaBean = mediaBeanList.get(0);
                if (ListUtils.isEmpty(mediaBean)) {
                    return;
                }
                if (!StringUtils.isEmpty(mediaBean.getMediaUrl())) {
                    FileBrowserActivity.start(TopicCircleSearchActivity.this, mediaBean.getMediaUrl(), mediaBean.getMediaName());
                }

            }

            @Override
            public void onTagClick(MessageBean bean, String viewText, View contentView) {

            }
        });
    }

    private void initEvent() {
        // The button starts disabled and afterTextChanged enables it once the input holds any
        // text. Whitespace-only text also enables it, but the click trims it, so an empty keyword
        // is sent.
        mbind.searchButton.setEnabled(false);
        mbind.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mbind.searchClear.setVisibility(View.GONE);
                    mbind.searchButton.setEnabled(false);
                    mbind.searchButton.setTextColor(getResources().getColor(R.color.alp_60_white));
                } else {
                    mbind.searchButton.setEnabled(true);
                    mbind.searchButton.setTextColor(getResources().getColor(R.color.white));
                    mbind.searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mbind.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click with the room title before starting the search.
                SensorsTracker.getInstance().reportClick(view, roomTitle, "搜索");

                page = 1;
                kw = mbind.searchInput.getText().toString().trim();
                // The teacher filter is applied only when the search button is pressed; picking a
                // teacher in the dialog does not search by itself.
                if (!EmptyCheckUtil.isEmpty(teacherInfoBean)) {
                    userId = teacherInfoBean.getUserId();
                }
                // The result arrives through the search-result observer in initData, not as a
                // return value.
                topicCircleModel.searchMessages(kw, roomCode, userId, page, mbind.refreshLayout);
                Tool.hideKeyboard(TopicCircleSearchActivity.this);
                mbind.searchInput.clearFocus();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mbind.searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides this clear button and
                // disables the search button.
                mbind.searchInput.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mbind.teacherArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mbind.teacherName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 老师选择弹窗
     */
    private void showSelectDialog() {
        // Without a teacher list from the Intent the dialog is never shown.
        if (EmptyCheckUtil.isEmpty(memberBeanList)) {
            return;
        }
        // One dialog instance is created lazily and reused; the list, selection and listener are
        // set again on every opening.
        if (teacherSelectDialog == null) {
            teacherSelectDialog = new TeacherSelectDialog(TopicCircleSearchActivity.this);
        }
        teacherSelectDialog.setTeachers(memberBeanList);
        // Marks the current teacher as selected, or user ID 0, the placeholder added by
        // addTeacherList, when none was picked.
        if (!EmptyCheckUtil.isEmpty(teacherInfoBean)) {
            teacherSelectDialog.setSelectedUserId(teacherInfoBean.getUserId());
        } else {
            teacherSelectDialog.setSelectedUserId(0);
        }
        teacherSelectDialog.setListener(new TeacherSelectDialog.TeacherSelectListener() {
            @Override
            public void onTeacherSelected(View view, ChatRoomUserResponse.TeacherBean teacherBean) {
                // Only stores the choice and shows the name; the stored teacher's user ID is sent
                // with the next search button press.
                teacherInfoBean = teacherBean;
                mbind.teacherName.setText(teacherBean.getMember().getName());
            }

            @Override
            public void onExpand() {
                // The arrow icon follows the dialog state, pointing up while it is expanded and
                // down when it collapses.
                mbind.teacherArrow.setImageResource(R.mipmap.icon_top_grey_up);
            }

            @Override
            public void onCollapse() {
                mbind.teacherArrow.setImageResource(R.mipmap.icon_bottom_grey_down);
            }
        });
        teacherSelectDialog.show();
    }

    @Override
    public void onWindowStickClick(MessageBean messageBean, boolean isStickyEnabled, View v) {

    }

    @Override
    public void onWindowCopyClick(String copyString, View v) {
        // Reports the copy action with the room title, then puts the message text on the
        // clipboard.
        SensorsTracker.getInstance().reportClick(v, roomTitle, getResources().getString(R.string.str_copy_text));
        Tool.copyToClipboards(this, copyString);
    }

    @Override
    public void onWindowWithdrawClick(MessageBean messageBean, View v) {

    }

    @Override
    public void onWindowReportClick(String sourceId, String sourceContent, View v) {
        SensorsTracker.getInstance().reportClick(v, roomTitle, getResources().getString(R.string.str_chat_report));
        // Opens ComplaintActivity with the message id and content under the from_source_id and
        // from_source_content keys.
        Intent intent = new Intent(TopicCircleSearchActivity.this, ComplaintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("from_source_id", sourceId);
        bundle.putString("from_source_content", sourceContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onWindowQuoteClick(MessageBean messageBean, View v) {
        SensorsTracker.getInstance().reportClick(v, roomTitle, getResources().getString(R.string.str_chat_quote));
        // Returns the chosen message to the launching activity under message_info with RESULT_OK
        // and closes the search screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("message_info", messageBean);
        setResult(RESULT_OK, intent.putExtras(bundle));
        finish();
    }

    /**
     * Returns the result's message list after filling each message in place from the sender map,
     * or null when the bean or its data is empty.
     */
    private List<MessageBean> getMessageList(TopicCircleSearchBean searchBean) {
        if (!EmptyCheckUtil.isEmpty(searchBean) && !EmptyCheckUtil.isEmpty(searchBean.getData())) {
            List<MessageBean> messageBeanList = searchBean.getData().getMessages();
            getCompleteMessageList(messageBeanList, searchBean.getData().getSenderMap());
            return messageBeanList;
        }
        return null;
    }

    private void getCompleteMessageList(List<MessageBean> messageBeanList, HashMap<Integer, SenderBean> senderMap) {
        // When either the list or the sender map is empty, nothing is filled in, so media,
        // content, ids and senders all stay as received.
        if (EmptyCheckUtil.isEmpty(messageBeanList) || EmptyCheckUtil.isEmpty(senderMap)) {
            return;
        }
        for (MessageBean messageBean : messageBeanList) {
            if (!EmptyCheckUtil.isEmpty(messageBean.getMessageMediaVOS())) {
                messageBean.setMedias(messageBean.getMessageMediaVOS());
            }
            // Messages with kind ID 2 show their tips text as content.
            if (messageBean.getKindId() == 2) {
                messageBean.setContent(messageBean.getTips());
            }
            messageBean.setId(messageBean.getMsgId());
            // The sender is looked up by the message's user ID; a message with no matching entry
            // keeps its current sender.
            SenderBean senderBean = senderMap.get(messageBean.getUserId());
            if (senderBean != null) {
                messageBean.setSender(senderBean);
            }
        }
    }

}
