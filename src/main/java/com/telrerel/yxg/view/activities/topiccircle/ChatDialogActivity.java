/*
 * Shows a chat in a dialog-style activity whose content area is seven tenths of the screen height,
 * holding either a private work chat fragment or a topic circle fragment. start() packs the launch
 * values into extras, and initView sizes the layout, then initData reads those extras, picks and
 * adds one fragment, and initListener wires the back, expand and outside taps. Expanding opens the
 * matching full-screen activity with the same values and then dismisses this one. Back presses go
 * only to whichever fragment was created.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.screen.StatusBarUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.ChatDialogBinding;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.YxgInfo;
import com.telrerel.yxg.view.fragment.topiccircle.PrivateWorkChatFragment;
import com.telrerel.yxg.view.fragment.topiccircle.TopicCircleFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.yxg.zms.prod.R;

public class ChatDialogActivity extends PermissionCheckerActivity<ChatDialogBinding> {
    /**
     * Its key string is "roomId", the same as RoomId, so both names address the same extra.
     */
    public static final String InBoxId = "roomId";
    /**
     * 传递空间id参数和房间号码
     */
    public static final String RoomId = "roomId";
    public static final String AppCode = "appCode";
    public static final String OpenId = "toOpenId";
    public static final String ZiYuanId = "toZiYuanId";
    public static final String QyUserId = "toQyUserId";
    private String roomCode;
    private String titleName;
    private int inboxId;
    /**
     * 控制是否切换不同的工作聊天，公众号聊天（专栏）
     */
    private int appcode;
    /**
     * Set in initData from the app code; it decides which fragment is built and which activity the
     * expand button opens.
     */
    private boolean isPrivateChat = false;
    private PrivateWorkChatFragment privateWorkChatFragment;
    private TopicCircleFragment topicCircleFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String toQyUserId;
    private String toOpenId;
    private String toZiYuanId;
    private static final String NEED_BUY = "9000";
    private String messageTraceId;


    /**
     * Writes extras under the literal keys that initData reads back; with a null context nothing
     * is launched.
     */
    public static void start(Context context, int inboxId, String roomCode, int appcode, YxgInfo
            yxgInfo, String titleName, String messageTraceId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("box_id", inboxId);
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", appcode);
        if (yxgInfo != null) {
            bundle.putSerializable("xg_bean", yxgInfo);
        }
        // Title and trace id are only put when non-empty, so initData reads them as null
        // otherwise.
        if (!StringUtils.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }
        if (!StringUtils.isEmpty(messageTraceId)) {
            bundle.putString("ROOM_TRACEID", messageTraceId);
        }
        context.startActivity(intent.putExtras(bundle));

    }

    @Override
    protected void initView(ChatDialogBinding activity) {
        ViewGroup.LayoutParams param = mbind.contentLayout.getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. a 2340 px screen gives 2340 *
        // 7 = 16380, then / 10 = 1638 px.
        param.height = StatusBarUtils.getScreenHeight() * 7 / 10;
        mbind.contentLayout.setLayoutParams(param);
        // initData must run before initListener, because the listeners read the fields it fills.
        initData();
        initListener();

    }

    private void initData() {
        appcode = getIntent().getIntExtra("app_code", 0);
        roomCode = getIntent().getStringExtra("room_id");
        titleName = getIntent().getStringExtra("title_name");
        inboxId = getIntent().getIntExtra("box_id", 0);
        // start() never sets these three keys, so they are null for a launch that goes through it.
        toQyUserId = getIntent().getStringExtra(QyUserId);
        toOpenId = getIntent().getStringExtra(OpenId);
        toZiYuanId = getIntent().getStringExtra(ZiYuanId);
        messageTraceId = getIntent().getStringExtra("ROOM_TRACEID");
        mbind.titleView.setText(titleName);

        // Only app code 31 selects the private chat; every other value, including the default 0,
        // shows the topic circle.
        isPrivateChat = appcode == 31;
        // When launched through start(), neither of these keys is set, so the launch app code and
        // inbox id are what reach the private chat fragment.
        int appCode = getIntent().getIntExtra(AppCode, appcode);
        int roomId = getIntent().getIntExtra(RoomId, inboxId);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (isPrivateChat) {
            // Receives the values resolved just above, not the appcode and inboxId fields, so
            // extras under "appCode" or "roomId" take precedence.
            privateWorkChatFragment = PrivateWorkChatFragment.getInstance(toQyUserId, toOpenId, toZiYuanId, roomCode, appCode, roomId, false);
            fragmentTransaction.add(R.id.lyContent, privateWorkChatFragment);

        } else {
            topicCircleFragment = TopicCircleFragment.getInstance(appcode, roomCode, titleName, null, false, messageTraceId);
            fragmentTransaction.add(R.id.lyContent, topicCircleFragment);

        }
        // Allows the commit even after the state has been saved; the add is then lost if the
        // activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void initListener() {
        mbind.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mbind.expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPrivateChat) {
                    jumpPrivateChat(ChatDialogActivity.this, toQyUserId, toOpenId, toZiYuanId, appcode, inboxId, roomCode);
                } else {
                    // Refreshes the trace id from the topmost loaded message, so the full-screen
                    // view opens at the same position.
                    messageTraceId = getTopMessageTraId();
                    jumpTopicChat(ChatDialogActivity.this, inboxId, roomCode, appcode, titleName, messageTraceId);
                }
                // Dismisses this dialog after the new activity is launched; onBackPressed here
                // forwards to the fragment.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mbind.outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 获取当前最顶部的messageTraceId
     */
    private String getTopMessageTraId(){
        // Falls back to the launch trace id when no topic fragment exists or it has no top
        // message.
        if(topicCircleFragment==null){
            return messageTraceId;
        }
        MessageBean topMessage = topicCircleFragment.getTopMessage();
        if(EmptyCheckUtil.isEmpty(topMessage)){
            return messageTraceId;
        }else{
            return topMessage.getTraceId();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // initData creates only one of the two fragments, so only one of these calls runs;
        // super.onBackPressed is not called here.
        if (privateWorkChatFragment != null) {
            privateWorkChatFragment.onBackPressed();
        }
        if (topicCircleFragment != null) {
            topicCircleFragment.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_chat_dialog;
    }


    public void jumpPrivateChat(Activity context, String toQyUserId, String toOpenId, String toZiyuanId, int appCode, int inboxId, String roomId) {

        Intent intent = new Intent(context, PrivateWorkChatActivity.class);
        // With SINGLE_TOP, an instance of the target already on top of the task is reused and
        // receives the intent through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        //传递参数，用户id
        bundle.putString("toQyUserId", toQyUserId);
        bundle.putString("toOpenId", toOpenId);
        bundle.putString("toZiYuanId", toZiyuanId);
        bundle.putInt("appCode", appCode);
        // The inbox id uses the target activity's own key constant, while the other values use
        // literal keys.
        bundle.putInt(PrivateWorkChatActivity.InBoxId, inboxId);
        bundle.putString("roomId", roomId);
        bundle.putInt("appCode", appCode);
        context.startActivity(intent.putExtras(bundle));
        // Called on this activity, so the new screen slides in from the bottom with no exit
        // animation.
        overridePendingTransition(R.anim.in_bottom, 0);

    }

    /**
     * Uses the same keys as start(), with the title and trace id again added only when non-empty.
     */
    public void jumpTopicChat(Context context, int inboxId, String roomCode, int appcode, String titleName, String messageTraceId) {

        Intent intent = new Intent(context, TopicCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("box_id", inboxId);
        bundle.putString("room_id", roomCode);
        bundle.putInt("app_code", appcode);
        if (!StringUtils.isEmpty(titleName)) {
            bundle.putString("title_name", titleName);
        }
        if (!EmptyCheckUtil.isEmpty(messageTraceId)) {
            bundle.putString("ROOM_TRACEID", messageTraceId);
        }
        context.startActivity(intent.putExtras(bundle));
        overridePendingTransition(R.anim.in_bottom, 0);
    }
}
