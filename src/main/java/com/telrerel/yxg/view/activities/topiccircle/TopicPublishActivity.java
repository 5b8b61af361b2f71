/*
 * Composes a topic post of text plus up to MAXNUM images and sends it through the chat socket
 * cache for a room. start packs the title, room, app code and mark flag into extras; initView
 * reads them, sets up the PublishTGKeyboard with an emoji fragment, attaches this activity to the
 * socket cache and registers camera and album result callbacks. Publishing with images compresses
 * them and uploads them through qiNiuModel, whose callback then sends the images together with the
 * text; without images only the trimmed text is sent. The socket callbacks close the loading
 * dialog: success clears the text and finishes after 500 ms, while an error re-enables publishing.
 * selectList is shared by the adapter, the result callbacks, refreshBtn and startPublishing.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.result.RequestCode;
import com.telrerel.lib_common.util.result.ResultCallback;
import com.telrerel.lib_common.util.result.ResultCallbackManager;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityTopicCirclePublishBinding;
import com.telrerel.yxg.callback.QiniuUploadCallback;
import com.telrerel.yxg.callback.ChatRoomCallback;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.QiniuTokenResponse;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.network.chat.QuoteSocketManager;
import com.telrerel.yxg.utils.manager.QNManager;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.adapter.topiccircle.ImageGridAdapter;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;
import com.telrerel.yxg.view.widget.layoutmanager.FullyGridLayoutManager;
import com.telrerel.yxg.view.widget.topiccircle.PublishTGKeyboard;
import com.telrerel.yxg.viewmodel2.QiniuUploadViewModel;
import com.telrerel.yxg.view.widget.b.GridSpacingDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布话题
 */
