/*
 * Draws the grid and axis labels of a chart panel: vertical lines for columnCount columns,
 * horizontal lines for rowCount rows, text under each column, and text at the left and right ends
 * of each row. drawChildren paints only the lines. drawBottomLabels paints the bottom labels and
 * then the side labels, so a caller that wants both calls both methods. Label text and an optional
 * side-label color come from the ScaleAdapter held in formatter; without one, every label is
 * empty. Each method draws its own content only while the inherited drawEnabled flag is set, and
 * it prints and swallows any exception.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.ChartUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.ChartValueFormatter;

import java.util.List;

public final class CoordinateScale extends ChartBase {

    /**
     * 绘制内容的顶层容器
     */
    private Context     context                 = null;
    /**
     * 绘制纵坐标值的画笔
     */
    private Paint       leftLabelPaint          = null;
    /**
     * 绘制纵坐标值的画笔2
     */
    private Paint       rightLabelPaint         = null;
    /**
     * 绘制横坐标值的画笔
     */
    private Paint       bottomLabelPaint        = null;
    /**
     * 竖线画笔
     */
    Paint                       vLinePaint              = null;
    /**
     * 横线画笔
     */
    Paint                       hLinePaint              = null;
    /**
     * 竖线条数（也是横坐标值条数）
     */
    int                         columnCount             = 0;
    /**
     * 横线条数（也是纵坐标值条数）
     */
    int                         rowCount                = 0;
    /**
     * 横纵坐标值格式器
     */
    ScaleAdapter formatter                = null;
    /**
     * 数据集合
     */
    public List data                    = null;
    /**
     * 开始显示的数据index
     */
    int                         startIndex              = 0;
    /**
     * 结束显示的数据index
     */
    int                         endIndex                = 0;
    /**
     * 坐标值与向量的间距
     */
    private float               padding                 = 0;
    /**
     * When true, the top row's side labels use the red color resource and the bottom row's use the
     * green one, overriding any adapter color.
     */
    private boolean             colorized               = false;

    public CoordinateScale(Context context, boolean colorized) {
        this.context = context;
        this.colorized = colorized;
        // 初始化坐标系数据
        vLinePaint = new Paint();
        vLinePaint.setStyle(Paint.Style.STROKE);
        vLinePaint.setColor(Color.BLACK);
        vLinePaint.setStrokeWidth(2f);
        // 初始化坐标系数据
        hLinePaint = new Paint();
        hLinePaint.setStyle(Paint.Style.STROKE);
        hLinePaint.setColor(Color.BLACK);
        hLinePaint.setStrokeWidth(2f);

        // The three label paints start with the assist text color, and drawSideLabels sets the
        // side paints back to it on each row that has no adapter color.
        int color = ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
        //纵坐标值画笔
        leftLabelPaint = new Paint();
        leftLabelPaint.setTextSize(UIUtils.sp2px(this.context, 11f));
        leftLabelPaint.setAntiAlias(true);
        leftLabelPaint.setColor(color);
        //纵坐标值画笔
        rightLabelPaint = new Paint();
        rightLabelPaint.setTextSize(UIUtils.sp2px(this.context, 11f));
        rightLabelPaint.setAntiAlias(true);
        rightLabelPaint.setColor(color);
        //横坐标值画笔
        bottomLabelPaint = new Paint();
        bottomLabelPaint.setTextSize(UIUtils.sp2px(this.context, 11f));
        bottomLabelPaint.setAntiAlias(true);
        bottomLabelPaint.setColor(color);

        // This is the 2dp gap between labels and the chart edges, truncated to whole pixels by the
        // int cast before it is stored as a float.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.context.getResources().getDisplayMetrics());
    }

    @Override
    public final void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        try {
            if (drawEnabled) {
                checkCoordinates();
                // 绘制坐标系
                float perWidth = (float) (coordinateWidth - paddingLeft) / (float) (columnCount - 1);
                Path path = new Path();
                for (int i = 0; i < columnCount; i++) {
                    // The outer lines are inset by the stroke width. With the numbers above and
                    // stroke 2, they sit at x 42 and 398, and the middle lines sit at 90 * i + 40
                    // - 2, that is 128, 218 and 308. Lines stop at coordinateHeight - paddingTop,
                    // which leaves the bottom strip for labels.
                    if (i == 0) {
                        // 绘制竖线
                        path.moveTo(vLinePaint.getStrokeWidth() + paddingLeft, 0);
                        path.lineTo(vLinePaint.getStrokeWidth() + paddingLeft, coordinateHeight - paddingTop);
                        canvas.drawPath(path, vLinePaint);
                        path.reset();
                    } else if (i == columnCount - 1) {
                        // 绘制竖线
                        path.moveTo(coordinateWidth - vLinePaint.getStrokeWidth(), 0);
                        path.lineTo(coordinateWidth - vLinePaint.getStrokeWidth(), coordinateHeight - paddingTop);
                        canvas.drawPath(path, vLinePaint);
                        path.reset();
                    } else {
                        // 绘制竖线
                        path.moveTo(perWidth * i + paddingLeft - vLinePaint.getStrokeWidth(), 0);
                        path.lineTo(perWidth * i + paddingLeft - vLinePaint.getStrokeWidth(), coordinateHeight - paddingTop);
                        canvas.drawPath(path, vLinePaint);
                        path.reset();
                    }
                }
                // 绘制横线
                drawHorizontalLines(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bottom制作
     */
    public final void drawBottomLabels(Canvas canvas) {
        try {
            if (drawEnabled) {
                checkCoordinates();
                // Unlike drawChildren, the column spacing here comes from the inherited inner
                // width, with no paddingLeft subtracted.
                float width = this.getInnerWidth();
                // 绘制坐标系
                float perWidth = width / (float) (columnCount - 1);
                Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
                for (int i = 0; i < columnCount; i++) {
                    String label = "";
                    if (formatter != null) {
                        label = formatter.formatBottomLabel(data, startIndex, endIndex, i, columnCount);
                    }
                    float labelWidth = bottomLabelPaint.measureText(label);
                    bottomLabelPaint.getFontMetrics(fontMetrics);
                    // The magnitude of the ascent stands in for the text height. The baseline
                    // coordinateHeight - paddingTop / 2 + baseY / 2 roughly centres the text in
                    // the paddingTop strip below the grid.
                    float baseY = Math.abs(fontMetrics.ascent);
                    // A ChartValueFormatter gets each label centred inside its column cell. Any
                    // other adapter gets labels tied to the grid lines: the first is left-aligned
                    // at paddingLeft + padding, the last is right-aligned to coordinateWidth -
                    // padding, and the middle ones are centred on their line.
                    if (formatter != null && formatter instanceof ChartValueFormatter) {
                        canvas.drawText(label, (perWidth * i + (perWidth - labelWidth) / 2), coordinateHeight - paddingTop / 2 + baseY / 2, bottomLabelPaint);
                    } else {
                        if (i == 0) {
                            canvas.drawText(label, padding + paddingLeft, coordinateHeight - paddingTop / 2 + baseY / 2, bottomLabelPaint);
                        } else if (i == columnCount - 1) {
                            canvas.drawText(label, coordinateWidth - labelWidth - padding, (float) coordinateHeight - paddingTop / 2 + baseY / 2, bottomLabelPaint);
                        } else {
                            canvas.drawText(label, perWidth * i + paddingLeft - labelWidth / 2, (float) coordinateHeight - paddingTop / 2 + baseY / 2, bottomLabelPaint);
                        }
                    }
                }
                drawSideLabels(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawSideLabels(Canvas canvas) {
        // This is the row spacing over the grid height. For example, coordinateHeight 300,
        // paddingTop 40 and rowCount 5 give 260 / 4 = 65.
        float perHeight = (float) (coordinateHeight - paddingTop) / (float) (rowCount - 1);
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        for (int i = 0; i < rowCount; i++) {
            String label = "";
            // Integer.MAX_VALUE means no adapter color, matching the default
            // ScaleAdapter.getTextColor. It is also the value that remains when formatter is null.
            int textColor = Integer.MAX_VALUE;
            if (formatter != null) {
                label = formatter.formatLeftLabel(data, startIndex, endIndex, i, rowCount);
                textColor = formatter.getTextColor();
            }
            leftLabelPaint.getFontMetrics(fontMetrics);
            float baseY = Math.abs(fontMetrics.ascent);
            String rightLabel = "";
            if (formatter != null) {
                rightLabel = formatter.formatRowLabel(i, rowCount);
            }
            float rightWith = rightLabelPaint.measureText(rightLabel);
            rightLabelPaint.getFontMetrics(fontMetrics);
            // Colors are set again on every row because an earlier row may have left the paints
            // red or green.
            if (textColor != Integer.MAX_VALUE) {
                leftLabelPaint.setColor(textColor);
                rightLabelPaint.setColor(textColor);
            } else {
                int color = ContextCompat.getColor(AppContext.getContext(), R.color.color_assist_text);
                leftLabelPaint.setColor(color);
                rightLabelPaint.setColor(color);
            }
            // The top row's baseline is at the ascent, so the text top touches y 0. The bottom row
            // sits padding above the grid bottom. Middle rows use perHeight * i + baseY / 2, so
            // the text is roughly centred on its line; with the numbers above, row 2 is at 130 +
            // baseY / 2. Left labels start at padding, and right labels end padding before
            // coordinateWidth.
            if (i == 0) {
                if (colorized) {
                    int color = ChartUtils.getColor(R.color.color_red);
                    leftLabelPaint.setColor(color);
                    rightLabelPaint.setColor(color);
                }
                canvas.drawText(label, padding, baseY, leftLabelPaint);
                canvas.drawText(rightLabel, coordinateWidth - rightWith - padding, baseY, rightLabelPaint);
            } else if (i == rowCount - 1) {
                if (colorized) {
                    int color = ChartUtils.getColor(R.color.color_green);
                    leftLabelPaint.setColor(color);
                    rightLabelPaint.setColor(color);
                }
                canvas.drawText(label, padding, coordinateHeight - padding - paddingTop, leftLabelPaint);
                canvas.drawText(rightLabel, coordinateWidth - rightWith - padding, coordinateHeight - padding - paddingTop, rightLabelPaint);
            } else {
                canvas.drawText(label, padding, perHeight * i + baseY / 2, leftLabelPaint);
                canvas.drawText(rightLabel, coordinateWidth - rightWith - padding, perHeight * i + baseY / 2, rightLabelPaint);
            }
        }
    }

    private void drawHorizontalLines(Canvas canvas) {
        // The lines span from paddingLeft to coordinateWidth. The bottom line sits one pixel above
        // coordinateHeight - paddingTop, and the others sit at perHeight * i from the top.
        float perHeight = (float) (coordinateHeight - paddingTop) / (float) (rowCount - 1);
        Path path = new Path();
        for (int i = 0; i < rowCount; i++) {
            if (i == 0) {
                // 绘制横线
                path.moveTo(paddingLeft, 0);
                path.lineTo(coordinateWidth, 0);
                canvas.drawPath(path, hLinePaint);
                path.reset();
            } else if (i == rowCount - 1) {
                // 绘制横线
                path.moveTo(paddingLeft, coordinateHeight - 1 - paddingTop);
                path.lineTo(coordinateWidth, coordinateHeight - 1 - paddingTop);
                canvas.drawPath(path, hLinePaint);
                path.reset();
            } else {
                // 绘制横线
                path.moveTo(paddingLeft, perHeight * i);
                path.lineTo(coordinateWidth, perHeight * i);
                canvas.drawPath(path, hLinePaint);
                path.reset();
            }
        }
    }

    @Override
    public final void setCoordinateHeight(float coordinateHeight) {
        super.setCoordinateHeight(coordinateHeight);
    }

    @Override
    public final void setCoordinateWidth(float coordinateWidth) {
        super.setCoordinateWidth(coordinateWidth);
    }

    public final void setVLineColor(int color) {
        vLinePaint.setColor(color);
    }

    public final void setHLineColor(int color) {
        hLinePaint.setColor(color);
    }

    /**
     * This is ignored, because this scale keeps no minimum visible count.
     */
    @Override
    public final void setMinVisibleCount(int count) {
    }

    /**
     * The visible count is stored as endIndex, which is passed to the adapter together with
     * startIndex on every label call.
     */
    @Override
    public final void setVisibleCount(int count) {
        this.endIndex = count;
    }

    /**
     * Supplies per-row and per-column label text and an optional text color. T is the element type
     * of the data list passed to formatLeftLabel and formatBottomLabel.
     */
    public abstract static class ScaleAdapter<T> {

        /**
         * Returning Integer.MAX_VALUE makes drawSideLabels use the assist text color resource. An
         * override returning a real color tints every side label that is not recolored by
         * colorized.
         */
        protected int getTextColor() {
            return Integer.MAX_VALUE;
        }

        /**
         * Returns the right-end text for row index, counted from 0 at the top to rowCount - 1 at
         * the bottom.
         */
        public abstract String formatRowLabel(int index, int rowCount);

        public abstract String formatLeftLabel(List<T> data, int startIndex, int endIndex, int index, int rowCount);

        /**
         * Returns the text under column index. drawBottomLabels passes the column count as the
         * last argument.
         */
        public abstract String formatBottomLabel(List<T> data, int startIndex, int endIndex, int index, int rowCount);
    }
}
