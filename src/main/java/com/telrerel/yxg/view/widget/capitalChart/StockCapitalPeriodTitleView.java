/*
 * Bold tab title for the pager indicator library's common navigator. It switches between a normal
 * look and a larger look with a highlight background as the pager scrolls, and draws a vertical
 * divider at its right edge. Styling comes only from onLeave and onEnter, which receive a scroll
 * fraction and compare it with selectThreshold, so a tab changes style once the scroll passes 0.45
 * rather than at the end.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrerel.lib_common.util.android.DisplayUtil;
import com.telrerel.lib_common.util.check.EmptyCheckUtil;
import com.yxg.zms.prod.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 资金详情周期切换TITLE
 */
public class StockCapitalPeriodTitleView extends AppCompatTextView implements IPagerTitleView {

    private int     normalColor          = Color.parseColor("#000000");
    /**
     * These sizes go to setTextSize(float), which reads them as sp.
     */
    private int     selectedTextSize     = 14;
    private int     normalTextSize       = 13;
    private float   selectThreshold      = 0.45f;
    private boolean showDivider          = true;
    private Paint   dividerPaint         = new Paint();
    /**
     * Last fraction seen by each callback, used to skip repeated calls. Both start at 0, so a
     * first call with percent 0 is skipped as well.
     */
    private float   lastLeavePosition, lastEnterPosition;

    public StockCapitalPeriodTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(normalTextSize);
        setTextColor(normalColor);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        dividerPaint.setStrokeWidth(DisplayUtil.dpToPx(1f));
        dividerPaint.setColor(Color.parseColor("#000000"));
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
        // Only tabs other than the last one switch the divider on when leaving.
        if (index != totalCount - 1) {
            showDivider = true;
            invalidate();
        }
        // A leaving tab stays selected until percent reaches 0.45. For example, 0.3 keeps the
        // larger text and background, while 0.5 restores the normal look.
        if (percent >= selectThreshold) {
            setTextSize(normalTextSize);
            setBackground(null);
        } else {
            setTextSize(selectedTextSize);
            setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_select_bg));
        }
        setText(getText().toString());
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        if (lastEnterPosition == percent) return;
        lastEnterPosition = percent;

        //按钮切换样式
        if (EmptyCheckUtil.isEmpty(getText().toString())) return;
        showDivider = true;
        invalidate();
        // An entering tab becomes selected only when percent is above 0.45; exactly 0.45 still
        // gives the normal look.
        if (selectThreshold >= percent) {
            setTextSize(normalTextSize);
            setBackground(null);
        } else {
            setTextSize(selectedTextSize);
            setBackground(getContext().getDrawable(R.drawable.shape_stock_capital_tab_select_bg));
        }
        setText(getText().toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line is drawn at x = getWidth(), inset 6dp from the top and bottom.
        if (showDivider) {
            canvas.drawLine(getWidth(), DisplayUtil.dpToPx(6f), getWidth(), getHeight() - DisplayUtil.dpToPx(6f)
                    , dividerPaint);
        }
    }
}
