/*
 * A bottom-anchored, full-width dialog for typing a comment, with an emoji panel, a
 * remaining-character counter and two checkboxes; it hands the trimmed text to a
 * CommentSendListener. onCreateView inflates the layout, attaches an EmojiFragment bound to the
 * input field, wires the listeners, shows the input row and raises the soft keyboard. onStart then
 * sizes the window. The keyboard and emoji buttons switch between two modes tracked by isShow and
 * isShowKeyBoard. Each text change rewrites tvCount as 500 minus the trimmed length, and sending
 * reads that counter back to decide whether the text may go out.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.display.ScreenUtils;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ChatInputBinding2;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

/**
 * @desc 键盘布局
 */
public class ShortVideoKeyboardFragment extends DialogFragment implements TextWatcher, View.OnClickListener {


    private ChatInputBinding2 binding;
    private BaseActivity context;
    private EmojiFragment emojiFragment;
    /**
     * Character limit; onTextChanged shows maxNum minus the trimmed length, so the counter goes
     * negative past 500.
     */
    private final int maxNum = 500;
    private boolean isTeacher;
    /**
     * Both flags mirror their checkboxes; isForward reaches the listener only when isTeacher is
     * true.
     */
    private boolean isForward = true;
    private boolean isAllVisiable = true;
    private CommentSendListener listener;
    /**
     * The delayed task in edit2Emoji reads this value, so the emoji panel stays hidden if keyboard
     * mode was picked during the delay.
     */
    private int isShow = 0; //0 none,1 emoji ,2 keyboard
    /**
     * Starts true because onCreateView opens the keyboard; the two chat buttons call show or hide
     * only when this flag says the keyboard is in the other state.
     */
    private boolean isShowKeyBoard = true;


    public ShortVideoKeyboardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The host is cast to ShortVideoActivity, so showing this dialog from any other activity
        // throws ClassCastException.
        context = (ShortVideoActivity) getContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_keyboard, container, false);
        // Both panels start hidden; showKeyboardFromArtical below makes the input row visible
        // again, and the emoji container appears only after the emoji button is tapped.
        binding.inputLayout.setVisibility(View.GONE);
        binding.emojiContainer.setVisibility(View.GONE);
        initEmojiFragment();
        initListener();
        showKeyboardFromArtical();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        KeyboardUtils.toggleKeyboard(binding.etInput);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        initLayout();
    }

    /**
     * Runs from onStart, when the dialog window exists: it sets a transparent background and
     * screen width, fits the height to the content and pins the window to the bottom.
     */
    private void initLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setListener(CommentSendListener listener) {
        this.listener = listener;
    }

    void initListener() {
        binding.etInput.addTextChangedListener(this);
        binding.etInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.cbForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isForward = true;
                } else {
                    isForward = false;
                }
            }
        });
        binding.cbAllVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAllVisiable = true;
                } else {
                    isAllVisiable = false;
                }
            }
        });
        binding.ivChatEmoji.setOnClickListener(this);
        binding.ivChatKeyboard.setOnClickListener(this);
        binding.ivChatSend.setOnClickListener(this);
    }

    //判断输入合法
    private boolean judgeContent() {
        // Validation reads the counter text, not the input. An empty counter means the trimmed
        // input is empty, and a negative one means the text is longer than maxNum; for example,
        // 503 characters leave -3, which fails the second check.
        String content = binding.tvCount.getText().toString().trim();
        if (StringUtils3.isEmpty(content)) {
            ToastUtils.showToast(getResources().getString(R.string.str_comment_content_not_null));
            return false;
        }
        if (Integer.parseInt(content) < 0) {
            ToastUtils.showToast(getResources().getString(R.string.str_comment_conten_chat_over500));
            return false;
        }
        return true;
    }

    // 弹出键盘
    private void emoji2Edit() {
        isShow = 2;
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.emojiContainer.setVisibility(View.GONE);
    }

    //弹出表情
    private void edit2Emoji() {
        isShow = 1;
        binding.ivChatKeyboard.setVisibility(View.VISIBLE);
        binding.ivChatEmoji.setVisibility(View.GONE);
        //延迟显示表情面板
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow == 1) {
                    binding.emojiContainer.setVisibility(View.VISIBLE);
                }
            }
        }, 200);

    }

    private void initEmojiFragment() {
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etInput);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The emoji panel goes into fl_container_bottom through the child fragment manager and is
        // added to the back stack; setmEditText above gives it the input field to write into.
        transaction.replace(R.id.fl_container_bottom, emojiFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void showKeyboardFromArtical() {
        // isTeacher chooses between the teacher options row and the student counter row; both
        // branches tick the all-visible box and show the emoji button in place of the keyboard
        // button.
        if (isTeacher) {
            binding.extraLayout.setVisibility(View.GONE);
            binding.teacherOptionLayout.setVisibility(View.VISIBLE);
            binding.studentCountLayout.setVisibility(View.GONE);
            binding.tvCount.setVisibility(View.GONE);
        } else {
            binding.teacherExtraLayout.setVisibility(View.GONE);
            binding.extraLayout.setVisibility(View.GONE);
            binding.teacherOptionLayout.setVisibility(View.GONE);
            binding.studentCountLayout.setVisibility(View.VISIBLE);
            binding.tvCount.setVisibility(View.VISIBLE);
        }
        binding.cbAllVisible.setChecked(true);
        binding.inputLayout.setVisibility(View.VISIBLE);
        binding.emojiContainer.setVisibility(View.GONE);
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_keyboard:
                if (!isShowKeyBoard) {
                    KeyboardUtils.showKeyboard(binding.etInput);
                    isShowKeyBoard = true;
                }
                emoji2Edit();
                break;
            case R.id.iv_chat_emoji:
                if (isShowKeyBoard) {
                    KeyboardUtils.hideKeyboard(binding.etInput);
                    isShowKeyBoard = false;
                }
                edit2Emoji();
                break;
            case R.id.iv_chat_send:
                // The text is read before validation; on invalid input a toast is shown and the
                // dialog closes without calling the listener.
                String sendContent = binding.etInput.getText().toString().trim();
                if (!judgeContent()) {
                    dismiss();
                    return;
                }
                if (listener != null) {
                    // Non-teachers always send false for forwarding, whatever the checkbox says.
                    if (isTeacher) {
                        listener.onCommentSend(isForward, isAllVisiable, String.valueOf(sendContent));
                    } else {
                        listener.onCommentSend(false, isAllVisiable, String.valueOf(sendContent));
                    }
                    // After a successful hand-off the field is emptied before the dialog closes;
                    // with no listener, the dialog just closes.
                    binding.etInput.setText("");
                    dismiss();
                    return;
                }
                dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count uses trimmed length, e.g. "  abc " shows 497. The colour check below uses the
        // same trimmed length.
        int len = s.toString().trim().length();

        // An empty trimmed input disables send and blanks the counter, which is the case
        // judgeContent treats as empty.
        if (len == 0) {
            binding.ivChatSend.setEnabled(false);
            binding.tvCount.setText("");
        } else {
            binding.ivChatSend.setEnabled(true);
            binding.tvCount.setText(String.valueOf(maxNum - len));
            // Exactly 500 characters leave 0 and keep the assist colour; 501 leave -1 and turn the
            // counter red.
            if (len <= maxNum) {
                binding.tvCount.setTextColor(getResources().getColor(R.color.color_assist));
            } else {
                binding.tvCount.setTextColor(getResources().getColor(R.color.color_red));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //评论发送接口
    public interface CommentSendListener {
        void onCommentSend(boolean isForward, boolean isPublic, String content);
    }


}
