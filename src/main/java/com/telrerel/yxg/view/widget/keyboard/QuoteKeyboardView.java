/*
 * Provides a comment input bar that switches between a collapsed bar (a tv_hint preview) and an
 * input bar with an optional quote block, "comment" and "quote" checkboxes, an emoji panel, and
 * @-mention insertion. setContext stores the activity and commits an EmojiFragment into
 * fl_container_bottom on the back stack. setStatus should run before showQuote or insertAtUser,
 * since both read replyEnabled and atEnabled. Each text change refreshes the send button, fires
 * onAtTriggered when the character before the edit end is '@', and drops mentions whose "@name" no
 * longer appears. onSend receives the two checkbox states, the quoted flag, the trimmed text and
 * the mention list.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.android.KeyboardUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.QuoteKeyboardLayoutBinding;
import com.telrerel.yxg.event.CommonEvent;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;
import com.yxg.zms.prod.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 引用键盘视图
 */
public class QuoteKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {
  private QuoteKeyboardLayoutBinding binding;
  private OnQuoteListener listener;
  private BaseActivity activity;
  private EmojiFragment emojiFragment;
  /**
   * True once showQuote gets a non-empty title, and cleared by quote_cancel and reset. While true,
   * the graphic icon is disabled and taps on it send nothing.
   */
  private boolean quoted;
  /**
   * Trimmed length of the text, so whitespace-only content counts as empty for the send button and
   * validateContent.
   */
  private int textLength;
  private final int maxLength = 500;
  private boolean sendAsQuote; //是否作为评论
  private boolean commentChecked; // 互动状态是否选中
  private boolean replyEnabled; //互动开关
  private boolean atEnabled; //@开关
  private int inputMode = 0; // 0：普通模式  1：emoji模式 2：键盘模式
  private CommonEvent analytics;
  private String hintText; // 输入框默认占位语
  /**
   * The same list instance is handed to onSend and onGraphicSend. After onGraphicSend it is
   * cleared, so a listener that keeps it must copy it first.
   */
  private ArrayList<AtUserBean> atUsers = new ArrayList<>(); //@的用户

  public void setListener(OnQuoteListener listener) {
    this.listener = listener;
  }

  public QuoteKeyboardView(Context context) {
    super(context);
    init();
  }

  public QuoteKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public QuoteKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * activity must be non-null here, since setupEmojiFragment uses its fragment manager right away.
   */
  public void setContext(BaseActivity activity, String hintText) {
    this.activity = activity;
    this.hintText = hintText;
    setupEmojiFragment();
  }

  /**
   * 设置互动开关、@开关
   */
  public void setStatus(boolean atEnabled, boolean replyEnabled) {
    // The comment checkbox starts checked exactly when replies are enabled.
    this.replyEnabled = replyEnabled;
    this.commentChecked = replyEnabled;
    this.atEnabled = atEnabled;
  }

