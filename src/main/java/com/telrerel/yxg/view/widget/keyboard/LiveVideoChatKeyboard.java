/*
 * A chat input bar for the live video screen that inflates its own layout and switches the area
 * under the input between the soft keyboard and an EmojiFragment panel held in fl_chat. It also
 * checks the text length when send is pressed. The input's touch listener, the tab button and
 * showKeyboard all read and set the panelShown and keyboardShowing flags, so a change to one path
 * has to keep the others consistent. setContext supplies the activity used for drawables and
 * installs an emoji fragment wired to the same EditText.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.NoOpCallback;
import com.telrerel.yxg.databinding.ChatInputBaseBinding2;
import com.telrerel.yxg.view.activities.video.LiveVideoBaseActivity;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class LiveVideoChatKeyboard extends RelativeLayout implements View.OnClickListener {

    public LiveVideoBaseActivity activity;
    public ChatInputBaseBinding2 binding;
    private EmojiFragment emojiFragment;
    /**
     * True while the bar is in keyboard mode, which is the starting state. A tab press from that
     * state opens the emoji panel and flips it to false, and a touch on the input sets it back.
     */
    public boolean panelShown;
    /**
     * Set true by any tab press or touch release on the input and not cleared anywhere in this
     * class; it is read through getShowing.
     */
    public boolean keyboardShowing;
    private NoOpCallback listener;

    public void setOnLiveKeyboardListener(NoOpCallback listener) {
        this.listener = listener;
    }

    public LiveVideoChatKeyboard(Context context) {
        super(context);
        initView();
    }


    /**
     * Call this before showKeyboard or a tab press, because both load drawables from activity.
     * Each call binds a new EmojiFragment to the input field and puts it in R.id.fl_chat.
     */
    public void setContext(LiveVideoBaseActivity activity) {
        this.activity = activity;
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etChat);
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_chat, emojiFragment);
        transaction.commit();
    }

    public LiveVideoChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveVideoChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.live_video_keyboard_layout,
                this,
                true);
        binding.llChat.setOnTouchListener((v, event) -> {
            event.getAction();
            return false;
        });
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // work. The keyboard is forced back only when the emoji panel mode was active.
        binding.etChat.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                keyboardShowing = true;
                if (!panelShown) {
                    showKeyboard();
                    panelShown = true;
                }
            }
            return false;
        });
        binding.ivChatSend.setOnClickListener(this);
        binding.ivChatTab.setOnClickListener(this);
        panelShown = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_send:
                // Length is counted after trim, so 501 visible characters are refused with a
                // toast, while text of only spaces gives 0 and sends nothing.
                if (binding.etChat.getText().toString().trim().length() > 500) {
                    ToastUtils.showToast(getResources().getString(R.string.str_comment_conten_chat_over500));
                    return;
                }

                if (binding.etChat.getText().toString().trim().length() > 0)
                    getDiscussContent();
                break;
            case R.id.iv_chat_tab:     //切换键盘
                keyboardShowing = true;
                // In keyboard mode the keyboard is toggled away and the panel is shown 200 ms
                // after the toggle has been issued. Otherwise showKeyboard brings the keyboard
                // back and hides the panel.
                if (panelShown) {
                    if (activity != null) {
                        KeyboardUtils.checkAndToggleKeyboard(activity);
                    }
                    binding.ivChatTab.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.iv_chat_keyboard));
                    new Handler().postDelayed(() -> binding.flChat.setVisibility(View.VISIBLE), 200);

                }else {
                    showKeyboard();
                    }
                panelShown = !panelShown;
                break;
        }
    }

    /**
     * Builds the message text. If the hint is not the default hint string, the hint is put in
     * front of the trimmed text, so hint "Reply:" and text " hi " give "Reply:hi".
     */
    private String getDiscussContent() {
        String comment = "";
        if (!getResources().getString(R.string.str_chat_default_hint).equals(binding.etChat.getHint().toString()))
            comment = binding.etChat.getHint().toString();
        comment += binding.etChat.getText().toString().trim();
        return comment;
    }

    /**
     * Brings up the soft keyboard for the input and switches the tab icon to the emoji image, so
     * the next tab press opens the panel. It also hides fl_chat.
     */
    public final void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.etChat);
        binding.ivChatTab.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.iv_chat_emoji));
        binding.flChat.setVisibility(View.GONE);
    }

    public void setEditTextHint(String msg){
        binding.etChat.setHint(msg);
    }

    public boolean getShowing(){
        return keyboardShowing;
    }
}
