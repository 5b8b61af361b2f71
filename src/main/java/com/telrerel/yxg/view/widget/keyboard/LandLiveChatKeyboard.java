/*
 * Provides the landscape live-chat input view, which inflates land_live_keyboard through data
 * binding and passes the composed question to a DiscussPublishView listener. setContext must run
 * before the emoji panel or resetInput is used, because it stores the activity and commits an
 * EmojiLandFragment into emoji_flowlayout. A touch mask over the input consumes taps when the live
 * status is not 2 or the nickname check fails. Switching between keyboard and emoji is reported to
 * the listener through onEmojiClick, while showPanelDelayed and onKeyboardRestored swap the icons,
 * the panel and the soft keyboard and keep emojiShowing current.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.android.KeyboardUtil;
import com.telrerel.yxg.databinding.LandLiveKeyboardBinding;
import com.telrerel.yxg.data.DiscussPublishView;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.telrerel.yxg.view.fragment.common.EmojiLandFragment;
import com.yxg.zms.prod.R;

public class LandLiveChatKeyboard extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private ZsBaseActivity activity;
    private EmojiLandFragment emojiFragment;
    private LandLiveKeyboardBinding binding;
    private DiscussPublishView listener;
    /**
     * Set true by showEmojiInput and false by resetInput, and read through getShowing.
     */
    private boolean showing;
    /**
     * Untrimmed length of the edit text, so whitespace-only input still enables the send button.
     */
    private int textLength;
    /**
     * Set true as soon as showPanelDelayed is called, before the delayed panel is visible, and
     * cleared by onKeyboardRestored and resetInput.
     */
    private boolean emojiShowing;
    private String contentTitle;
    private String columnTitle;
    /**
     * Starts non-null so trackEvent gets a non-null id even before setVideoId is called.
     */
    private String videoId ="";
    private CommonEvent analytics;

    public LandLiveChatKeyboard(Context context) {
        super(context);
        initView();
    }

    public LandLiveChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LandLiveChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnLiveKeyboardListener(DiscussPublishView listener) {
        this.listener = listener;
    }

    /**
     * Each call commits a new fragment with replace, so a second call swaps out the earlier emoji
     * fragment.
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
        // attachToRoot is true, so the inflated layout becomes the child of this RelativeLayout.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE), R.layout.land_live_keyboard, this, true);
        analytics = new CommonEvent();
        // The mask only acts on ACTION_DOWN: returning true consumes the whole gesture so the
        // input underneath never gets focus, and returning false lets it through. With a null
        // activity the live-status check is skipped and only the nickname check runs.
        binding.touchMask.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(activity!=null && activity.getLiveStatus() != 2) {
                        ToastUtil.showToast("非直播时间，不能提问哦～");
                        return true;
                    } else {
                        if(!CheckConditionUtil.checkNickName()){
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
        binding.ivEmoji.setOnClickListener(this);
        binding.editInput.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit, including a deletion, recomputes the length and refreshes the send button.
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
        if (id == R.id.bt_chat_send) {// 提问
            // The event is tracked on every send tap, before the length checks, so rejected or
            // empty sends are counted as well.
            analytics.trackEvent("", videoId, null, contentTitle, columnTitle);
            // Both limits use the trimmed text, e.g. "  hi  " counts as 2 and is published, while
            // 501 trimmed characters only show the over-500 toast.
            if (binding.editInput.getText().toString().trim().length() > 500
                    ) {
                ToastUtil.showToast(getResources().getString(R.string.chat_over500));
            } else {
                if (binding.editInput.getText().toString().trim()
                        .length() > 0) {
                    listener.publishDiscuss(getDiscussContent());
                }
            }
        } else if (id == R.id.edit_input || id == R.id.iv_emoji) {// 编辑输入框
            // Tapping the field or the keyboard icon asks the listener for keyboard mode (false),
            // and iv_chat below asks for emoji mode (true).
            if(null != listener) {
                listener.onEmojiClick(false);
            }
        } else if (id == R.id.iv_chat) {// emoji表情
            if(null != listener) {
                listener.onEmojiClick(true);
            }
        }
    }

    /**
     * A hint other than the default string is used as a prefix: with hint "Reply A:" and text "
     * hello ", the result is "Reply A:hello". resetInput restores the default hint, which turns
     * the prefix off again.
     */
    public String getDiscussContent() {
        String contentBefore = "";
        String contentAfter = "";
        if (!getResources().getString(R.string.chat_default_hint).equals(binding.editInput.getHint().toString())) {
            contentBefore = binding.editInput.getHint().toString();
        }
        contentAfter= contentBefore + binding.editInput.getText().toString().trim();
        return contentAfter;
    }

    /**
     * Expands the input row and raises the keyboard, and shows iv_chat as the emoji toggle while
     * hiding the keyboard icon and the panel.
     */
    public void showEmojiInput() {
        analytics.trackEvent("", videoId, null, contentTitle, columnTitle);
        binding.inputLayout.setVisibility(VISIBLE);
        Tool.showKeyboard(binding.editInput);
        binding.ivChat.setVisibility(VISIBLE);
        binding.ivEmoji.setVisibility(GONE);
        binding.emojiFlowlayout.setVisibility(GONE);
        showing = true;
        updateSendButton();
    }

    /**
     * The view passed in is hidden only when the emoji panel was open. The icons then return to
     * keyboard state and the soft keyboard is shown.
     */
    public void onKeyboardRestored(LandLiveChatKeyboard landLiveChatKeyboard) {
        if (emojiShowing) {
            landLiveChatKeyboard.setVisibility(GONE);
        }
        binding.ivChat.setVisibility(VISIBLE);
        binding.ivEmoji.setVisibility(GONE);
        binding.emojiFlowlayout.setVisibility(GONE);
        Tool.showKeyboard(binding.editInput);
        emojiShowing = false;
    }

    /**
     * The keyboard is hidden at once and the icons switch right away. After 200 ms the passed view
     * and the panel are shown and the field takes focus again, so the caret stays in the input.
     */
    public void showPanelDelayed(final LandLiveChatKeyboard landLiveChatKeyboard) {
        Tool.hideKeyboard(activity);
        binding.ivChat.setVisibility(GONE);
        binding.ivEmoji.setVisibility(VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                landLiveChatKeyboard.setVisibility(VISIBLE);
                binding.emojiFlowlayout.setVisibility(VISIBLE);
                binding.editInput.requestFocus();
            }
        }, 200);
        emojiShowing = true;
    }

    private void setupEmojiFragment() {
        emojiFragment = new EmojiLandFragment();
        emojiFragment.setmEditText(binding.editInput);
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.emoji_flowlayout, emojiFragment);
        transaction.commit();
    }

    public void setEditTextHint(String content) {
        binding.editInput.setHint(content);
    }

    /**
     * Collapses the input and optionally clears the text.
     */
    public void resetInput(boolean removeText,View view) {
        KeyboardUtil.hideSoftInput(activity);
        binding.inputLayout.setVisibility(GONE);
        if(removeText == true) {
            binding.editInput.setText("");
        }
        // Restoring the default hint stops getDiscussContent from adding a reply prefix to the
        // next question.
        setEditTextHint(getResources().getString(R.string.chat_default_hint));
        showing = false;
        binding.ivChat.setImageResource(R.mipmap.iv_chat_emoji);
        binding.emojiFlowlayout.setVisibility(GONE);
        emojiShowing = false;
    }

    public boolean getShowing() {
        return showing;
    }
    public boolean isEmojiShowing() { return emojiShowing; }
}
