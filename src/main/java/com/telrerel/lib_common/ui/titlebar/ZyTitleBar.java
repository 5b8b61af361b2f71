package com.telrerel.lib_common.ui.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.databinding.ZyTitlebarLayoutBinding;

/**
 * Title bar built from the zy_titlebar_layout layout: a left area (text, image and a second
 * image), a middle title and a right area (text or image). Setters return this so calls can be
 * chained, and every setter that sets content also makes that view VISIBLE. A one-pixel line is
 * drawn along the bottom until hideBottomLine is called.
 */
public class ZyTitleBar extends LinearLayout {

    public ZyTitlebarLayoutBinding binding;
    /**
     * The text and image views of the bar, for callers that set them directly.
     */
    public Views views;

    private final Paint linePaint = new Paint();
    private boolean showBottomLine = true;

    public ZyTitleBar(Context context) {
        super(context);
        inflateBinding();
    }

    public ZyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateBinding();
    }

    public ZyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding();
    }

    private void inflateBinding() {
        setWillNotDraw(false);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(1);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.zy_titlebar_layout, this, true);
        views = new Views(binding);
    }

    public static final class Views {
        public final TextView leftTextView;
        public final TextView middleTextView;
        public final TextView rightTextView;
        public final ImageView leftImageView;
        public final ImageView leftImageView2;
        public final ImageView middleImageView;
        public final ImageView rightImageView;

        Views(ZyTitlebarLayoutBinding binding) {
            leftTextView = binding.tvTitleBarLeft;
            middleTextView = binding.tvTitleBarMiddle;
            rightTextView = binding.tvTitleBarRight;
            leftImageView = binding.ivTitleBarLeft;
            leftImageView2 = binding.ivTitleBarLeft2;
            middleImageView = binding.ivTitleBarMiddle;
            rightImageView = binding.ivTitleBarRight;
        }
    }

    /**
     * Sets the text and makes the view VISIBLE; a null text shows as empty.
     */
    public static void setTextAndShow(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    public static void setImageAndShow(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }

    // ---------- 左侧 ----------

    public ZyTitleBar setLeftIcon(int resId) {
        setImageAndShow(binding.ivTitleBarLeft, resId);
        return showLeftView();
    }

    public ZyTitleBar setLeftImage(int resId) {
        return setLeftIcon(resId);
    }

    public ZyTitleBar setBackIcon(int resId) {
        return setLeftIcon(resId);
    }

    public ZyTitleBar setLeftText(CharSequence text) {
        setTextAndShow(binding.tvTitleBarLeft, text);
        return showLeftView();
    }

    public ZyTitleBar showLeftView() {
        binding.flTitleBarLeft.setVisibility(VISIBLE);
        return this;
    }

    public ZyTitleBar enableLeft() {
        binding.flTitleBarLeft.setEnabled(true);
        binding.flTitleBarLeft.setClickable(true);
        return showLeftView();
    }

    /**
     * The whole left area is the touch target.
     */
    public ZyTitleBar setLeftClickListener(OnClickListener listener) {
        binding.flTitleBarLeft.setOnClickListener(listener);
        return this;
    }

    public ZyTitleBar setOnLeftClickListener(OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public ZyTitleBar setOnBackClickListener(OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public ImageView getLeftImageView() {
        return binding.ivTitleBarLeft;
    }

    public ImageView getLeftImageView2() {
        return binding.ivTitleBarLeft2;
    }

    // ---------- 中间 ----------

    public ZyTitleBar setTitle(CharSequence title) {
        setTextAndShow(binding.tvTitleBarMiddle, title);
        return this;
    }

    public ZyTitleBar setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public ZyTitleBar setMiddleText(CharSequence title) {
        return setTitle(title);
    }

    public TextView getMiddleTextView() {
        return binding.tvTitleBarMiddle;
    }

    // ---------- 右侧 ----------

    public ZyTitleBar setRightIcon(int resId) {
        setImageAndShow(binding.ivTitleBarRight, resId);
        binding.flTitleBarRight.setVisibility(VISIBLE);
        return this;
    }

    public ZyTitleBar setRightImage(int resId) {
        return setRightIcon(resId);
    }

    public ZyTitleBar setRightText(CharSequence text) {
        setTextAndShow(binding.tvTitleBarRight, text);
        binding.flTitleBarRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * The whole right area is the touch target.
     */
    public ZyTitleBar setRightClickListener(OnClickListener listener) {
        binding.flTitleBarRight.setOnClickListener(listener);
        return this;
    }

    public ZyTitleBar setOnRightClickListener(OnClickListener listener) {
        return setRightClickListener(listener);
    }

    public ImageView getRightImageView() {
        return binding.ivTitleBarRight;
    }

    public FrameLayout getRightRoot() {
        return binding.flTitleBarRight;
    }

    /**
     * Gives the right image the same end margin as the left image's start margin, so both icons
     * sit the same distance from the edges.
     */
    public ZyTitleBar setRightImageMargin() {
        ViewGroup.LayoutParams left = binding.ivTitleBarLeft.getLayoutParams();
        ViewGroup.LayoutParams right = binding.ivTitleBarRight.getLayoutParams();
        if (left instanceof MarginLayoutParams && right instanceof MarginLayoutParams) {
            ((MarginLayoutParams) right).setMarginEnd(((MarginLayoutParams) left).getMarginStart());
            binding.ivTitleBarRight.setLayoutParams(right);
        }
        return this;
    }

    // ---------- 样式 ----------

    /**
     * White background with a dark title.
     */
    public ZyTitleBar applyDefaultStyle() {
        setBackgroundColor(Color.WHITE);
        binding.tvTitleBarMiddle.setTextColor(0xFF333333);
        return this;
    }

    public ZyTitleBar hideBottomLine() {
        showBottomLine = false;
        invalidate();
        return this;
    }

    /**
     * Ends a chain of setters; each setter has already been applied.
     */
    public ZyTitleBar build() {
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showBottomLine) {
            float y = getHeight() - 0.5f;
            canvas.drawLine(0, y, getWidth(), y, linePaint);
        }
    }
}
