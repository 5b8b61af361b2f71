/*
 * An edit text that shows a clear icon at its end while it has focus and holds text, and empties
 * the text when the icon is tapped. The text watcher and onFocusChanged both call updateIcon, the
 * one place that adds or removes the icon, and onTouchEvent checks for that same icon before
 * treating a tap as a clear.
 */
package com.telrerel.lib_common.ui.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

// 描述：带清除图标的输入框。有内容且获得焦点时在右侧显示清除图标，点击图标清空内容。
// 清除图标取布局中设置的 drawableEnd（或 drawableRight），未设置时使用系统的清除图标。

public class DelIconEditText extends AppCompatEditText {

    private Drawable deleteIcon;
    private boolean showIcon = true;

    public DelIconEditText(Context context) {
        super(context);
        init();
    }

    public DelIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The relative end drawable is tried first, then the absolute right one, so either layout
        // attribute is picked up; from then on the end slot holds only the clear icon.
        deleteIcon = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (deleteIcon == null) {
            deleteIcon = getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (deleteIcon != null) {
            // Bounds are set here because setCompoundDrawablesRelative draws drawables with their
            // existing bounds, which would otherwise be empty.
            deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once after setup so text from the layout is matched; without focus the icon starts
        // hidden.
        updateIcon();
    }

    /**
     * false keeps the clear icon hidden whatever the content, e.g. for a field that is not edited.
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        updateIcon();
    }

    private void updateIcon() {
        boolean show = showIcon && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are kept as they are; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The identity check means taps do nothing special while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && deleteIcon != null
                && getCompoundDrawablesRelative()[2] == deleteIcon) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // In left-to-right layouts the icon sits at the right edge: with width 600, right
            // padding 20 and a 48 px icon, iconLeft is 532, so taps at x 532 or more clear the
            // text.
            int iconLeft = getWidth() - getPaddingRight() - deleteIcon.getBounds().width();
            int iconRight = getPaddingLeft() + deleteIcon.getBounds().width();
            if (rtl ? event.getX() <= iconRight : event.getX() >= iconLeft) {
                // Clearing fires onTextChanged, which hides the icon again.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
