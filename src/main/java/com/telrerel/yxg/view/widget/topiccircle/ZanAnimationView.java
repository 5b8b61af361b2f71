/*
 * Shows incoming emoji likes one at a time as a single text pill at the bottom-left: each slides
 * in from the left, holds, fades out, then the next queued item appears. A repeat of the item on
 * screen raises its count, pulses it and restarts its hold. A repeat of the last queued item
 * raises that item's count instead of adding another. The pending list, the showing item and the
 * posted hideRunnable form the state: hideRunnable starts the fade, whose end action clears
 * showing and calls showNext.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.yxg.view.widget.emoji.EmojiSpans;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题圈点赞飘屏：每次收到别人的表情点赞，显示一条 "昵称 [表情] x次数"，滑入、停留后淡出，再显示下一条。
 * 同一昵称、同一表情的连续点赞合并为一条，只增加次数（正在显示的那条会重新计时并跳动一下）。
 */
public class ZanAnimationView extends FrameLayout {

    /** 滑入 / 淡出时长 (ms) */
    private static final long ANIM_DURATION = 300L;
    /** 每条停留时长 (ms) */
    private static final long HOLD_DURATION = 1500L;

    /**
     * One like, shown or waiting, identified by name and emoji label; count is how many merged
     * likes it stands for, starting at 1.
     */
    private static final class ZanItem {
        final String name;
        final String emojiName;
        int count = 1;

        ZanItem(String name, String emojiName) {
            this.name = name;
            this.emojiName = emojiName;
        }

        boolean sameAs(String name, String emojiName) {
            return TextUtils.equals(this.name, name) && TextUtils.equals(this.emojiName, emojiName);
        }
    }

    /**
     * Items waiting their turn, oldest first; the item on screen lives in showing, not here.
     */
    private final List<ZanItem> pending = new ArrayList<>();
    private final TextView zanText;
    /**
     * Null means nothing is on screen, and only then does a new like start playback at once.
     */
    private ZanItem showing;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideCurrent();
        }
    };

    public ZanAnimationView(Context context) {
        this(context, null);
    }

    public ZanAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZanAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        zanText = new TextView(context);
        zanText.setTextColor(Color.WHITE);
        zanText.setTextSize(14);
        zanText.setSingleLine(true);
        zanText.setEllipsize(TextUtils.TruncateAt.END);
        zanText.setGravity(Gravity.CENTER_VERTICAL);
        int padH = DisplayUtils.dp2px(12f);
        int padV = DisplayUtils.dp2px(4f);
        zanText.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(DisplayUtils.dp2px(14f));
        zanText.setBackground(background);
        zanText.setAlpha(0f);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM);
        params.leftMargin = DisplayUtils.dp2px(12f);
        addView(zanText, params);
    }

    /**
     * 加入一条点赞：name 为被点赞 / 点赞的昵称，emojiName 为表情标签（如 "[强]"）。
     */
    public void addZan(String name, String emojiName) {
        // A like is dropped only when both parts are empty; a like with just a name still shows.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(emojiName)) {
            return;
        }
        // Merging into the visible pill: the scale pop and the re-posted hide restart its hold, so
        // steady repeats keep it on screen.
        if (showing != null && showing.sameAs(name, emojiName)) {
            showing.count++;
            bindText(showing);
            removeCallbacks(hideRunnable);
            // Cancelling the running animation and snapping alpha and translation to their shown
            // values makes a pill caught mid-slide or mid-fade fully visible again.
            zanText.animate().cancel();
            zanText.setAlpha(1f);
            zanText.setTranslationX(0f);
            zanText.setScaleX(1.15f);
            zanText.setScaleY(1.15f);
            zanText.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start();
            // The hold restarts for a full 1500 ms counted from this like.
            postDelayed(hideRunnable, HOLD_DURATION);
            return;
        }
        // Only the newest queued item can merge, so A, B, A queues three items while A, A queues
        // one with count 2.
        if (!pending.isEmpty() && pending.get(pending.size() - 1).sameAs(name, emojiName)) {
            pending.get(pending.size() - 1).count++;
        } else {
            pending.add(new ZanItem(name, emojiName));
        }
        // While something shows, the new item waits until the fade-out's end action calls
        // showNext.
        if (showing == null) {
            showNext();
        }
    }

    /** 当前显示的条目与排队条目数（含正在显示的），用于判断是否还在播放 */
    public int getQueueSize() {
        // For example, one item on screen and two queued give 3; 0 means idle.
        return pending.size() + (showing == null ? 0 : 1);
    }

    /** 清空队列并立即隐藏 */
    public void clear() {
        pending.clear();
        showing = null;
        // Removing the hide runnable stops a scheduled fade from later advancing the emptied
        // queue.
        removeCallbacks(hideRunnable);
        zanText.animate().cancel();
        zanText.setAlpha(0f);
    }

    private void showNext() {
        if (pending.isEmpty()) {
            showing = null;
            return;
        }
        // Takes the oldest item; an empty queue leaves showing null so the next addZan restarts
        // playback.
        showing = pending.remove(0);
        bindText(showing);
        zanText.animate().cancel();
        zanText.setScaleX(1f);
        zanText.setScaleY(1f);
        zanText.setAlpha(0f);
        // The pill starts 60 dp to the left and transparent, then slides and fades in over 300 ms.
        zanText.setTranslationX(-DisplayUtils.dp2px(60f));
        zanText.animate().alpha(1f).translationX(0f).setDuration(ANIM_DURATION).start();
        removeCallbacks(hideRunnable);
        // Hide fires 1800 ms after the start: 300 ms of slide-in plus a 1500 ms hold.
        postDelayed(hideRunnable, ANIM_DURATION + HOLD_DURATION);
    }

    private void hideCurrent() {
        zanText.animate().cancel();
        // The end action clears showing and calls showNext, chaining the queue; when nothing is
        // pending the pill stays hidden.
        zanText.animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                showing = null;
                showNext();
            }
        }).start();
    }

    private void bindText(ZanItem item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // A name, an emoji and a count of 3 give the name, a space, the emoji span and " x3"; a
        // count of 1 gets no suffix.
        if (!TextUtils.isEmpty(item.name)) {
            text.append(item.name).append(' ');
        }
        if (!TextUtils.isEmpty(item.emojiName)) {
            text.append(EmojiSpans.toEmojiSpannable(getContext(), zanText, item.emojiName));
        }
        if (item.count > 1) {
            text.append(" x").append(String.valueOf(item.count));
        }
        zanText.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing on detach drops queued items and the posted hide callback so nothing runs for a
        // view that is off screen.
        clear();
    }
}
