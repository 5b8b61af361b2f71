/*
 * Comment bar shown under an article, with a collapsed bar (hint, like and collection buttons) and
 * an input bar (edit field, emoji and keyboard toggles, send). Tapping the hint opens the input
 * bar. Sending checks the text against a 500-character limit through the remaining-count label.
 * The emoji panel is a fragment placed in the bottom container once attachToArticle supplies the
 * activity. commentAllowed decides which option sections appear and whether the publish choice
 * reaches the listener, and user actions go out through CommentListener.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils3;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.analytics.BaseTracker;
import com.telrerel.yxg.databinding.AbstractChatInputBinding;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class CommentKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private static final int INPUT_NONE = 0;
    private final int maxLength;
    private BaseTracker tracker;
    /**
     * These mirror the publish and forward checkboxes, start true and are passed to onSend.
     */
    private boolean publishSelected;
    private boolean forwardSelected;
    private CommentListener listener;
    /**
     * 0 until a toggle is used, 1 after the emoji button and 2 after switching to the keyboard;
     * only refreshFocus reads it.
     */
    private int inputMode;
    /**
     * Null until attachToArticle; resetInput hides the keyboard through it only once it is set.
     */
    private BaseActivity activity;
    private EmojiFragment emojiFragment;
    private String articleId;
    AbstractChatInputBinding binding;
    /**
     * Set by the host and read by refreshBar, by the hint tap and on send, where false forces
     * publish to false.
     */
    public boolean commentAllowed;
    /**
     * All three constructors set the same defaults before initView, so inflation from a layout and
     * creation in code behave alike.
     */
    public CommentKeyboardView(Context context) {
        super(context);
        maxLength = 500;
        publishSelected = true;
        forwardSelected = true;
        inputMode = INPUT_NONE;
        initView();
    }

    public CommentKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLength = 500;
        publishSelected = true;
        forwardSelected = true;
        inputMode = INPUT_NONE;
        initView();
    }

    public CommentKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLength = 500;
        publishSelected = true;
        forwardSelected = true;
        inputMode = INPUT_NONE;
        initView();
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before the emoji panel is used, because it commits the EmojiFragment bound to the
     * edit field. The transaction goes on the back stack, so a back press pops it.
     */
    public final void attachToArticle(BaseActivity baseActivity, String articleId) {
        this.activity = baseActivity;
        this.articleId = articleId;
        showEmojiPanel();
    }

    /**
     * Shows or hides the option sections for commentAllowed and unchecks publish, which sets
     * publishSelected to false through the checkbox listener. 200 ms later showNormalBar opens the
     * input bar. The no-argument Handler binds to the calling thread's looper, so this must run on
     * a looper thread such as the main thread.
     */
    public final void refreshBar() {
        if (commentAllowed) {
            binding.llAllowedInput.setVisibility(View.GONE);
            binding.llAllowedBar.setVisibility(View.VISIBLE);
            binding.llAllowedOption.setVisibility(View.VISIBLE);
            binding.llDisallowedInput.setVisibility(View.GONE);
        } else {
            binding.llAllowedInput.setVisibility(View.GONE);
            binding.llAllowedBar.setVisibility(View.GONE);
            binding.llAllowedOption.setVisibility(View.GONE);
            binding.llDisallowedInput.setVisibility(View.GONE);
        }
        binding.cbPublish.setChecked(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                showNormalBar();
            }
        }, 200);
    }

    /**
     * The layout is bound first because bindListeners reads every view from binding.
     */
    private void initView() {
        bindLayout();
        bindListeners();
    }

    private void bindLayout() {
        // Inflating with attachToRoot true makes the layout a child of this view; resetInput then
        // starts collapsed with an empty field.
        this.binding = (AbstractChatInputBinding) DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.comment_keyboard_layout, this, true);
        resetInput(true);
        tracker = new BaseTracker();
    }

    private void bindListeners() {
        this.binding.tvHint.setOnClickListener(this);
        this.binding.flContainerLike.setOnClickListener(this);
        this.binding.ivCollection.setOnClickListener(this);
        this.binding.etComment.addTextChangedListener(this);
        // On press the parent is told not to intercept, so a scrolling container cannot take the
        // gesture from the field; release or cancel lifts that. Release also shows the keyboard
        // and closes the emoji panel. Returning false lets the field handle the touch itself.
        this.binding.etComment.setOnTouchListener(new OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    KeyboardUtils.showKeyboard(binding.etComment);
                    showKeyboardMode();
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        this.binding.cbPublish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    publishSelected = true;
                } else {
                    publishSelected = false;
                }
            }
        });
        this.binding.cbForward.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    forwardSelected = true;
                } else {
                    forwardSelected = false;
                }
            }
        });
        this.binding.ivChatEmoji.setOnClickListener(this);
        this.binding.ivChatKeyboard.setOnClickListener(this);
        this.binding.ivChatSend.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        boolean valid = true;
        switch (view.getId()) {
            case R.id.fl_container_like:
                if (this.listener != null) {
                    this.listener.onZanClick(view);
                    return;
                }
                return;
            case R.id.iv_chat_emoji:
                // Emoji mode: the soft input is requested for the field and then hidden through
                // the activity, the toggle icons swap, and the panel appears after a 200 ms delay.
                this.inputMode = 1;
                KeyboardUtils.showKeyboard(this.binding.etComment);
                KeyboardUtils.hideSoftInputIfActive((Context) this.activity);
                this.binding.ivChatKeyboard.setVisibility(View.VISIBLE);
                this.binding.ivChatEmoji.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        binding.flContainerBottom.setVisibility(View.VISIBLE);
                    }
                }, 200);
                return;
            case R.id.iv_chat_keyboard:
                KeyboardUtils.showKeyboard(this.binding.etComment);
                showKeyboardMode();
                return;
            case R.id.iv_chat_send:
                String content = this.binding.etComment.getText().toString().trim();
                // Tracking fires whenever an article id is set and runs before validation, so
                // rejected sends are tracked too.
                if (!StringUtils3.isEmpty((CharSequence) this.articleId)) {
                    this.tracker.trackClick("\u8bc4\u8bba\u6210\u529f", this.articleId, view);
                }
                // Validation reads the label that onTextChanged keeps: empty means the trimmed
                // text is empty, and negative means more than 500 characters. For example, 503
                // trimmed characters show -3 and are rejected.
                String remainText = this.binding.tvWordCount.getText().toString().trim();
                if (StringUtils3.isEmpty((CharSequence) remainText)) {
                    ToastUtils.showToast(getResources().getString(R.string.str_comment_content_not_null));
                    valid = false;
                } else if (Integer.parseInt(remainText) < 0) {
                    ToastUtils.showToast(getResources().getString(R.string.str_comment_conten_chat_over500));
                    valid = false;
                }
                if (valid && this.listener != null) {
                    // Without comment permission, publish is sent as false whatever the checkbox
                    // shows.
                    if (this.commentAllowed) {
                        this.listener.onSend(this.publishSelected, this.forwardSelected, String.valueOf(content));
                    } else {
                        this.listener.onSend(false, this.forwardSelected, String.valueOf(content));
                    }
                    // Clearing the field fires onTextChanged with length 0, which disables send
                    // and empties the count label.
                    this.binding.etComment.setText("");
                    return;
                }
                return;
            case R.id.iv_collection:
                if (this.listener != null) {
                    this.listener.onCollectionClick(view);
                    return;
                }
                return;
            case R.id.tv_hint:
                // The sections follow commentAllowed, and the word count is shown only when
                // comments are not allowed. Forward is re-checked, and showNormalBar then reveals
                // the input bar.
                if (this.commentAllowed) {
                    this.binding.llAllowedInput.setVisibility(View.VISIBLE);
                    this.binding.llAllowedBar.setVisibility(View.GONE);
                    this.binding.llAllowedOption.setVisibility(View.VISIBLE);
                    this.binding.llDisallowedInput.setVisibility(View.GONE);
                    this.binding.tvWordCount.setVisibility(View.GONE);
                } else {
                    this.binding.llAllowedInput.setVisibility(View.GONE);
                    this.binding.llAllowedBar.setVisibility(View.GONE);
                    this.binding.llAllowedOption.setVisibility(View.GONE);
                    this.binding.llDisallowedInput.setVisibility(View.VISIBLE);
                    this.binding.tvWordCount.setVisibility(View.VISIBLE);
                }
                this.binding.cbForward.setChecked(true);
                showNormalBar();
                if (!StringUtils3.isEmpty((CharSequence) this.articleId)) {
                    this.tracker.trackClick("\u70b9\u51fb\u8bc4\u8bba", this.articleId, view);
                }
                if (this.listener != null) {
                    this.listener.onCallBackForArtical(view);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Switches to the input bar: the collapsed bar and emoji panel are hidden, the emoji toggle is
     * offered and the keyboard is requested.
     */
    public final void showNormalBar() {
        this.binding.llNormalBar.setVisibility(View.GONE);
        this.binding.llInputBar.setVisibility(View.VISIBLE);
        this.binding.flContainerBottom.setVisibility(View.GONE);
        this.binding.ivChatEmoji.setVisibility(View.VISIBLE);
        this.binding.ivChatKeyboard.setVisibility(View.GONE);
        KeyboardUtils.showKeyboard(this.binding.etComment);
    }

    /**
     * Closes the emoji panel and swaps the toggle but leaves the soft keyboard to the caller.
     */
    private void showKeyboardMode() {
        this.inputMode = 2;
        this.binding.ivChatEmoji.setVisibility(View.VISIBLE);
        this.binding.ivChatKeyboard.setVisibility(View.GONE);
        this.binding.flContainerBottom.setVisibility(View.GONE);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The trimmed text is counted, so surrounding spaces are free and whitespace-only input
        // disables send. For example, 480 characters give a count of 20.
        int length = charSequence.toString().trim().length();
        if (length == 0) {
            this.binding.ivChatSend.setEnabled(false);
            this.binding.tvWordCount.setText("");
            return;
        }
        this.binding.ivChatSend.setEnabled(true);
        this.binding.tvWordCount.setText(String.valueOf(500 - length));
        // The red colour uses the trimmed length, so it turns red only when the count is
        // negative.
        if (length > 500) {
            this.binding.tvWordCount.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            this.binding.tvWordCount.setTextColor(getResources().getColor(R.color.color_assist));
        }
    }

    /**
     * Each call creates a new fragment, and replace swaps out any panel already in the container.
     */
    private void showEmojiPanel() {
        this.emojiFragment = new EmojiFragment();
        this.emojiFragment.setmEditText(this.binding.etComment);
        FragmentTransaction beginTransaction = this.activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fl_container_bottom, this.emojiFragment);
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
    }

    /**
     * Returns the bar to its collapsed state; passing false keeps a draft in the field.
     */
    public final void resetInput(boolean clearText) {
        if (this.activity != null) {
            KeyboardUtils.hideKeyboardForActivity(this.activity);
        }
        KeyboardUtils.hideSoftInputIfActive((Context) this.activity);
        if (clearText) {
            this.binding.etComment.setText("");
        }
        this.binding.llNormalBar.setVisibility(View.VISIBLE);
        this.binding.llInputBar.setVisibility(View.GONE);
        this.binding.flContainerBottom.setVisibility(View.GONE);
    }

    /**
     * Counts above 999 show as 999+, zero shows nothing, and any other value, negative ones
     * included, is shown as digits.
     */
    public final void setLikeCount(boolean liked, int count) {
        if (liked) {
            this.binding.ivChatLike.setImageResource(R.mipmap.vod_chat_like);
            this.binding.tvLikeCount.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            this.binding.ivChatLike.setImageResource(R.mipmap.vod_chat_unlike);
            this.binding.tvLikeCount.setTextColor(getResources().getColor(R.color.color_like_gray));
        }
        if (count == 0) {
            this.binding.tvLikeCount.setText("");
        } else if (count <= 999) {
            this.binding.tvLikeCount.setText(String.valueOf(count));
        } else if (count > 999) {
            this.binding.tvLikeCount.setText("999+");
        } else {
            this.binding.tvLikeCount.setText(String.valueOf(count));
        }
    }

    public void setCollectionStatus(boolean collected) {
        if (collected) {
            this.binding.ivCollection.setImageResource(R.mipmap.icon_chatbar_collection_pre);
        } else {
            this.binding.ivCollection.setImageResource(R.mipmap.icon_chatbar_collection_def);
        }
    }

    /**
     * Host callbacks; onSend receives the publish and forward choices and the trimmed text.
     */
    public interface CommentListener {
        void onCallBackForArtical(View view);

        void onCollectionClick(View view);

        void onSend(boolean publish, boolean forward, String content);

        void onZanClick(View view);
    }

    /**
     * Required by TextWatcher; all the work happens in onTextChanged.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Applies the last chosen mode: emoji makes the field non-focusable, keyboard restores
     * focusability and hides the soft input, and mode 0 changes nothing.
     */
    public final void refreshFocus() {
        if (this.inputMode == 1) {
            this.binding.etComment.setFocusable(false);
        } else if (this.inputMode == 2) {
            this.binding.etComment.setFocusable(true);
            KeyboardUtils.hideSoftInputIfActive((Context) this.activity);
        }
    }
}
