/*
 * A chat input bar that switches between the soft keyboard and an emoji panel, and hands trimmed
 * text to a listener on send. Every constructor inflates the layout through data binding.
 * setContext supplies the FragmentActivity that the keyboard helpers and the fragment transaction
 * need, and it installs the emoji fragment at once. panelMode records which input is active, and
 * the button handlers, the input's touch handler and showKeyboard keep it in step with which
 * button and panel are visible.
 */
package com.telrerel.yxg.view.widget.danmu;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ChatInputBaseBinding;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class DanmuChatKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    public DanmuChatKeyboardView(Context context) {
        super(context);
        initViews();
    }

    public DanmuChatKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DanmuChatKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Null until setContext runs; showEmojiPanel dereferences it, so setContext must come before
     * any emoji tap.
     */
    private FragmentActivity activity;

    public void setContext(FragmentActivity activity) {
        this.activity = activity;
        showEmojiPanel();
    }

    //数据绑定
    ChatInputBaseBinding binding;

    //表情选择

    private EmojiFragment emojiFragment;
    // 0：键盘，1：表情面板
    private int panelMode;

    //输入框的监听
    private OnSendClickListener sendListener;

    /**
     * onSend receives only non-empty trimmed text; onPanelToggle fires on each tap of the input
     * and on each press of the emoji or keyboard button.
     */
    public interface OnSendClickListener {
        //发送
        void onSend(String text);

        //面板切换
        void onPanelToggle();
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.sendListener = listener;
    }

    //view的初始化
    private void initViews() {
        // The inflated layout is attached to this view. activity is still null when resetInput
        // runs here.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.danmu_chat_keyboard_layout, this, true);
        //初始化默认输入样式
        resetInput(true);
        //输入框监听
        binding.chatInput.addTextChangedListener(this);
        // Returning false lets the EditText still handle the touch itself.
        binding.chatInput.setOnTouchListener((v, event) -> {
            //点击输入框弹出键盘
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // On release, a tap while in emoji mode switches back to keyboard mode.
                if (panelMode != 0) {
                    showKeyboard();
                }
                if (sendListener != null) {
                    LogUtils.log("KeyBoard onTouch ----> ");
                    sendListener.onPanelToggle();
                }
                v.getParent().requestDisallowInterceptTouchEvent(false);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // While a finger is down, the parent is asked not to intercept, so a scrolling
                // container cannot take the gesture; UP and CANCEL release that request.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        //初始化按钮的监听
        binding.sendButton.setOnClickListener(this);
        binding.emojiButton.setOnClickListener(this);
        binding.keyboardButton.setOnClickListener(this);
    }

    /**
     * One EmojiFragment is reused and pointed at the input box. Each call pushes another
     * back-stack entry, because addToBackStack runs every time.
     */
    private void showEmojiPanel() {
        //显示表情面板
        if (emojiFragment == null) {
            emojiFragment = new EmojiFragment();
        }
        emojiFragment.setmEditText(binding.chatInput);
        //获取fragment的管理者
        FragmentManager manager = activity.getSupportFragmentManager();
        //开启事务
        final FragmentTransaction transaction = manager.beginTransaction();
        //替换
        transaction.replace(R.id.fl_chat, emojiFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 重置输入布局
     */
    public final void resetInput(boolean clearText) {
        // With clearText false the typed text survives; either way the bar returns to the
        // emoji-button state with the panel hidden.
        KeyboardUtils.hideSoftInputIfActive(activity);
        if (clearText) {
            binding.chatInput.setText("");
        }
        binding.emojiButton.setVisibility(VISIBLE);
        binding.keyboardButton.setVisibility(GONE);
        binding.emojiPanel.setVisibility(GONE);
    }

    // 输入框的改变
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击表情
            case R.id.iv_chat_emoji:
                // Emoji mode: the panel layout becomes visible 200 ms after the keyboard hide is
                // requested.
                panelMode = 1;
                //显示表情面板
                showEmojiPanel();
                //隐藏软键盘
                KeyboardUtils.hideSoftInputIfActive(activity);
                //显示键盘按钮
                binding.emojiButton.setVisibility(GONE);
                binding.keyboardButton.setVisibility(VISIBLE);
                //显示表情面板布局
                new Handler().postDelayed(() -> binding.emojiPanel.setVisibility(VISIBLE), 200);
                if (sendListener != null) {
                    LogUtils.log("KeyBoard 表情按钮 ----> ");
                    sendListener.onPanelToggle();
                }
                // The input stays unfocusable until showKeyboard restores focusability.
                binding.chatInput.setFocusable(false);
                break;
            case R.id.iv_chat_keyboard:
                //显示键盘
                panelMode = 0;
                showKeyboard();
                if (sendListener != null) {
                    LogUtils.log("KeyBoard 键盘按钮 ----> ");
                    sendListener.onPanelToggle();
                }
                break;
            case R.id.iv_chat_send:
                //发送
                if (TextUtils.isEmpty(binding.chatInput.getText().toString().trim())) {
                    ToastUtils.showToast("聊天内容不能为空");
                    return;
                }
                if (sendListener != null) {
                    sendListener.onSend(binding.chatInput.getText().toString().trim());
                    // The box is cleared only when a listener received the text; without a
                    // listener the text stays.
                    binding.chatInput.setText("");
                }
                break;
        }
    }

    /**
     * 显示键盘
     */
    public final void showKeyboard() {
        panelMode = 0;
        KeyboardUtils.forceToggleSoftInput(activity);
        binding.emojiPanel.setVisibility(GONE);
        binding.emojiButton.setVisibility(VISIBLE);
        binding.keyboardButton.setVisibility(GONE);
        // Focusability is restored here so that requestFocus can succeed after emoji mode made the
        // input unfocusable.
        binding.chatInput.setFocusable(true);
        binding.chatInput.setFocusableInTouchMode(true);
        binding.chatInput.requestFocus();
    }
}
