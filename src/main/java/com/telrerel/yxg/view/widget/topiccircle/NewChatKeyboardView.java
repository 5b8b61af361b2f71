/*
 * Chat input bar that switches among three input modes: the soft keyboard, an emoji panel hosted
 * in a fragment container, and an extra panel of photo, camera and video actions. The host calls
 * setContext with its activity, which creates the emoji fragment, and registers a
 * SendClickListener to receive sent text and mode-change notifications. panelMode records the
 * current mode. Taps on the text field and on the emoji, keyboard and add buttons update the
 * visibilities and, when a listener is set, call onInputModeChanged. Text edits swap the send and
 * add buttons, so only one of them shows at a time.
 */
package com.telrerel.yxg.view.widget.topiccircle;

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
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.config.UserConfig;
import com.telrerel.yxg.databinding.ChatExtraBaseBinding;
import com.telrerel.yxg.view.activities.topiccircle.SelectCourseVideoActivity;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

/**
 * @description chat keyboard
 */
public class NewChatKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {
    /**
     * 0: keyboard, 1: emoji panel, 2: add panel
     */
    public int panelMode;
    /**
     * Host activity, null until setContext runs; used for hiding the soft input and, in onClick,
     * cast to PermissionCheckerActivity for the camera and album actions.
     */
    public BaseActivity activity;
    /**
     * May be null; every call on it is guarded, and without it send neither delivers nor clears
     * the text.
     */
    private SendClickListener sendClickListener;
    public ChatExtraBaseBinding binding;
    private EmojiFragment emojiFragment;

    public NewChatKeyboardView(Context context) {
        super(context);
        initView();
    }

    public NewChatKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewChatKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds a new EmojiFragment bound to etChat and places it in the fl_chat container, replacing
     * whatever fragment is there. The transaction goes on the back stack, so a Back press pops it.
     * Each call creates and commits another fragment.
     */
    public void setContext(BaseActivity activity) {
        this.activity = activity;
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etChat);
        FragmentTransaction fragTran = this.activity.getSupportFragmentManager().beginTransaction();

