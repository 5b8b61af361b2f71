/*
 * Tab title for the pager indicator library's common navigator that changes text color and a left-
 * or right-shaped background as the pager scrolls. onLeave and onEnter compare the scroll fraction
 * with selectThreshold to choose normalColor or selectedColor and the matching drawable. The tab
 * titled "当日" gets the left-side drawables and every other title gets the right-side ones.
 * onSelected and onDeselected do nothing, so the look depends entirely on those scroll callbacks.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.yxg.zms.prod.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 资金详情净流入TITLE
 */
public class StockMainCapitalTitleView extends AppCompatTextView implements IPagerTitleView {

    private int   normalColor      = Color.parseColor("#999999");
    private int   selectedColor    = Color.parseColor("#FFFFFF");
    /**
     * Passed to setTextSize(float), which reads it as sp.
     */
    private int   textSize         = 12;
    private float selectThreshold  = 0.45f;
    /**
     * Last fraction seen by each callback, used to skip repeats. Both start at 0, so a first call
     * with percent 0 is ignored.
     */
    private float lastLeavePosition, lastEnterPosition;

    public StockMainCapitalTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(textSize);
        setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        if (lastLeavePosition == percent) return;
        lastLeavePosition = percent;

        //按钮切换样式
        if (EmptyCheckUtil.isEmpty(getText().toString())) return;
        if (index != totalCount - 1) {
            invalidate();
        }
        // While leaving, a percent of 0.45 or more reverts the tab to normalColor and the normal
        // shape. Below 0.45 it keeps selectedColor and the selected shape.
        if (percent >= selectThreshold) {
            setTextColor(normalColor);
            // The side is chosen by an exact text match, so any title other than "当日", including
            // one with extra spaces, gets the right-side shape.
            if (getText().toString().equals("当日")) {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_left_normal_bg));
            } else {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_right_normal_bg));
            }
        } else {
            setTextColor(selectedColor);
            if (getText().toString().equals("当日")) {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_left_select_bg));
            } else {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_right_select_bg));
            }
        }
        setText(getText().toString());
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        if (lastEnterPosition == percent) return;
        lastEnterPosition = percent;

        //按钮切换样式
        if (EmptyCheckUtil.isEmpty(getText().toString())) return;
        invalidate();
        // While entering, the selected style applies only above 0.45. For example, 0.46 switches
        // to selectedColor, while exactly 0.45 keeps normalColor.
        if (selectThreshold >= percent) {
            setTextColor(normalColor);
            if (getText().toString().equals("当日")) {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_left_normal_bg));
            } else {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_right_normal_bg));
            }
        } else {
            setTextColor(selectedColor);
            if (getText().toString().equals("当日")) {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_left_select_bg));
            } else {
                setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_right_select_bg));
            }
        }
        setText(getText().toString());
    }
}
