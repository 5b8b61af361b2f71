/*
 * Draws main-capital net inflow values from MainCapitalInBean as a line chart in one of two modes:
 * an intraday chart (chartType 0) on a fixed axis of 242 minutes covering two trading sessions, or
 * a daily chart that spaces points evenly by list position. setData filters the beans, computes a
 * padded value range and requests a redraw. onDraw then draws the grid, the axis labels, the path
 * and, when it is on, a crosshair with a tooltip. Touch handling and two tasks on a thread pool
 * share volatile flags and a generation counter. A press of about half a second turns the
 * crosshair on, dragging moves it, and lifting hides it after three seconds, or at once after a
 * quick tap.
 */
package com.telrerel.yxg.view.widget.capitalChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.telrerel.lib_common.util.android.DisplayUtil;
import com.telrerel.lib_common.util.thread.ThreadPoolUtil;
import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 资金流入分时走势
 */
public class CapitalDetailLineChart extends View {

    private Context context;

    private Paint gridPaint;
    private Paint linePaint;
    private Paint labelPaint;
    private Paint crosshairPaint;
    private Paint dotPaint;
    /**
     * Fills the tooltip box; its shadow layer is set again on every crosshair draw in onDraw.
     */
    private Paint tooltipPaint;
    private Paint tooltipTextPaint;


    /**
     * 网格区域高度
     */
    private float chartHeight;
    /**
     * 数据的成交额最大值
     */
    private BigDecimal maxTurnover;
    /**
     * 数据的成交额最小值
     */
    private BigDecimal minTurnover;
    /**
     * 轴文字区域
     */
    private Rect textBounds;

    /**
     * A股交易时间比较特殊，需要绘制两段，因此需要记录每个bean在全天坐标轴的位置，方便计算
     */
    private HashMap<Integer, Integer> minuteToIndex;

    /**
     * 走势图的数据
     */
    private List<MainCapitalInBean> dataList;
    /**
     * 根据时间戳的time，得到数据bean，用来十字线展示的时候快速得到数据bean
     */
    private HashMap<Integer, MainCapitalInBean> timeToBean;

    /**
     * 当前选中的数据
     */
    private MainCapitalInBean selectedBean;
    /**
     * 选中数据所在的坐标轴位置
     */
    private int selectedIndex;

    /**
     * 0 分时，非0 日线
     */
    private int chartType;


    /**
     * Both constructors run the same set-up. initIndexMap must run before any draw, because
     * indexToX and the crosshair lookup divide by the map's size.
     */
    public CapitalDetailLineChart(Context context) {
        super(context);
        this.context = context;
        initIndexMap();
        initLinePaint();
        initLabelPaint();
        initGridPaint();
        initCrosshairPaint();
        initTextPaints();
    }