        fragTran.replace(R.id.fl_chat, emojiFragment);
        fragTran.addToBackStack(null);
        fragTran.commit();
    }

    /**
     * Inflates the layout attached to this view, resets it with empty text and both panels closed,
     * then wires the listeners. The video entry keeps its layout-defined visibility unless a user
     * is logged in and that user's role code is ROLE_TG.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.new_chat_keyboard_layout, this, true);
        resetInput(true);
        binding.etChat.addTextChangedListener(this);
        // On ACTION_DOWN the parent is asked not to intercept, so a scrolling ancestor does not
        // take the gesture; UP and CANCEL release that request. Returning false leaves the
        // EditText's own touch handling (focus, cursor) in place.
        binding.etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Only when the emoji or add panel is open does a tap on the field switch back
                    // to the keyboard; in keyboard mode the tap just notifies the listener.
                    if (panelMode != 0) {
                        showKeyboard();
                    }
                    if (sendClickListener != null) {
                        LogUtils.log("KeyBoard onTouch ----> ");
                        sendClickListener.onInputModeChanged();
                    }

                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        binding.ivChatSend.setOnClickListener(this);
        binding.ivChatAdd.setOnClickListener(this);
        binding.ivChatEmoji.setOnClickListener(this);
        binding.ivChatKeyboard.setOnClickListener(this);
        binding.viewPhoto.setOnClickListener(this);
        binding.viewCamera.setOnClickListener(this);
        binding.viewVideo.setOnClickListener(this);

        UserConfig.getInstance();
        if (UserConfig.getUser() != null) {
            UserConfig.getInstance();
            if (UserConfig.getUser().getRoleCode().equals("ROLE_TG")) {
                binding.videoLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Hides the soft input, optionally clears the text, and closes both panels, leaving the emoji
     * button visible and the keyboard button hidden. panelMode is not changed here.
     */
    public final void resetInput(boolean clearAll) {
        KeyboardUtils.hideSoftInputIfActive(activity);
        if (clearAll) {
            binding.etChat.setText("");
        }
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.flChat.setVisibility(View.GONE);
        binding.extraPanel.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Change the display of the "+" and send buttons
        if (s.toString().trim().length() == 0) {
            binding.ivChatSend.setVisibility(View.GONE);
            binding.ivChatAdd.setVisibility(View.VISIBLE);
        } else {
            binding.ivChatSend.setVisibility(View.VISIBLE);
            binding.ivChatAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_send:
                // The trimmed text is both checked and sent, so onSend never gets leading or
                // trailing spaces or an empty string.
                if (TextUtils.isEmpty(binding.etChat.getText().toString().trim())) {
                    ToastUtils.showToast("聊天内容不能为空");
                    return;
                }
                if (sendClickListener != null) {
                    sendClickListener.onSend(binding.etChat.getText().toString().trim());
                    // The field is cleared only after a listener has received the text; with no
                    // listener the text stays.
                    binding.etChat.setText("");
                }
                break;
            case R.id.iv_chat_emoji:
                panelMode = 1;
                panelMode = 1;
                KeyboardUtils.hideSoftInputIfActive(activity);
                binding.extraPanel.setVisibility(View.GONE);
                binding.ivChatEmoji.setVisibility(View.GONE);
                binding.ivChatKeyboard.setVisibility(View.VISIBLE);

                // Show the emoji panel after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.flChat.setVisibility(View.VISIBLE);
                    }
                }, 200);

                if (sendClickListener != null) {
                    LogUtils.log("KeyBoard 表情按钮 ----> ");
                    sendClickListener.onInputModeChanged();
                }
                break;

            case R.id.iv_chat_keyboard:
                panelMode = 0;
                showKeyboard();
                if (sendClickListener != null) {
                    LogUtils.log("KeyBoard 键盘按钮 ----> ");
                    sendClickListener.onInputModeChanged();
                }
                break;

            case R.id.iv_chat_add:
                panelMode = 2;
                // Closes the emoji container and hides the keyboard, but leaves the emoji and
                // keyboard toggle icons as they were.
                binding.flChat.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInputIfActive(activity);
                binding.extraPanel.setVisibility(View.VISIBLE);
                if (sendClickListener != null) {
                    LogUtils.log("KeyBoard 添加按钮 ----> ");
                    sendClickListener.onInputModeChanged();
                }
                break;

            case R.id.view_camera:
                ((PermissionCheckerActivity) activity).startCameraWithCheckPermissions();
                break;

            case R.id.view_photo:
                ((PermissionCheckerActivity) activity).startPhotoAlbumPermissions(9);
                break;

            case R.id.view_video:
                SelectCourseVideoActivity.start(activity);
                break;

            default:
                break;
        }
    }

    /**
     * Sets mode 0, asks KeyboardUtils to toggle the soft input, closes both panels and gives
     * etChat focus. It is used by the field tap and the keyboard button, and it does not notify
     * the listener itself.
     */
    public final void showKeyboard() {
        panelMode = 0;
        KeyboardUtils.forceToggleSoftInput(activity);
        binding.extraPanel.setVisibility(View.GONE);
        binding.flChat.setVisibility(View.GONE);
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.etChat.setFocusable(true);
        binding.etChat.setFocusableInTouchMode(true);
        binding.etChat.requestFocus();
    }

    public void setOnSendClickListener(SendClickListener listener) {
        this.sendClickListener = listener;
    }

    // Send listener to get the event of current view.
    public interface SendClickListener {
        /**
         * Called after a tap on the text field or a press of the emoji, keyboard or add button,
         * once the visibilities are updated; in emoji mode the container itself appears later.
         */
        void onInputModeChanged();

        /**
         * string for send content
         * @param text string value
         */
        void onSend(String text);
    }
}