public class TopicPublishActivity extends PermissionCheckerActivity<ActivityTopicCirclePublishBinding>
                                  implements TextWatcher, View.OnClickListener, QiniuUploadCallback, ChatRoomCallback
{
    /**
     * Extra keys written by start and read back in initView.
     */
    public static final String APP_CODE = "app_code";
    public static final String ROOM_ID = "room_id";
    public static final String TITLE = "title";
    public static final String MARK_JIE_PAN = "markJiepan";

    private ImageGridAdapter adapter;
    /**
     * 图片选择数量
     */
    private final int MAXNUM = 9;
    /**
     * Chosen image Uris. It is passed to the adapter again by setImages after each change. Its
     * size sets how many more images the picker may add, whether publishing is enabled and which
     * branch startPublishing takes.
     */
    private List<Uri> selectList = new ArrayList<>();
    /**
     * 是否是解盘
     */
    private int markJiepan;

    private QiniuUploadViewModel qiNiuModel;

    @Override
    protected void initView(ActivityTopicCirclePublishBinding binding) {
        // Without this extra, markJiepan is -1. The value is handed to keyboard.updateState here
        // and again on every touch of the edit text.
        markJiepan = getIntent().getIntExtra(MARK_JIE_PAN, -1);
        // appCode falls back to 0 and roomId may be null; both go into the SubscriptionRequest
        // attached below.
        int appCode = getIntent().getIntExtra(APP_CODE, 0);
        String roomId = getIntent().getStringExtra(ROOM_ID);
        PublishTGKeyboard keyboard = mbind.keyboard;
        EditText editText = mbind.etContent;
        int markJiepan = this.markJiepan;
        keyboard.activity = this;
        keyboard.editText = editText;
        keyboard.extraMode = markJiepan;
        keyboard.emojiFragment = new EmojiFragment();
        keyboard.emojiFragment.setmEditText(keyboard.editText);
        // The emoji fragment goes into R.id.fl_chat and is added to the back stack, so a back
        // press pops it before leaving the activity.
        FragmentTransaction transaction = keyboard.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chat, keyboard.emojiFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // The soft input is hidden first, then shown again once etContent's message queue runs,
        // after the view is attached.
        KeyboardUtils.hideSoftInputIfActive((Context) keyboard.activity);
        keyboard.updateState(keyboard.extraMode);
        mbind.etContent.post(() -> {
            KeyboardUtils.showSoftInput(mbind.etContent);
        });
        mbind.tvTitle.setText(getIntent().getStringExtra(TITLE));

        // The provider scopes the model to this activity. Uploads report to the anonymous callback
        // assigned next, not to this activity's own QiniuUploadCallback methods.
        qiNiuModel = new ViewModelProvider(this).get(QiniuUploadViewModel.class);
        // Runs after the images are uploaded. It sends the untrimmed edit text with the image
        // list, and keyboard.chooseChecked is sent as 1 or 0.
        qiNiuModel.uploadResultCallback = new QiniuUploadCallback() {
            @Override
            public void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> images) {
                String content = mbind.etContent.getText().toString();
                QuoteSocketManager
                        .SingletonHolder
                        .getInstance()
                        .getCache()
                        .sendImages(TopicPublishActivity.this,
                                content,
                                images, mbind.keyboard.chooseChecked ? 1 : 0);
            }

            // A partial failure shows a toast, then closes the loading dialog and lets refreshBtn
            // re-enable publishing so the user can retry.
            @Override
            public void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> uploadSuccessImages) {
                ToastUtils.showToast("上传图片失败,请重新上传");
                LoadingDialog.dismiss();
                refreshBtn();
            }
        };


        initRecyclerView();
        initListener();
        refreshBtn();
        // Registers this activity as the ChatRoomCallback for the room; onDestroy detaches it
        // again.
        QuoteSocketManager.SingletonHolder.getInstance().getCache().attach(this, new SubscriptionRequest(this, roomId, appCode));

        // 初始化选择拍照数据回调
        ResultCallbackManager.getInstance().register(RequestCode.TAKE_PHOTO, (ResultCallback<Uri>) result -> {
            if (result != null) {
                selectList.add(result);
                adapter.setImages(selectList);
                refreshBtn();
            }
        });
        // 初始化相册选择回调
        ResultCallbackManager.getInstance().register(RequestCode.MATISSE_MEDIA, (ResultCallback<List>) result -> {
            if (result != null) {
                selectList.addAll(result);
                adapter.setImages(selectList);
                refreshBtn();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_circle_publish;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PublishTGKeyboard keyboard = mbind.keyboard;
        EditText editText = mbind.etContent;
        // When keyboard.tabState is 2, the edit text stays unfocusable and the soft input stays
        // hidden; any other state restores focus and toggles the soft input.
        if (keyboard.tabState == 2) {
            editText.setFocusable(false);
            KeyboardUtils.hideSoftInputIfActive((Context) keyboard.activity);
        } else {
            editText.setFocusable(true);
            KeyboardUtils.forceToggleSoftInput((Context) keyboard.activity);
        }
    }

    /**
     * 打开活动
     */
    public static void start(Activity activity, String title, String roomId, int appCode, int markJiepan) {
        // All extras travel in one Bundle; markJiepan reaches the keyboard through initView.
        Intent intent = new Intent(activity, TopicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(APP_CODE, appCode);
        bundle.putString(ROOM_ID, roomId);
        bundle.putInt(MARK_JIE_PAN, markJiepan);

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initListener() {
        mbind.tvCancel.setOnClickListener(this);
        mbind.llPublish.setOnClickListener(this);
        // Returning false lets the edit text still handle the touch (focus, cursor). Meanwhile
        // updateState runs on every touch event, not only on the first tap.
        mbind.etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mbind.keyboard.updateState(markJiepan);
                return false;
            }
        });
        mbind.etContent.addTextChangedListener(this);
    }

    /**
     * 初始化图片列表
     */
    void initRecyclerView() {
        // Images are laid out in a grid with 2 dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this);
        mbind.recyclerView.setLayoutManager(manager);
        mbind.recyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dp2px(2.0F)));

        adapter = new ImageGridAdapter(this, new ImageGridAdapter.ImageGridListener() {
            @Override
            public void onImageClick(List<Uri> data, int position) {
                // The preview gets each Uri's path in list order, so position indexes the same
                // image in the string array.
                if (StringUtils2.isEmpty(data)) return;
                String[] urls = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    urls[i] = data.get(i).getPath();
                }
                ImageViewActivity.startImageActivity(TopicPublishActivity.this, urls, position);
            }

            @Override
            public void onAddClick() {
                KeyboardUtils.hideSoftInputIfActive((Context) TopicPublishActivity.this);
                // Only the free slots are offered, e.g. 3 chosen images allow 9 - 3 = 6 more.
                startPhotoAlbumPermissions(MAXNUM - selectList.size());
            }

            @Override
            public void onImageRemoved() {
                refreshBtn();
            }
        });
        adapter.setImages(selectList);
        adapter.maxCount = MAXNUM;
        mbind.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils.hideSoftInputIfActive((Context) this);
                this.finish();
                break;

            case R.id.ll_publish:
                startPublishing();
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void startPublishing() {
        KeyboardUtils.hideSoftInputIfActive((Context) this);
        // With images, the button is disabled and the loading dialog shown before compressing.
        // Both compress outcomes upload only the files that compressed successfully, and the text
        // is sent later by the upload callback without trimming.
        if (selectList.size() > 0) {
            mbind.llPublish.setEnabled(false);
            LoadingDialog.show(this);
            compress(selectList, new CompressCallback() {
                @Override
                public void onCompressed(List<File> successImages) {
                    qiNiuModel.startUpload(successImages);
                }

                @Override
                public void onCompressFailed(List<File> successImages) {
                    qiNiuModel.startUpload(successImages);
                }
            });
        } else {
            // Text-only posts are trimmed, so "  " becomes empty and nothing is sent; the dialog
            // then never opens and the button keeps its state.
            String content = mbind.etContent.getText().toString().trim();
            if (!StringUtils2.isEmpty(content)) {
                LoadingDialog.show(this);
                mbind.llPublish.setEnabled(false);
                QuoteSocketManager
                        .SingletonHolder
                        .getInstance()
                        .getCache()
                        .sendText(this,content, mbind.keyboard.chooseChecked ? 1 : 0);
            }
        }
    }

    @Override
    public void onSendMessageSuccessResult(MessageBean message) {
        // Clearing the text fires onTextChanged. The image list is not cleared, so the button
        // stays enabled if images were chosen. finish is posted on the app handler 500 ms later.
        mbind.etContent.setText("");
        refreshBtn();
        LoadingDialog.dismiss();
        AppContext.getHandler().postDelayed(this::finish, 500L);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onErrorResult(int code, String... msgs) {
        // Closes the loading dialog and recomputes the button, which becomes usable again while
        // text or images remain.
        LoadingDialog.dismiss();
        refreshBtn();
    }

    @Override
    public void onDestroy() {
        // Removes the upload listener and detaches from the socket cache so no further results
        // reach this destroyed activity.
        super.onDestroy();
        LogUtils.e("chatsocket", "publishdestroy");
        QNManager.getInstance().removeResultListener();
        QuoteSocketManager.SingletonHolder.getInstance().getCache().detach(this);

    }

    @Override
    public void onLoginRoomSuccessResult(ChatLoginResponse.DataBean dataBean) {

    }

    public void onCallPhone(String phoneNumber) {

    }

    @Override
    public void onReceiveNewMessageResult(MessageBean message) {

    }

    @Override
    public void onReceiveHistoryMessageResult(List<MessageBean> historyMessage) {

    }

    @Override
    public void onEvaluateMessageResult(EvaluateMessage message) {

    }

    @Override
    public void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean message) {

    }

    @Override
    public void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean message) {

    }

    @Override
    public void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend sendEvaluate) {

    }

    @Override
    public void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> chatRoomMemberInfoBeans) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the same rule as refreshBtn but with the new text. Any character, even a space,
        // enables publishing, although a text-only post of spaces is then not sent.
        if (s.length() == 0 && selectList.size() == 0) {
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_unable);
            mbind.llPublish.setEnabled(false);
        } else {
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_enable);
            mbind.llPublish.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    void refreshBtn() {
        // The length is taken untrimmed, so whitespace alone counts as content here.
        String content = ("" + mbind.etContent.getText().toString());


        if (content.length() == 0 && selectList.size() == 0) {
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_unable);
            mbind.llPublish.setEnabled(false);
        } else {
            mbind.llPublish.setImageResource(R.mipmap.iv_publish_enable);
            mbind.llPublish.setEnabled(true);
        }
    }

    /**
     * Same behaviour as the callback assigned to qiNiuModel.uploadResultCallback in initView.
     */
    @Override
    public void getQiniuUploadResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> images) {
        String content = mbind.etContent.getText().toString();
        QuoteSocketManager
                .SingletonHolder
                .getInstance()
                .getCache()
                .sendImages(this, content, images, mbind.keyboard.chooseChecked ? 1 : 0);
    }

    @Override
    public void uploadPartFailedResult(List<HashMap<String, QiniuTokenResponse.QiniuTokenBean>> uploadSuccessImages) {
        // Unlike the callback in initView, this only shows the toast; it neither closes the
        // loading dialog nor refreshes the button.
        ToastUtils.showToast("上传图片失败,请重新上传");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recomputes the button after returning from any started activity, such as the camera,
        // picker or preview.
        refreshBtn();
    }
}
