/*
 * Holds one shared grid and cross line plus a list of charts, and keeps their value range in step.
 * setYMax and setYMin push a range to the grid and the cross line, while setDataMax and setDataMin
 * also push it to each chart whose autoRange is off. Charts join through addChart or its aliases,
 * which skip null and duplicates, or through setConfig. Each draw sizes every part to the current
 * view size just before it paints, so sizes set from elsewhere are overwritten on the next frame.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图表绘制面板. Draws, in order, its coordinate grid (CoordinateScale), its charts and its
 * cross line, each sized to the view. With showXAxis the bottom bottomHeight pixels hold the
 * x-axis labels and the charts stop above them. The "config" chart is the one whose visible
 * window the grid labels follow.
 */
public class ChartViewImp extends View {

    /**
     * Starts with rowCount 3 and columnCount 2; the same object is handed to the config chart in
     * setConfig.
     */
    private final CoordinateScale coordinates;
    private final CrossLine crossLine;
    private final boolean showXAxis;
    private final int bottomHeight;
    /** 指标图表 */
    private final CopyOnWriteArrayList<ChartBase> charts = new CopyOnWriteArrayList<>();
    private ChartBase2 configChart;
    private float yMax;
    private float yMin;

    public ChartViewImp(Context context, boolean showXAxis, int bottomHeight) {
        super(context);
        this.showXAxis = showXAxis;
        // With no x-axis the strip height is forced to 0, so onDraw gives the whole view height to
        // the charts.
        this.bottomHeight = showXAxis ? bottomHeight : 0;
        coordinates = new CoordinateScale(context, false);
        coordinates.rowCount = 3;
        coordinates.columnCount = 2;
        crossLine = new CrossLine();
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    public final CrossLine getCrossLine() {
        return crossLine;
    }

    public final CoordinateScale getCoordinates() {
        return coordinates;
    }

    public final void addChart(ChartBase chart) {
        // The contains check keeps one chart from being drawn twice in a frame.
        if (chart != null && !charts.contains(chart)) {
            charts.add(chart);
        }
    }

    public final void addChild(ChartBase chart) {
        addChart(chart);
    }

    public final void addElement(ChartBase chart) {
        addChart(chart);
    }

    public final void clearChildren() {
        charts.clear();
    }

    public final void clearElements() {
        charts.clear();
    }

    public final List<ChartBase> getChildren() {
        // Returns a copy, so callers editing the result do not change what is drawn.
        return new ArrayList<>(charts);
    }

    /**
     * Draws chart on this panel (candles below everything else) and makes it the one the grid
     * follows: it writes its visible window into the grid.
     */
    public final void setConfig(ChartBase2 chart) {
        configChart = chart;
        if (chart == null) {
            return;
        }
        chart.setConfig(coordinates);
        if (!charts.contains(chart)) {
            // A chart already in the list keeps its place, even a CandleLine.
            if (chart instanceof CandleLine) {
                charts.add(0, chart);
            } else {
                charts.add(chart);
            }
        }
    }

    public final CoordinateScale getConfig() {
        // Null when no config chart is set; otherwise whatever grid that chart reports.
        return configChart == null ? null : configChart.getConfig();
    }

    /** The data the grid's labels are formatted from. */
    public final void setCoordinateDataList(List<?> dataList) {
        // The reference is stored as given, not copied.
        coordinates.data = dataList;
    }

    public final void setCoordinateScaleAdapter(CoordinateScale.ScaleAdapter adapter) {
        coordinates.formatter = adapter;
    }

    public final int getLatitudeNumber() {
        return coordinates.rowCount;
    }

    /** 横线条数 */
    public final void setCoordinateLatitudeNum(int count) {
        coordinates.rowCount = count;
    }

    /** 竖线条数 */
    public final void setCoordinateLongitudeNum(int count) {
        coordinates.columnCount = count;
    }

    public final void setCoordinateLineColor(int color) {
        // One colour serves both the vertical and the horizontal grid lines.
        coordinates.setVLineColor(color);
        coordinates.setHLineColor(color);
    }

    public final float getYMax() {
        return yMax;
    }

    public final void setYMax(float yMax) {
        // The value is also kept here so getYMax does not depend on the grid.
        this.yMax = yMax;
        coordinates.setMaxValue(yMax);
        crossLine.setMaxValue(yMax);
    }

    public final float getYMin() {
        return yMin;
    }

    public final void setYMin(float yMin) {
        this.yMin = yMin;
        coordinates.setMinValue(yMin);
        crossLine.setMinValue(yMin);
    }

    /** The value range of the data, which the charts without a range of their own use. */
    public final void setDataMax(float max) {
        // Charts with autoRange on work out their own range and are skipped.
        for (ChartBase chart : charts) {
            if (!chart.autoRange) {
                chart.setMaxValue(max);
            }
        }
        // The panel's own range is set after the charts whatever their autoRange flags say.
        setYMax(max);
    }

    public final void setDataMin(float min) {
        for (ChartBase chart : charts) {
            if (!chart.autoRange) {
                chart.setMinValue(min);
            }
        }
        setYMin(min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // With no width, or no room above the label strip, the chart area would be zero or
        // negative tall; for example height 40 and bottomHeight 40 give 0.
        if (width <= 0 || height <= bottomHeight) {
            return;
        }
        // For example a 300 px tall view with a 40 px strip gives charts 260 px.
        float chartHeight = height - bottomHeight;
        try {
            coordinates.setCoordinateWidth(width);
            coordinates.setCoordinateHeight(chartHeight);
            // The grid is drawn first at chart height so charts paint over its lines.
            coordinates.drawChildren(canvas);
            if (showXAxis) {
                canvas.save();
                // The height is stretched to the full view only while the bottom labels draw, then
                // put back so later grid use sees the chart height.
                coordinates.setCoordinateHeight(height);
                coordinates.drawBottomLabels(canvas);
                coordinates.setCoordinateHeight(chartHeight);
                canvas.restore();
            }
        } catch (Exception e) {
            // Grid errors are printed and swallowed so the charts and cross line still draw.
            e.printStackTrace();
        }
        // Charts draw in list order, later ones on top; the copy-on-write list lets this loop run
        // over a snapshot while charts are added or cleared.
        for (ChartBase chart : charts) {
            chart.setCoordinateWidth(width);
            chart.setCoordinateHeight(chartHeight);
            chart.drawChildren(canvas);
        }
        // The cross line goes last so it lies above every chart.
        crossLine.setCoordinateWidth(width);
        crossLine.setCoordinateHeight(chartHeight);
        crossLine.drawChildren(canvas);
    }
}