    public CapitalDetailLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initIndexMap();
        initLinePaint();
        initLabelPaint();
        initGridPaint();
        initCrosshairPaint();
        initTextPaints();
    }

    /**
     * 设置数据
     */
    public void setData(List<MainCapitalInBean> data, int type) {
        // Type 0 selects the intraday minute axis with session filtering, and any other value
        // selects the daily chart. data must not be null, since it is iterated directly.
        this.chartType = type;

        // These are sentinels: the dataList.size() == 1 checks overwrite both with the first kept
        // value, so they survive only when nothing is kept, leaving max negative and min positive.
        this.maxTurnover = new BigDecimal(Integer.MIN_VALUE);
        this.minTurnover = new BigDecimal(Integer.MAX_VALUE);
        this.dataList = new ArrayList<>();
        // This starts empty here and is filled in onDraw, keyed by minute index rather than by
        // timestamp.
        this.timeToBean = new HashMap<>();

        for (MainCapitalInBean bean : data) {
            // Intraday mode keeps only beans whose hour*60+minute lies in 9:30–11:30 or
            // 13:00–15:00, with both ends inclusive, so every kept bean has a key in
            // minuteToIndex. For example, 11:30:40 is kept (minute 690) and 11:31 is dropped.
            if (chartType == 0 && !isInTimeRange(bean.getTimestamp(), 9.5f, 11.5f) && !isInTimeRange(bean.getTimestamp(), 13f, 15f)) {
                continue;
            }
            dataList.add(bean);
            if (dataList.size() == 1 || maxTurnover.compareTo(bean.getNetTurnover()) < 0) {
                maxTurnover = bean.getNetTurnover();
            }
            if (dataList.size() == 1 || minTurnover.compareTo(bean.getNetTurnover()) > 0) {
                minTurnover = bean.getNetTurnover();
            }
        }

        // Pads each bound outward by 10% of its magnitude. Values from -100 to 200 give min -110
        // and max 220, and a single value of 100 gives 90 to 110, so the range is zero only if
        // every value is zero.
        if (maxTurnover.doubleValue() >= 0) {
            maxTurnover = maxTurnover.multiply(new BigDecimal(1.1));
        } else {
            maxTurnover = maxTurnover.multiply(new BigDecimal(0.9));
        }

        if (minTurnover.doubleValue() >= 0) {
            minTurnover = minTurnover.multiply(new BigDecimal(0.9));
        } else {
            minTurnover = minTurnover.multiply(new BigDecimal(1.1));
        }

        // 处理无数据的情况，申明一个假数据，显示出来
        if (maxTurnover.compareTo(BigDecimal.ZERO) == 0 && minTurnover.compareTo(BigDecimal.ZERO) == 0) {
            this.maxTurnover = new BigDecimal(10000);
            this.minTurnover = new BigDecimal(-10000);
        }

        invalidate();
    }

    /**
     * Maps each minute of the two sessions to a consecutive axis index: minutes 570–690 become
     * 0–120 and 780–900 become 121–241, giving 242 keys, so the lunch break takes no width.
     */
    private void initIndexMap() {
        minuteToIndex = new HashMap<>();
        int index = 0;
        for (float i = 9 * 60 + 30; i <= 11 * 60 + 30; i++) {
            minuteToIndex.put((int) i, index++);
        }
        for (float i = 13 * 60; i <= 15 * 60; i++) {
            minuteToIndex.put((int) i, index++);
        }
    }

    /**
     * 初始化文字画笔
     */
    private void initTextPaints() {
        tooltipTextPaint = new Paint();
        tooltipTextPaint.setColor(Color.parseColor("#333333"));
        tooltipTextPaint.setTextSize(DisplayUtil.sp2px(12));
        tooltipTextPaint.setAntiAlias(true);

        tooltipPaint = new Paint();
        tooltipPaint.setColor(Color.parseColor("#ffffff"));
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#6494F9"));
        dotPaint.setAntiAlias(true);
    }

    private void initCrosshairPaint() {
        crosshairPaint = new Paint();
        crosshairPaint.setColor(Color.parseColor("#666666"));
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(DisplayUtil.dp2px(0.5f));
        crosshairPaint.setAntiAlias(true);
    }

    private void initGridPaint() {
        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#E8E8E8"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(DisplayUtil.dp2px(0.5f));
        gridPaint.setAntiAlias(true);
    }

    private String sessionLabel = "11:30/13:00";

    private void initLabelPaint() {
        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#999999"));
        labelPaint.setTextSize(DisplayUtil.sp2px(10));
        labelPaint.setAntiAlias(true);
        textBounds = new Rect();
        // sessionLabel is an instance field initialiser, so it is set before the constructor body
        // calls this. Its measured height serves as the height of every axis label, and its width
        // centres the session label.
        labelPaint.getTextBounds(sessionLabel, 0, sessionLabel.length(), textBounds);
    }

    private void initLinePaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtil.dp2px(1.2f));
        linePaint.setColor(Color.parseColor("#6494F9"));
        linePaint.setAntiAlias(true);
    }

    /**
     * 判断时间戳是否在某个时间段内
     *
     * @param timestamp 数据时间
     * @param start     开始时间
     * @param end       结束时间
     */
    private boolean isInTimeRange(long timestamp, float start, float end) {
        // Uses the device's default time zone, so filtering follows local clock time. Seconds are
        // ignored.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        float time = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        return time >= start * 60 && time <= end * 60;
    }

    /**
     * 根据时间戳得到一天下的绝对时间，也就是以一天为坐标轴的情况下的分钟数，9.30还是9*60+30
     */
    private int minuteOfDay(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Counts minutes in local time, as isInTimeRange does. For example, 13:05:59 gives 785,
        // which minuteToIndex maps to 126.
        int minute = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        return minute;
    }

    /**
     * 根据角标得到对应的横坐标
     */
    private float indexToX(int index) {
        // The width is split into minuteToIndex.size() - 1 = 241 steps: index 0 (9:30) is at 0,
        // index 241 (15:00) is at the right edge, and index 120 (11:30) sits just left of the
        // centre where sessionLabel is drawn.
        float widthPer = (float) getWidth() / (minuteToIndex.size() - 1);
        return widthPer * index;
    }

    /**
     * 根据成交额得到对应Y坐标
     */
    private float valueToY(BigDecimal turnover) {
        // Linear map that puts max at y 0 and min at chartHeight, with the ratio rounded to 4
        // decimals. For max 220, min -110 and value 55, (220-55)/330 = 0.5, so y = chartHeight/2.
        // chartHeight is assigned only in onDraw.
        return maxTurnover.subtract(turnover).divide(maxTurnover.subtract(minTurnover), 4, RoundingMode.HALF_UP).multiply(new BigDecimal(chartHeight)).floatValue();
    }

    /**
     * 格式化日期
     *
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    private String formatDate(long timestamp) {
        return formatTime(timestamp, "yyyy/MM/dd");
    }

    private String formatTime(long timestamp, String format) {
        Date date = new Date(timestamp);
        // Builds a new formatter on each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Leaves a bottom strip for the time axis: one label height plus 3dp above and below.
        chartHeight = getHeight() - textBounds.height() - DisplayUtil.dp2px(3) * 2;
        // 网格区域画边框
        canvas.drawRect(1f, 1f, getWidth(), chartHeight, gridPaint);
        // 网格区域画3条横线
        canvas.drawLine(1f, chartHeight / 4f, getWidth(), chartHeight / 4f, gridPaint);
        canvas.drawLine(1f, chartHeight / 2f, getWidth(), chartHeight / 2f, gridPaint);
        canvas.drawLine(1f, chartHeight / 4f * 3f, getWidth(), chartHeight / 4f * 3f, gridPaint);

        // 轴文字，纵轴5个等分刻度值
        labelPaint.setTextSize(DisplayUtil.sp2px(10));
        // When the list is empty or setData was never called, placeholders go at the same five
        // heights, with either the fixed session times or date placeholders below. The method then
        // returns before any path or crosshair is drawn.
        if (dataList == null || dataList.size() == 0) {
            canvas.drawText("--", 10, textBounds.height() + 10, labelPaint);
            canvas.drawText("--", 10, chartHeight - 10, labelPaint);
            canvas.drawText("--", 10, chartHeight / 4f + textBounds.height() + 10, labelPaint);
            canvas.drawText("--", 10, chartHeight / 2f + textBounds.height() + 10, labelPaint);
            canvas.drawText("--", 10, chartHeight / 4f * 3f + textBounds.height() + 10, labelPaint);

            if (chartType == 0) {
                canvas.drawText("09:30", 10, chartHeight + textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
                canvas.drawText(sessionLabel, getWidth() / 2 - textBounds.width() / 2, chartHeight + textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
                // This local textBounds shadows the field. Its width right-aligns "15:00" 10px
                // from the edge, while the baseline reads the field through this.textBounds.
                Rect textBounds = new Rect();
                labelPaint.getTextBounds("15:00", 0, "15:00".length(), textBounds);
                canvas.drawText("15:00", getWidth() - textBounds.width() - 10, chartHeight + this.textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
            } else {
                // This local measures "--/--/--". The left label's baseline is computed from it,
                // while the right label's baseline uses the field.
                Rect textBounds = new Rect();
                labelPaint.getTextBounds("--/--/--", 0, "--/--/--".length(), textBounds);
                canvas.drawText("--/--/--", 10, chartHeight + textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
                canvas.drawText("--/--/--", getWidth() - textBounds.width() - 10, chartHeight + this.textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
            }
            return;
        }
        // Labels are shown in units of 10000 with two decimals and step down by a quarter of the
        // range, matching the grid lines. Dividing by 4 or by 10000 always gives an exact decimal,
        // so no rounding mode is needed. For max 220000 and min -110000 the labels are 22.00,
        // 13.75, 5.50, -2.75 and -11.00.
        canvas.drawText(maxTurnover.divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), 10, textBounds.height() + 10, labelPaint);
        canvas.drawText(minTurnover.divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), 10, chartHeight - 10, labelPaint);
        canvas.drawText(maxTurnover.subtract(maxTurnover.subtract(minTurnover).divide(new BigDecimal(4))).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), 10, chartHeight / 4f + textBounds.height() + 10, labelPaint);
        canvas.drawText(maxTurnover.subtract(maxTurnover.subtract(minTurnover).divide(new BigDecimal(4)).multiply(new BigDecimal(2))).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), 10, chartHeight / 2f + textBounds.height() + 10, labelPaint);
        canvas.drawText(maxTurnover.subtract(maxTurnover.subtract(minTurnover).divide(new BigDecimal(4)).multiply(new BigDecimal(3))).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(), 10, chartHeight / 4f * 3f + textBounds.height() + 10, labelPaint);


        Path path = new Path();
        if (chartType == 0) {
            canvas.drawText("09:30", 10, chartHeight + textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
            canvas.drawText(sessionLabel, getWidth() / 2 - textBounds.width() / 2, chartHeight + textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
            Rect textBounds = new Rect();
            labelPaint.getTextBounds("15:00", 0, "15:00".length(), textBounds);
            canvas.drawText("15:00", getWidth() - textBounds.width() - 10, chartHeight + this.textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
            // Intraday x comes from the bean's minute index, not its list position, so time gaps
            // keep their width, and 11:30 (120) joins 13:00 (121) with one short segment.
            // timeToBean is refilled on each draw for the crosshair; beans that share a minute
            // leave only the last one. Lookups never return null, because setData kept only mapped
            // minutes.
            MainCapitalInBean firstBean = dataList.get(0);
            Integer firstBeanIndex = minuteToIndex.get(minuteOfDay(firstBean.getTimestamp()));
            path.moveTo(indexToX(firstBeanIndex), valueToY(firstBean.getNetTurnover()));
            timeToBean.put(firstBeanIndex, firstBean);
            for (int i = 1; i < dataList.size(); i++) {
                MainCapitalInBean bean = dataList.get(i);
                Integer index = minuteToIndex.get(minuteOfDay(bean.getTimestamp()));
                path.lineTo(indexToX(index), valueToY(bean.getNetTurnover()));
                timeToBean.put(index, bean);
            }
        } else {
            // Daily mode needs at least two points, with x = i*width/(n-1); for example, 5 points
            // on 400px sit at 0, 100, 200, 300 and 400. A single point draws neither the line nor
            // the date labels.
            if (dataList.size() >= 2) {
                canvas.drawText(formatDate(dataList.get(0).getTimestamp()), 10, chartHeight + textBounds.height() + DisplayUtil.dp2px(3), labelPaint);
                Rect textBounds = new Rect();
                String lastTime = formatDate(dataList.get(dataList.size() - 1).getTimestamp());
                labelPaint.getTextBounds(lastTime, 0, lastTime.length(), textBounds);
                canvas.drawText(lastTime, getWidth() - textBounds.width() - 10, chartHeight + this.textBounds.height() + DisplayUtil.dp2px(3), labelPaint);

                path.moveTo(0, valueToY(dataList.get(0).getNetTurnover()));
                for (int i = 1; i < dataList.size(); i++) {
                    MainCapitalInBean bean = dataList.get(i);
                    path.lineTo((float) getWidth() / (dataList.size() - 1) * i, valueToY(bean.getNetTurnover()));
                }
            }
        }
        canvas.drawPath(path, linePaint);

        // selectedBean and selectedIndex persist between draws and are recomputed from touchX on
        // each crosshair draw.
        if (crosshairShown) {
            if (chartType == 0) {
                // This is the inverse of indexToX: the x position is turned back into a minute
                // index out of 241 and truncated toward zero.
                int pointIndex = (int) (touchX / getWidth() * (minuteToIndex.size() - 1));
                // This is the inverse of indexToX; for example, width 482 and touchX 241 give
                // 120.5, which truncates to 120 (11:30). An exact hit selects that bean; otherwise
                // the nearest data point is chosen.
                MainCapitalInBean bean = timeToBean.get(pointIndex);
                if (bean != null) {
                    selectedBean = bean;
                    selectedIndex = pointIndex;
                } else {
                    // A touch past the last point snaps to the last point, and one before the
                    // first snaps to the first. This also covers touches outside the view, which
                    // can give a negative index or one above 241.
                    int firstBeanIndex = minuteToIndex.get(minuteOfDay(dataList.get(0).getTimestamp()));
                    int lastBeanIndex = minuteToIndex.get(minuteOfDay(dataList.get(dataList.size() - 1).getTimestamp()));
                    if (pointIndex > lastBeanIndex) {
                        selectedBean = dataList.get(dataList.size() - 1);
                        selectedIndex = lastBeanIndex;
                    } else if (pointIndex >= firstBeanIndex) {
                        // 向两侧同时查找最近的有数据的位置
                        int j = pointIndex + 1;
                        // At each distance the earlier minute is tried first, so ties go left;
                        // with beans at 10 and 13, index 12 finds 13. Keys outside 0–241 are
                        // simply absent. Because pointIndex is above firstBeanIndex, which holds a
                        // bean, the search always ends on a bean.
                        for (int i = pointIndex - 1; i >= 0 || j <= 242; i--, j++) {
                            MainCapitalInBean bean1 = timeToBean.get(i);
                            if (bean1 != null) {
                                selectedBean = bean1;
                                selectedIndex = i;
                                break;
                            }
                            MainCapitalInBean bean2 = timeToBean.get(j);
                            if (bean2 != null) {
                                selectedBean = bean2;
                                selectedIndex = j;
                                break;
                            }
                        }
                    } else {
                        selectedBean = dataList.get(0);
                        selectedIndex = firstBeanIndex;
                    }
                }

                if (selectedBean != null) {
                    // The line snaps to the selected bean's minute rather than to the finger's
                    // position.
                    float x = indexToX(selectedIndex);
                    canvas.drawLine(x, 0f, x, chartHeight, crosshairPaint);
                    canvas.drawCircle(x, valueToY(selectedBean.getNetTurnover()), DisplayUtil.dp2px(2.5f), dotPaint);
                }
            } else {
                // Picks the list position under the finger, clamped to 0..n-1 for touches outside
                // the view. selectedIndex is not updated in this mode.
                int pointIndex = (int) (touchX / getWidth() * (dataList.size() - 1));
                if (pointIndex >= dataList.size()) {
                    pointIndex = dataList.size() - 1;
                }
                if (pointIndex < 0) {
                    pointIndex = 0;
                }
                MainCapitalInBean bean = dataList.get(pointIndex);
                if (bean != null) {
                    selectedBean = bean;
                }
                // step is 0 when there is one point, so the line sits at the left edge, matching
                // pointIndex 0.
                float step = dataList.size() > 1 ? (float) getWidth() / (dataList.size() - 1) : 0f;
                canvas.drawLine(step * pointIndex, 0f, step * pointIndex, chartHeight, crosshairPaint);
                canvas.drawCircle(step * pointIndex, valueToY(selectedBean.getNetTurnover()), DisplayUtil.dp2px(2.5f), dotPaint);
            }

            if (selectedBean == null) {
                return;
            }

            Rect rect = new Rect();
            labelPaint.getTextBounds("时间", 0, "时间".length(), rect);
            // The tooltip is a third of the chart height and 4/7 of the width, with the integer
            // division done first (705px gives 100*4 = 400). unitPadding splits the remaining
            // height into three equal gaps around two rows, each the height of "时间".
            float rectHeight = (chartHeight / 3f);
            float rectWidth = (getWidth() / 7 * 4);
            float unitPadding = (rectHeight - rect.height() * 2) / 3f;
            // Reset here because the value row below recolours this shared paint.
            tooltipTextPaint.setColor(Color.parseColor("#333333"));
            tooltipPaint.setShadowLayer(DisplayUtil.dp2px(10), 0f, 0f, Color.parseColor("#cccccc"));
            String textTime = formatTime(selectedBean.getTimestamp(), chartType == 0 ? "HH:mm:ss" : "yyyy/MM/dd");
            // The box goes on the half away from the selection: intraday mode uses the snapped x,
            // and daily mode uses the raw touchX.
            if (chartType == 0 ? indexToX(selectedIndex) < getWidth() / 2 : touchX < getWidth() / 2) {
                // 浮窗靠右
                canvas.drawRoundRect(getWidth() - rectWidth, 5, getWidth() - 5, rectHeight, 10f, 10f, tooltipPaint);
                canvas.drawText("时间", getWidth() - rectWidth + DisplayUtil.dp2px(8), unitPadding + rect.height(), tooltipTextPaint);
                canvas.drawText("主力净流入", getWidth() - rectWidth + DisplayUtil.dp2px(8), rectHeight - unitPadding, tooltipTextPaint);
                Rect timeRect = new Rect();
                tooltipTextPaint.getTextBounds(textTime, 0, textTime.length(), timeRect);
                canvas.drawText(textTime, getWidth() - DisplayUtil.dp2px(8) - timeRect.width(), unitPadding + rect.height(), tooltipTextPaint);
                // The value is shown in units of 10000 with two decimals, as on the value axis.
                String text = selectedBean.getNetTurnover().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万";
                timeRect.setEmpty();
                tooltipTextPaint.getTextBounds(text, 0, text.length(), timeRect);
                // 根据涨跌染色
                if (selectedBean.getNetTurnover().compareTo(new BigDecimal(0)) == 0) {
                    tooltipTextPaint.setColor(Color.parseColor("#666666"));
                } else if (selectedBean.getNetTurnover().compareTo(new BigDecimal(0)) > 0) {
                    tooltipTextPaint.setColor(Color.parseColor("#FA3D41"));
                } else {
                    tooltipTextPaint.setColor(Color.parseColor("#30B774"));
                }
                canvas.drawText(text, getWidth() - DisplayUtil.dp2px(8) - timeRect.width(), rectHeight - unitPadding, tooltipTextPaint);
            } else {
                // 浮窗靠左
                canvas.drawRoundRect(5, 5, rectWidth, rectHeight, 10f, 10f, tooltipPaint);
                canvas.drawText("时间", DisplayUtil.dp2px(8), unitPadding + rect.height(), tooltipTextPaint);
                canvas.drawText("主力净流入", DisplayUtil.dp2px(8), rectHeight - unitPadding, tooltipTextPaint);
                Rect timeRect = new Rect();
                tooltipTextPaint.getTextBounds(textTime, 0, textTime.length(), timeRect);
                canvas.drawText(textTime, rectWidth - DisplayUtil.dp2px(8) - timeRect.width(), unitPadding + rect.height(), tooltipTextPaint);
                String text = selectedBean.getNetTurnover().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "万";
                timeRect.setEmpty();
                tooltipTextPaint.getTextBounds(text, 0, text.length(), timeRect);
                // 根据涨跌染色
                if (selectedBean.getNetTurnover().compareTo(new BigDecimal(0)) == 0) {
                    tooltipTextPaint.setColor(Color.parseColor("#666666"));
                } else if (selectedBean.getNetTurnover().compareTo(new BigDecimal(0)) > 0) {
                    tooltipTextPaint.setColor(Color.parseColor("#FA3D41"));
                } else {
                    tooltipTextPaint.setColor(Color.parseColor("#30B774"));
                }
                canvas.drawText(text, rectWidth - DisplayUtil.dp2px(8) - timeRect.width(), rectHeight - unitPadding, tooltipTextPaint);
            }
        }

    }


    /**
     * Written on the UI thread in onTouchEvent and read in onDraw.
     */
    private float touchX, touchY;
    private long touchDownTime;
    /**
     * These are read by the thread-pool tasks, hence volatile. touchGeneration changes on every
     * ACTION_DOWN, so a task started by an earlier gesture sees a mismatch and exits without
     * acting.
     */
    private volatile boolean crosshairShown, touchReleased;
    private volatile int touchGeneration;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the crosshair is already on, it jumps to the new position at once; otherwise a
        // long-press timer task starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            Log.d("asdasda", "ACTION_DOWN touchX:" + touchX);
            Log.d("asdasda", "ACTION_DOWN touchY:" + touchY);
            touchDownTime = event.getDownTime();
            touchGeneration++;
            if (crosshairShown) {
                postInvalidate();
            } else {
                ThreadPoolUtil.getExecutor().execute(showCrosshairTask);
            }
            touchReleased = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Before the crosshair is on, a move of more than 10px on either axis counts as a
            // release, which ends the pending long-press task.
            if (crosshairShown) {
                touchX = event.getX();
                touchY = event.getY();
                postInvalidate();
            } else if (Math.abs(touchX - event.getX()) > 10 || Math.abs(touchY - event.getY()) > 10) {
                touchReleased = true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchReleased = true;
            // A press shorter than 200ms is a tap and hides the crosshair at once; a longer press
            // leaves it shown and starts the hide timer.
            if (event.getEventTime() - touchDownTime < 200) {
                crosshairShown = false;
                postInvalidate();
            } else {
                ThreadPoolUtil.getExecutor().execute(hideCrosshairTask);
            }
        }
        // Consumes every event, so MOVE and UP keep arriving after DOWN.
        return true;
    }

    Runnable showCrosshairTask = new Runnable() {
        @Override
        public void run() {
            // Polls every 100ms, so the crosshair appears roughly 500–600ms after the press,
            // unless the finger lifts or moves away first or a new press begins. postInvalidate is
            // used because this runs off the UI thread.
            long startTime = System.currentTimeMillis();
            final int generation = touchGeneration;
            while (true) {
                if (touchReleased || generation != touchGeneration) {
                    return;
                }
                if (System.currentTimeMillis() - startTime > 500) {
                    crosshairShown = true;
                    postInvalidate();
                    return;
                }
                SystemClock.sleep(100);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the crosshair is on, the parent may not intercept, so drags move the crosshair
        // instead of scrolling an enclosing container.
        if (crosshairShown) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    Runnable hideCrosshairTask = new Runnable() {
        @Override
        public void run() {
            // Hides the crosshair after about 3s without touch. A new press sets touchReleased to
            // false and bumps the generation, so this task returns and the crosshair stays.
            long startTime = System.currentTimeMillis();
            final int generation = touchGeneration;
            while (true) {
                if (!touchReleased || generation != touchGeneration) {
                    return;
                }
                if (System.currentTimeMillis() - startTime > 3000) {
                    crosshairShown = false;
                    postInvalidate();
                    return;
                }
                SystemClock.sleep(100);
            }
        }
    };
}
