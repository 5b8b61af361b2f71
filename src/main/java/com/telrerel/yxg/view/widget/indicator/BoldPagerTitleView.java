/*
 * A single-line, centred tab title for a pager indicator. It switches between a normal look
 * (small, grey, regular weight) and a selected look (large, coloured, fake-bold) as the pager
 * scrolls. onLeave and onEnter get scroll fractions and pick a look by comparing each fraction
 * with changePercent. onSelected and onDeselected do nothing, so the look changes only through the
 * scroll callbacks.
 */
package com.telrerel.yxg.view.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrerel.lib_common.util.android.DisplayUtils;
import com.telrerel.lib_common.util.text.StringUtils2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BoldPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLUE;
    TextPaint paint;

    private int selectedSize = 22;
    private int normalSize = 14;

    /**
     *  改变选中状态的百分比
     */
    private float changePercent = 0.45f;

    public BoldPagerTitleView(Context context) {
        super(context);
        this.setGravity(Gravity.CENTER);

        int padding = DisplayUtils.dp2px(10f);
        this.setPadding(padding,0,padding,0);

        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.END);

        // The view starts at the selected size. Calling setSelectedSize or setNormalSize after
        // construction has no visible effect until the first onLeave or onEnter applies a size.
        this.setTextSize(selectedSize);

        // Holds on to the TextView's own paint, so toggling fake bold on it changes how this view
        // draws its text.
        paint = this.getPaint();
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    private float lastLeaveRatio;
    private float lastEnterRatio;
    /**
     * 动画进度回调
     * @param index 位置
     * @param totalCount 总数
     * @param leavePercent 离开百分比
     * @param leftToRight true:左-->右切换。false:右-->左切换。
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Repeated fractions are skipped so an unchanged scroll position does not restyle the
        // view. The field starts at 0, so a first call with exactly 0 is skipped too.
        if(lastLeaveRatio == leavePercent)
            return;
        lastLeaveRatio = leavePercent;

        if(StringUtils2.isEmpty(getText().toString()))
            return;
        // 当离开小于changePercent的百分比时，显示选中效果
        if (leavePercent >= changePercent) {
            // With the default 0.45, a leave fraction of 0.5 gives the normal look and 0.3 keeps
            // the selected look.
            this.setTextColor(normalColor);
            this.setTextSize(normalSize);
            paint.setFakeBoldText(false);
        } else {
            paint.setFakeBoldText(true);
            this.setTextColor(selectedColor);
            this.setTextSize(selectedSize);
        }
        // Sets the same text again so the view redraws with the paint's new bold flag.
        this.setText(this.getText().toString());
    }

    // 当进入大于changePercent的百分比时，显示选中效果
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if(lastEnterRatio == enterPercent)
            return;
        lastEnterRatio = enterPercent;

        if(StringUtils2.isEmpty(getText().toString()))
            return;

        // This mirrors onLeave. With 0.45, an enter fraction of 0.6 turns selected and 0.3 stays
        // normal. At exactly 0.45, both onLeave and onEnter choose the normal look.
        if (changePercent >= enterPercent) {
            this.setTextColor(normalColor);
            this.setTextSize(normalSize);
            paint.setFakeBoldText(false);
        } else {
            paint.setFakeBoldText(true);
            this.setTextColor(selectedColor);
            this.setTextSize(selectedSize);
        }
        this.setText(this.getText().toString());
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * This value is compared against the fractions passed to onLeave and onEnter, so it only has
     * meaning between 0 and 1.
     */
    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }
}
