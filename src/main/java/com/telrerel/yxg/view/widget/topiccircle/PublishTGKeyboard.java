/*
 * Toolbar under a publishing editor that toggles between the soft keyboard and an emoji container
 * and holds an image-based check toggle. emojiShown is true while the emoji container is closed.
 * Each tab press flips emojiShown and tabState, and updateState forces the closed state again and
 * shows or hides an extra layout. The host assigns activity and editText directly, because neither
 * is set here.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ChatTabBinding;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class PublishTGKeyboard extends RelativeLayout implements View.OnClickListener {
    /**
     * Target of showKeyboard on tv_show taps; assigned by the host.
     */
    public EditText editText;
    /**
     * Starts true; each iv_choose press flips it and swaps the icon to match.
     */
    public boolean chooseChecked = true;
    public BaseActivity activity;
    public int tabState = 1; //1 is keyboard state, 2 is emoji state
    public int extraMode;
    ChatTabBinding binding;
    /**
     * True while the emoji container is closed, so the next tab press opens it. It starts true in
     * initView and is set back to true by updateState.
     */
    private boolean emojiShown;
    public EmojiFragment emojiFragment;

    public PublishTGKeyboard(Context context) {
        super(context);
        initView();
    }

    public PublishTGKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PublishTGKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        emojiShown = true;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.publishtg_keyboard, this, true);
        binding.ivChatTab.setOnClickListener(this);
        binding.ivChoose.setOnClickListener(this);
        binding.tvShow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose:
                chooseChecked = !chooseChecked;
                if (chooseChecked) {
                    binding.ivChoose.setImageResource(R.mipmap.ic_publish_choose);
                } else {
                    binding.ivChoose.setImageResource(R.mipmap.forward_unchoose);
                }
                break;
            case R.id.iv_chat_tab:
                // Trace: initially emojiShown is true, so the first press gives tabState 2, hides
                // the keyboard and opens the container after 200 ms. The second press gives
                // tabState 1, toggles the keyboard and hides the container at once.
                if (emojiShown) {
                    tabState = 2;
                    KeyboardUtils.hideSoftInputIfActive(activity);
                    binding.ivChatTab.setImageResource(R.mipmap.chat_icon_keyboard);

                    // Show the emoji panel after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.emojiContainer.setVisibility(VISIBLE);
                        }
                    }, 200);
                } else {
                    tabState = 1;
                    KeyboardUtils.forceToggleSoftInput(activity);
                    binding.ivChatTab.setImageResource(R.mipmap.iv_chat_emoji);
                    binding.emojiContainer.setVisibility(GONE);
                }
                emojiShown = !emojiShown;
                break;
            case R.id.tv_show:
                // Shows the keyboard only while the emoji container is closed; when it is open the
                // tap does nothing.
                if (emojiShown) {
                    KeyboardUtils.showKeyboard(editText);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the tab to its closed-emoji icon and state without touching tabState or the
     * keyboard. Values other than 0 and 1 leave extraLayout as it was.
     */
    public final void updateState(int extraMode) {
        binding.ivChatTab.setImageResource(R.mipmap.iv_chat_emoji);
        emojiShown = true;
        binding.emojiContainer.setVisibility(GONE);
        if (extraMode == 0) {
            binding.extraLayout.setVisibility(GONE);
        } else if (extraMode == 1) {
            binding.extraLayout.setVisibility(VISIBLE);
        }
    }
}