  /**
   * @某用户
   */
  public void insertAtUser(AtUserBean bean, boolean fromTopic) {
    if (EmptyCheckUtil.isEmpty(atUsers)) {
      atUsers = new ArrayList<>();
    }
    // Before inserting, the input bar is rebuilt from the current flags: the check rows follow
    // replyEnabled and quoted, the graphic icon shows the disabled image while quoted, and the
    // checkboxes are re-synced.
    binding.commentCheckLayout.setVisibility(replyEnabled ? VISIBLE : GONE);
    if (atEnabled) {
      binding.quoteCheckLayout.setVisibility(quoted ? VISIBLE : GONE);
    }
    if (quoted) {
      binding.ivChatGraphic.setImageDrawable(activity.getDrawable(R.mipmap.icon_chat_graphic_dis));
    } else {
      binding.ivChatGraphic.setImageDrawable(activity.getDrawable(R.mipmap.icon_chat_graphic_nor));
    }
    binding.quoteLayout.setVisibility(quoted ? VISIBLE : GONE);
    binding.collapsedBar.setVisibility(GONE);
    binding.inputBar.setVisibility(VISIBLE);
    binding.commentCheckBox.setChecked(commentChecked);
    binding.quoteCheckBox.setChecked(sendAsQuote);
    if (!EmptyCheckUtil.isEmpty(bean)) {
      atUsers.add(bean);
      String atName = "" + bean.getName() + " ";
      Editable editable = binding.editInput.getText();
      int index = binding.editInput.getSelectionStart();
      SpannableStringBuilder spannable = new SpannableStringBuilder(atName);
      String content = spannable.toString();
      // content equals atName, so start is always 0 and the span covers the whole inserted name
      // including its trailing space.
      int start = content.indexOf(atName);
      if (start != -1) {
        spannable.setSpan(new AtSpan(), start, start + atName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setFilters replaces any filters already on the field with this single AtInputFilter.
        binding.editInput.setFilters(new InputFilter[]{new AtInputFilter()});
      }
      // A topic insert goes in at the cursor. Otherwise the one character before the cursor is
      // replaced and index moves back by one. Example: cursor 5 and name "Amy" give atName "Amy "
      // (4 chars), so chars 4–5 are replaced, index becomes 4 and the caret lands at 8.
      if (fromTopic) {
        editable.insert(index, spannable);
      } else {
        editable.replace(index - 1, index, spannable);
        index--;
      }
      binding.editInput.setText(editable);
      binding.editInput.setSelection(index + spannable.length());
    }
    updateSendEnabled();
    // The input bar and keyboard are raised 200 ms later.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        showInputBar();
      }
    }, 200);
  }


  /**
   * 显示引用布局
   */
  public void showQuote(boolean quoted, String quoteTitle) {
    // Both checkbox flags are reset from the arguments. An empty title leaves quoted unchanged
    // rather than clearing it.
    binding.quoteCheckLayout.setVisibility(quoted ? VISIBLE : GONE);
    binding.commentCheckLayout.setVisibility(replyEnabled ? VISIBLE : GONE);
    binding.commentCheckBox.setChecked(replyEnabled);
    binding.quoteCheckBox.setChecked(quoted);
    commentChecked = replyEnabled;
    sendAsQuote = quoted;
    if (!EmptyCheckUtil.isEmpty(quoteTitle)) {
      binding.quoteLayout.setVisibility(VISIBLE);
      binding.quoteTitle.setText(quoteTitle);
      this.quoted = true;
      binding.ivChatGraphic.setImageDrawable(activity.getDrawable(R.mipmap.icon_chat_graphic_dis));
    }
    updateSendEnabled();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        showInputBar();
      }
    }, 200);
  }

  void init() {
    initBinding();
    initListeners();
  }

  void initBinding() {
    binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
        R.layout.quote_keyboard_layout, this, true);
    // Runs from the constructor while activity is still null, so only the view swap to the
    // collapsed bar and the text clear take effect.
    showEditBar(true);
    analytics = new CommonEvent();
  }

  void initListeners() {
    binding.editInput.addTextChangedListener(this);
    // On DOWN the parent is told not to intercept, so a scrolling container does not take the
    // gesture from the field, and UP or CANCEL releases it. UP also opens the keyboard and
    // switches to keyboard mode. Returning false leaves normal EditText handling such as caret
    // placement in place.
    binding.editInput.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          KeyboardUtil.showSoftInput(binding.editInput);
          showKeyboardMode();
          v.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
          v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
          v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
      }
    });
    // These listeners keep commentChecked and sendAsQuote in step with user taps, which onSend
    // then reports.
    binding.commentCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        commentChecked = isChecked;
      }
    });
    binding.quoteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        sendAsQuote = isChecked;
      }
    });
    binding.ivChatEmoji.setOnClickListener(this);
    binding.ivChatSend.setOnClickListener(this);
    binding.ivChatKeyboard.setOnClickListener(this);
    binding.quoteCancel.setOnClickListener(this);
    binding.ivChatGraphic.setOnClickListener(this);
    binding.tvHint.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (id == R.id.iv_chat_emoji) {// emoji表情
      showEmojiPanel();
    } else if (id == R.id.iv_chat_graphic) {// 截图
      String content = binding.editInput.getText().toString();
      // The graphic send runs only when nothing is quoted and a listener is set. It clears the
      // field and the mentions after the callback.
      if (!quoted) {
        if (null != listener) {
          listener.onGraphicSend(content, atUsers);
          binding.editInput.setText("");
          atUsers.clear();
        }
      }
    } else if (id == R.id.iv_chat_keyboard) {
      KeyboardUtil.showSoftInput(binding.editInput);
      showKeyboardMode();
    } else if (id == R.id.iv_chat_send) {
      // The text sent is trimmed, and validateContent rejects it when the trimmed length is zero.
      // The field is not cleared here; reset does that.
      String contentBefore = binding.editInput.getText().toString().trim();
      String sendContent;
      if (validateContent()) { //发送
        if (null != listener) {
          sendContent = "" + contentBefore;
          listener.onSend(sendAsQuote, commentChecked, quoted, sendContent, atUsers);
        }
      }
    } else if (id == R.id.quote_cancel) {
      // Cancelling the quote clears both quote flags and hides its rows. If replies are enabled
      // but the comment row is hidden, that row is shown with its box checked, and the graphic
      // icon becomes usable again.
      quoted = false;
      sendAsQuote = false;
      binding.quoteLayout.setVisibility(View.GONE);
      binding.quoteCheckLayout.setVisibility(View.GONE);
      if (replyEnabled && binding.commentCheckLayout.getVisibility() == View.GONE) {
        binding.commentCheckBox.setChecked(true);
        binding.commentCheckLayout.setVisibility(View.VISIBLE);
      }
      binding.ivChatGraphic.setImageDrawable(activity.getDrawable(R.mipmap.icon_chat_graphic_nor));

    } else if (id == R.id.tv_hint) {
      if (null != listener) {
        listener.onHintClick();
      }
    }
  }

  /**
   * Clears text and quote state only; the bars, checkboxes and hint are left as they are.
   */
  public void reset() {
    binding.editInput.setText("");
    quoted = false;
    sendAsQuote = false;
    if (!EmptyCheckUtil.isEmpty(atUsers)) {
      atUsers.clear();
    }
  }

  private boolean validateContent() {
    if (textLength == 0) {
      ToastUtil.showToast(getResources().getString(R.string.str_comment_content_not_null));
      return false;
    }
    return true;
  }

  /**
   * Expands the input bar in keyboard state: the emoji icon is shown, the keyboard icon and panel
   * are hidden, and the soft keyboard opens.
   */
  public void showInputBar() {
    binding.collapsedBar.setVisibility(GONE);
    binding.inputBar.setVisibility(VISIBLE);
    binding.emojiContainer.setVisibility(GONE);
    binding.ivChatEmoji.setVisibility(VISIBLE);
    binding.ivChatKeyboard.setVisibility(GONE);
    KeyboardUtil.showSoftInput(binding.editInput);
  }

  private void showKeyboardMode() {
    inputMode = 2;
    binding.ivChatEmoji.setVisibility(VISIBLE);
    binding.emojiContainer.setVisibility(GONE);
    binding.ivChatKeyboard.setVisibility(GONE);

  }

  /**
   * The icons switch immediately, and the emoji container is shown 200 ms after the keyboard
   * window is hidden.
   */
  private void showEmojiPanel() {
    inputMode = 1;
    KeyboardUtil.showSoftInput(binding.editInput);
    KeyboardUtil.hideSoftInputWindow(activity);
    binding.ivChatKeyboard.setVisibility(VISIBLE);
    binding.ivChatEmoji.setVisibility(GONE);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        binding.emojiContainer.setVisibility(VISIBLE);
      }
    }, 200);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // start + count - 1 is the last index of the newly inserted range. Typing '@' after "hi" gives
    // start 2 and count 1, so index 2 is '@' and fires. A deletion has count 0, so it checks the
    // character just before the cut: deleting "b" from "a@b" looks at index 1 and also fires.
    textLength = s.toString().trim().length();
    if (textLength > 0) { // 任意场景下输入（基于光标）@，弹窗列表供用户选择
      int lastIndex = start + count - 1;
      if (lastIndex >= 0 && s.charAt(lastIndex) == '@') {
        if (null != listener) {
          listener.onAtTriggered();
        }
      }
    }
    updateSendEnabled();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // A mention stays while "@" plus its name occurs anywhere in the text. Two mentions with the
    // same name both stay as long as one occurrence remains.
    if (atUsers.size() > 0) {
      String content = s.toString();
      Iterator<AtUserBean> iterator = atUsers.iterator();
      while (iterator.hasNext()) {
        if (!content.contains("@" + iterator.next().getName())) {
          iterator.remove();
        }
      }
    }
  }

  private void updateSendEnabled() {
    if (textLength == 0) {
      binding.ivChatSend.setEnabled(false);
    } else {
      binding.ivChatSend.setEnabled(true);
    }
  }

  private void setupEmojiFragment() {
    emojiFragment = new EmojiFragment();
    emojiFragment.setmEditText(binding.editInput);
    androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fl_container_bottom, emojiFragment);
    // Because of the back stack, a back press pops the emoji fragment before leaving the screen.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  /**
   * The preview is taken before the optional clear, so showEditBar(true) with text "hello" shows
   * "hello" on one ellipsized line in tv_hint and then empties the field. Without an activity the
   * preview step is skipped.
   */
  public void showEditBar(boolean removeText) {
    if (null != activity) {
      KeyboardUtil.hideSoftInput(activity);
      if (textLength == 0) {
        binding.tvHint.setText(activity.getResources().getString(R.string.str_chat_default_hint));
        binding.tvHint.setTextColor(activity.getResources().getColor(R.color.color_7A8297));
      } else {
        binding.tvHint.setText(binding.editInput.getText());
        binding.tvHint.setSingleLine();
        binding.tvHint.setEllipsize(TextUtils.TruncateAt.END);
        binding.tvHint.setTextColor(activity.getResources().getColor(R.color.color_title_text));
      }
    }
    KeyboardUtil.hideSoftInputWindow(activity);
    if (removeText == true) {
      binding.editInput.setText("");
    }
    binding.collapsedBar.setVisibility(VISIBLE);
    binding.inputBar.setVisibility(GONE);
    binding.emojiContainer.setVisibility(GONE);
  }

  public void setTvHint(String tvHint) {
    binding.tvHint.setText(tvHint);
  }

  public void setTvStatus(boolean enable) {
    binding.tvHint.setEnabled(enable);
  }

  /**
   * 评论发送回调
   */
  public interface OnQuoteListener {
    /**
     * 发送评论回调内容
     *
     * @param content 文本内容
     */
    void onSend(boolean isQuote, boolean apInteract, boolean apPoint, String content,
                ArrayList<AtUserBean> atUsers);

    /**
     * 截图发送
     */
    void onGraphicSend(String content, ArrayList<AtUserBean> mAtUsers);

    /**
     * Called from onTextChanged when the character before the edit end is '@' and the trimmed text
     * is not empty.
     */
    void onAtTriggered();

    /**
     * Called when the collapsed tv_hint is tapped; the view itself does not expand.
     */
    void onHintClick();
  }

}
