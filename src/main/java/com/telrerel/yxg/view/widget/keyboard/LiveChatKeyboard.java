/*
 * Provides the portrait live-chat input, which switches between a collapsed hint row (tv_hint) and
 * an expanded input row backed by live_keyboard. Tapping tv_hint calls showInputMode to expand.
 * iv_chat hides the keyboard and shows the EmojiFragment panel in fl_chat after 200 ms, and the
 * field or the keyboard icon bring the keyboard back. resetInput collapses the row and writes the
 * pending content, with any hint prefix, into tv_hint so the collapsed bar previews unsent text.
 * setContext must run before the emoji panel is used, since it stores the activity and commits the
 * fragment.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.yxg.databinding.LiveKeyboardBinding;
import com.telrerel.yxg.data.DiscussPublishView;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;
import com.yxg.zms.prod.R;

public class LiveChatKeyboard extends RelativeLayout implements TextWatcher, View.OnClickListener {

    private ZsBaseActivity activity;
    private EmojiFragment emojiFragment;
    private LiveKeyboardBinding binding;
    private DiscussPublishView listener;
    /**
     * Set true only by showInputMode and false by resetInput; switching between emoji and keyboard
     * leaves it unchanged.
     */
    private boolean showing;
    private String contentTitle;
    private String columnTitle;
    private String videoId ="";
    /**
     * Untrimmed length, so spaces alone enable the send button even though the trimmed check in
     * onClick then publishes nothing.
     */
    private int textLength;
    private CommonEvent analytics;

    public LiveChatKeyboard(Context context) {
        super(context);
        initView();
    }

    public LiveChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnLiveKeyboardListener(DiscussPublishView listener) {
        this.listener = listener;
    }

    /**
     * Each call commits a fresh EmojiFragment into fl_chat with replace, swapping out any earlier
     * one.
     */
    public void setContext(ZsBaseActivity activity) {
        this.activity = activity;
        setupEmojiFragment();
    }

    public void setContentTitle(String title) {
        this.contentTitle = title;
    }

    public void setColumnTitle(String title) {
        this.columnTitle = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE),
                R.layout.live_keyboard, this, true);
        analytics = new CommonEvent();
        // On ACTION_DOWN only: a live status other than 2 shows a toast and consumes the gesture,
        // a failed nickname check sends the user to set one, and otherwise false lets the touch
        // reach the input. A null activity skips the status check.
        binding.touchMask.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (activity != null && activity.getLiveStatus() != 2) {
                        ToastUtil.showToast("非直播时间，不能提问哦～");
                        return true;
                    } else {
                        if (!CheckConditionUtil.checkNickName()) {
                            listener.jump2SetNickName();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        binding.editInput.addTextChangedListener(this);
        binding.btChatSend.setOnClickListener(this);
        binding.ivChat.setOnClickListener(this);
        binding.tvHint.setOnClickListener(this);
        binding.ivEmoji.setOnClickListener(this);
        binding.editInput.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textLength = s.length();
        updateSendButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateSendButton() {
        if (textLength > 0) {
            binding.btChatSend.setEnabled(true);
        } else {
            binding.btChatSend.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_chat_send) {
            // 提问
            analytics.trackEvent("", videoId, null, contentTitle, columnTitle);
            // Uses trimmed text for both checks, e.g. 501 trimmed characters show the over-500
            // toast, and text of only spaces sends nothing.
            if (binding.editInput.getText().toString().trim().length() > 500) {
                ToastUtil.showToast(getResources().getString(R.string.chat_over500));
            } else {
                if (binding.editInput.getText().toString().trim()
                        .length() > 0) {
                    listener.publishDiscuss(getDiscussContent());
                }
            }
        } else if (id == R.id.edit_input || id == R.id.iv_emoji) {
            // 编辑输入框
            showKeyboardInput();
        } else if (id == R.id.iv_chat) {
            // emoji表情
            hideKeyboardShowPanel();
        } else if (id == R.id.tv_hint) {
            // 转为输入模式
            analytics.trackEvent("", videoId, null, contentTitle, columnTitle);
            // Tapping the collapsed hint is tracked before the input row is expanded.
            showInputMode();
        }
    }

    /**
     * A hint that differs from the default string becomes a prefix, e.g. hint "Reply A:" with text
     * "ok " gives "Reply A:ok".
     */
    private String getDiscussContent() {
        String contentBefore = "";
        String contentAfter = "";
        if (!getResources().getString(R.string.chat_default_hint).equals(binding.editInput.getHint().toString())) {
            contentBefore = binding.editInput.getHint().toString();
        }
        contentAfter= contentBefore + binding.editInput.getText().toString().trim();
        return contentAfter;
    }

    /**
     * Hides the hint row, shows the input row with the keyboard, and puts the icons in keyboard
     * state with the panel closed.
     */
    public void showInputMode() {
        binding.hintLayout.setVisibility(GONE);
        binding.inputLayout.setVisibility(VISIBLE);
        Tool.showKeyboard(binding.editInput);
        binding.ivChat.setVisibility(VISIBLE);
        binding.ivEmoji.setVisibility(GONE);
        binding.flChat.setVisibility(GONE);
        showing = true;
        updateSendButton();
    }

    /**
     * Unlike showInputMode, this does not change the row visibility or the showing flag, so it
     * only applies while the input row is already open.
     */
    public void showKeyboardInput() {
        Tool.showKeyboard(binding.editInput);
        binding.ivChat.setVisibility(VISIBLE);
        binding.ivEmoji.setVisibility(GONE);
        binding.flChat.setVisibility(GONE);

    }

    /**
     * The icons switch at once and the panel appears 200 ms later through a Handler on the calling
     * thread's looper; no flag records that the panel is open.
     */
    private void hideKeyboardShowPanel() {
        Tool.hideKeyboard(activity);
        binding.ivChat.setVisibility(GONE);
        binding.ivEmoji.setVisibility(VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.flChat.setVisibility(VISIBLE);
            }
        }, 200);
    }

    private void setupEmojiFragment() {
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.editInput);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chat, emojiFragment);
        transaction.commit();
    }

    public void setEditTextHint(String content) {
        binding.editInput.setHint(content);
    }

    /**
     * The hint is left as it is here, so a non-default prefix stays in place for the next
     * getDiscussContent call.
     */
    public void resetInput(boolean removeText) {
        Tool.hideKeyboard(activity);
        binding.hintLayout.setVisibility(VISIBLE);
        binding.inputLayout.setVisibility(GONE);
        if(removeText == true) {
            binding.editInput.setText("");
        }
        // The text is cleared before the preview is built, so with removeText true and a prefix
        // hint such as "Reply A:", tv_hint shows just "Reply A:" in title color. With no prefix
        // and no text it falls back to the default hint in the assist color.
        if (!TextUtils.isEmpty(getDiscussContent())) {
            binding.tvHint.setText(getDiscussContent());
            binding.tvHint.setTextColor(getResources().getColor(R.color.color_title_text));
        } else {
            binding.tvHint.setText(getResources().getString(R.string.chat_default_hint));
            binding.tvHint.setTextColor(getResources().getColor(R.color.color_assist));
        }
        showing = false;
        binding.ivChat.setImageResource(R.mipmap.iv_chat_emoji);
        binding.flChat.setVisibility(GONE);
    }

    public boolean getShowing() {
        return showing;
    }
}
