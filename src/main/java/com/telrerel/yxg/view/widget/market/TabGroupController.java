/*
 * Keeps a set of radio buttons and their tab indicator views paired by index, so that one button
 * is checked and only its indicator is visible. Pairs are added in order through addPair.
 * setSelectedIndex and selectById update every pair. RadioClickListener reads the public lists and
 * the package-level throttle to do the same on taps. getCheckedId reports the id of the first
 * checked button.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;
import android.widget.RadioButton;

import com.telrerel.yxg.finance.ThrottleGate;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  Tab页切换控制器
 */
public final class TabGroupController {

    public List<RadioButton> radioButtons;
    public List<CustomBgTextView> textViews;
    /**
     * Shared with RadioClickListener, whose tryAcquire call on it decides whether a tap takes
     * effect.
     */
    ThrottleGate checker = new ThrottleGate();

    public TabGroupController() {
        radioButtons = new ArrayList<>();
        textViews = new ArrayList<>();
    }

    /**
     * 添加单选按钮及其tab指示器
     */
    public final void addPair(RadioButton radioButton, CustomBgTextView tabTextView) {
        radioButtons.add(radioButton);
        textViews.add(tabTextView);
    }

    public final float getOffset() {
        float base = UIUtils.dp2px(BUtils.getApp(), 10);
        try {
            // Measures "分时" in the first button's paint and subtracts 10dp. For example, 28px of
            // text against a 10dp of 30px gives -2. When no button has been added, get(0) throws
            // and the result falls back to 10dp.
            float tabTextWidth = radioButtons.get(0).getPaint().measureText("分时");
            return tabTextWidth - base;
        } catch (Exception e) {
            return base;
        }
    }

    /**
     * 获取选中按钮的id，无选中时返回-1
     */
    public final int getCheckedId() {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                return radioButton.getId();
            }
        }
        return -1;
    }

    public final void setSelectedIndex(int index) {
        int min = Math.min(radioButtons.size(), textViews.size());
        // An index at or past the number of complete pairs leaves the selection unchanged. A
        // negative index passes this check, matches no pair, and so unchecks every button and
        // hides every indicator.
        if (index < min) {
            for (int i = 0; i < min; i++) {
                RadioButton rb = radioButtons.get(i);
                CustomBgTextView tv = textViews.get(i);
                rb.setChecked(i == index);
                tv.setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public final void selectById(int checkedId) {
        int min = Math.min(radioButtons.size(), textViews.size());
        // If no button has checkedId, every button is unchecked and every indicator hidden. If
        // several buttons share the id, all of them are checked.
        for (int i = 0; i < min; i++) {
            RadioButton rb = radioButtons.get(i);
            CustomBgTextView tv = textViews.get(i);
            rb.setChecked(rb.getId() == checkedId);
            tv.setVisibility(rb.getId() == checkedId ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
