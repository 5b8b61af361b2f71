/*
 * Paints annotations on top of a candlestick chart: bars, polylines, zero-axis areas, icons,
 * arrows, rectangles and text tips, each keyed to candle times. draw first checks the adjust type
 * and the allowed periods. It then clamps the visible window and stores layout values (item width,
 * gap, origin, paint width) in fields. Next it asks the ZyIndicator for the annotations inside
 * that window and calls the per-kind painters in a fixed order, so later kinds paint over earlier
 * ones. Each painter finds an annotation's candle in klineList by binary search on its time and
 * gets its x from indexToX, where index 0 sits at the right edge. Values use the main price scale
 * in mode 1 and otherwise the indicator's own maxValue/minValue range; bars, arrows, rects and
 * multi-icons always use the price scale, and zero-axis areas always use the indicator range.
 */
package com.telrerel.yxg.view.widget.kchart.indicator.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.text.TextUtils;

import com.telrerel.lib_common.app.AppContext;
import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ArrowBean;
import com.telrerel.yxg.module.bean.stock.BarBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.KlineBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.RectBean;
import com.telrerel.yxg.module.bean.stock.TipsBean;
import com.telrerel.yxg.utils.DrawUtils;
import com.telrerel.yxg.utils.SearchUtils;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.widget.kchart.KChartCanvasView;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.style.ColorPalette;
import com.telrerel.yxg.view.widget.kchart.indicator3.Indicator2;
import com.telrerel.yxg.view.widget.kchart.indicator.ZyIndicator;
import com.telrerel.yxg.view.widget.kchart.render.BaseRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer bound to one ZyIndicator; the layout fields are rewritten at the start of every draw,
 * so the private painters and indexToX read the geometry that draw just computed and are only
 * meaningful while a draw call runs.
 */
public final class OverlayPainter extends BaseRenderer {

    /**
     * Candles returned by getKlines for the current window, replaced on each draw; painters search
     * it by time, and an annotation whose time is not in it is skipped or, for rects, pinned to an
     * edge.
     */
    protected List<KlineBean> klineList;
    /**
     * Horizontal slot per candle, also used as the icon side length and the arrow head size.
     */
    private float itemWidth;
    /**
     * Inset on each side of a bar, derived from itemWidth in draw.
     */
    private float barGap;
    /**
     * Left edge of the plot, used by indexToX and as the left edge of the area clip.
     */
    private float originX;
    /**
     * Plot width; with originX it places index 0 at the right edge and bounds the area clip.
     */
    private float paintWidth;
    /**
     * Thin-line size, used as the floor for barGap and as the label offset in drawLabels.
     */
    private float lineSizeX;
    /**
     * The constructor's data viewed as a ZyIndicator; it supplies the permission params, the
     * period, the filtered annotation lists and the indicator value range.
     */
    private ZyIndicator dataProvider;

    public OverlayPainter(KChartCanvasView canvasView, Indicator2 data) {
        super(canvasView, data);
        // The cast throws ClassCastException if the indicator passed in is not a ZyIndicator.
        dataProvider = (ZyIndicator) data;
    }

    @Override
    public final void draw(KChartState config, Canvas canvas) {
        // Nothing is drawn when the adjust type is "ex" and the overlay is on the price scale;
        // equals is called on getAdjustType's result, so that result must not be null.
        if (dataProvider.getAdjustType().equals("ex") && isPriceMode()) {
            return;
        }

        ZyIndicatorListEntity.ParamsBean params = dataProvider.permission.getParams();
        // isPeriods starts true when there are no params or no period list, meaning no
        // restriction; otherwise it becomes true only if the current period is in the list, and
        // the method returns when it is not.
        boolean isPeriods = false;
        if (params == null || dataProvider.permission.getParams().getPeriods() == null) {
            isPeriods = true;
        }
        if (!isPeriods) {
            for (String curPeriod : dataProvider.permission.getParams().getPeriods()) {
                if (curPeriod.equals(dataProvider.getPeriod())) {
                    isPeriods = true;
                    break;
                }
            }
            if (!isPeriods) {
                return;
            }
        }


        final int visibleCount = config.visibleCount;
        int startIndex = config.startIndex;
        int endIndex = startIndex + visibleCount;
        // Requests candles from startIndex up to startIndex + visibleCount; a null or empty result
        // ends the draw.
        List<KlineBean> all = dataProvider.getKlines(startIndex, endIndex);
        klineList = all;
        if (klineList == null || klineList.isEmpty()) {
            return;
        }
        // Clamps the window to the list. Example: size 50, visibleCount 40, startIndex 20 give
        // endIndex 60, which is past the end, so startIndex becomes 50 - 40 - 1 = 9 and endIndex
        // becomes 49. Negative values are raised to 0.
        if (klineList.size() <= endIndex) {
            startIndex = klineList.size() - visibleCount - 1;
        }
        if (startIndex < 0) {
            startIndex = 0;
        }
        if (endIndex >= klineList.size()) {
            endIndex = klineList.size() - 1;
        }
        if (endIndex < 0) {
            endIndex = 0;
        }
        // Times of the window are collected from endIndex down to startIndex, so this list runs
        // backwards; the point-type filters receive it.
        List<String> timeSpan = new ArrayList<>();
        for (int i = endIndex; i >= startIndex; i--) {
            timeSpan.add(klineList.get(i).time);
        }

        itemWidth = canvasView.getItemWidth();

        lineSizeX = canvasView.getLineSizeX();
        // Example: itemWidth 24 and lineSizeX 1 give a gap of 2; with itemWidth 6 the gap of 0.5
        // is raised to 1.
        barGap = itemWidth / 12;
        if (barGap < lineSizeX) {
            barGap = lineSizeX;
        }

        originX = canvasView.getPaddingLeft() + canvasView.getLeftWidth();
        paintWidth = canvasView.getPaintWidth();
        // Arrows and rects are filtered by the time range between the first and last window
        // candle, the other kinds by the explicit list of window times.
        List<ArrowBean> displayAnnotationArrowList = dataProvider.filterArrows(klineList.get(startIndex).time, klineList.get(endIndex).time);
        KlineBean firstKlineEntity = klineList.get(startIndex);
        KlineBean lastKlineEntity = klineList.get(endIndex);

        List<BarBean> displayBarList = dataProvider.filterBars(timeSpan);
        List<CurveBean> displayCurveList = dataProvider.filterCurves(timeSpan);
        List<IconBean> displayIconList = dataProvider.filterIcons(timeSpan);
        List<MultiIconsBean> displayMultiList = dataProvider.filterMultiIcons(timeSpan);
        List<RectBean> displayRectList = dataProvider.filterRects(klineList.get(startIndex).time, klineList.get(endIndex).time);
        List<TipsBean> displayTipsList = dataProvider.filterTips(timeSpan);
        // The static shared paints get a 1dp stroke before any painter runs, and they keep it
        // after this draw.
        DrawUtils.paintPath.setStrokeWidth(BUtils.dp2px(1));
        DrawUtils.paintRect.setStrokeWidth(BUtils.dp2px(1));
        DrawUtils.paintLine.setStrokeWidth(BUtils.dp2px(1));
        // Called before painting, ahead of every read of the provider's maxValue and minValue
        // below.
        dataProvider.applyConfig(config);
        // This order sets the stacking: bars are lowest, then curves, icons, arrows and
        // multi-icons, then rects, with tips on top.
        drawBars(displayBarList, canvas);
        drawCurves(displayCurveList, canvas);
        drawIcons(displayIconList, canvas);
        drawArrows(displayAnnotationArrowList, canvas);
        drawMultiIcons(displayMultiList, canvas);
        drawRects(displayRectList, startIndex, canvas);
        drawTips(displayTipsList, canvas);
    }

    /**
     * Outlines each two-point rectangle between the prices of its two points and the x positions
     * of their times. index is the window start and is used only to check that the provider has a
     * candle there.
     */
    private void drawRects(List<RectBean> displayRectList, int index, Canvas canvas) {
        if (StringUtils2.isEmpty(displayRectList)) {
            return;
        }
        int colorSlot7 = ColorPalette.riseColor;
        KlineBean klineEntity = this.data.getKline(index);
        if (klineEntity == null) {
            return;
        }

        // minX and maxX are vertical limits despite their names: minX is the MA header height and
        // maxX the bottom of the candle area. The start point's y is clamped to at least minX and
        // the end point's y to at most maxX.
        float minX = canvasView.getMaHeight();
        float maxX = getPaddingTop() + canvasView.getMaHeight() + canvasView.getKHeight() + canvasView.getKlinePadding() * 2;
        for (RectBean rectBean : displayRectList) {
            // Only rectangles with exactly two points are drawn.
            if (rectBean.getData().size() != 2) {
                continue;
            }
            RectBean.ItemBean start = rectBean.getData().get(0);
            RectBean.ItemBean ent = rectBean.getData().get(1);
            // A missing color falls back to the color_red resource; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            int color = rectBean.getColor() == null ? AppContext.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(rectBean.getColor());
            Path path = new Path();

            int index1 = SearchUtils.binarySearchIndex(start.getTime(), klineList);
            int index2 = SearchUtils.binarySearchIndex(ent.getTime(), klineList);
            float soi = canvasView.priceToY((float) start.getValue());
            float eoi = canvasView.priceToY((float) ent.getValue());
            if (soi < minX) {
                soi = minX;
            }
            if (eoi > maxX) {
                eoi = maxX;
            }
            float x1, x2;
            // A start time outside the window pins the left side to the oldest candle, index
            // size-1. An end time outside the window pins the right side to index 0 at the right
            // edge, so a rectangle crossing the window edge is cut off there.
            if (index1 != -1) {
                x1 = indexToX(index1);
            } else {
                x1 = indexToX(klineList.size() - 1);
            }
            if (index2 != -1) {
                x2 = indexToX(index2);
            } else {
                x2 = indexToX(0);
            }
            path.moveTo(x1, soi);
            path.lineTo(x2, soi);
            // The side whose time was not found is left open: for a missing end the path jumps
            // instead of drawing the right edge, and for a missing start the closing left edge is
            // not drawn.
            if (index2 == -1) {
                path.moveTo(x2, eoi);
            } else {
                path.lineTo(x2, eoi);
            }
            path.lineTo(x1, eoi);
            if (index1 != -1) {
                path.lineTo(x1, soi);
            }
            DrawUtils.drawPath(path, color, canvas);
        }
    }

    /**
     * Draws each tip's labels as text beside its candle; rows are stacked one label height plus
     * the charts_padding dimension apart.
     */
    private void drawTips(List<TipsBean> displayTipsList, Canvas canvas) {
        // Tips use three quarters of the axis text size.
        float indexFontSize = canvasView.getXTextSize() * 0.75f;
        for (TipsBean tipsBean : displayTipsList) {
            int index = SearchUtils.binarySearchIndex(tipsBean.getTime(), klineList);
            if (index < 0 || index >= klineList.size()) {
                continue;
            }
            KlineBean curEntity = klineList.get(index);
            // Screen y of open, high, low and close; only high and low serve as anchors, for the
            // "high" and "low" positions.
            float[] fv = new float[4];
            fv[0] = canvasView.priceToY(curEntity.openFloat);
            fv[1] = canvasView.priceToY(curEntity.highFloat);
            fv[2] = canvasView.priceToY(curEntity.lowFloat);
            fv[3] = canvasView.priceToY(curEntity.closeFloat);

            if (tipsBean.getLabels() == null) {
                continue;
            }
            for (int i = 0; i < tipsBean.getLabels().size(); i++) {
                String labels = tipsBean.getLabels().get(i);
                DrawUtils.paintNum.setTextSize(indexFontSize);
                float itemWidth = DrawUtils.stringWidthWithPaint(labels, DrawUtils.paintNum);
                float itemHeight = DrawUtils.stringHeightWithPaint(labels, DrawUtils.paintNum);
                int color = tipsBean.getColor() == null ? AppContext.getContext().getResources().getColor(R.color.color_red) : Color.parseColor(tipsBean.getColor());
                DrawUtils.paintNum.setColor(color);
                // Default anchor is the candle's center x and the tip value's y, on the price
                // scale in mode 1 or the indicator range otherwise; an unknown or null position
                // keeps this anchor.
                float startX = indexToX(index);
                float startY;
                if (isPriceMode()) {
                    startY = canvasView.priceToY((float) tipsBean.getValue());
                } else {
                    startY = canvasView.valueToYInRange((float) tipsBean.getValue(), dataProvider.maxValue, dataProvider.minValue);
                }

                // high and top stack upward so that the last label sits nearest the anchor.
                // Example: three labels of height h with padding p put label 0 at anchor - h -
                // 2(h+p) and label 2 at anchor - h.
                if ("high".equals(tipsBean.getPosition())) {
                    startX -= itemWidth / 2;
                    startY = fv[1] - itemHeight - (itemHeight + getResources().getDimension(R.dimen.charts_padding)) * (tipsBean.getLabels().size() - i - 1);
                } else if ("low".equals(tipsBean.getPosition())) {
                    startY = fv[2] + itemHeight + BUtils.dp2px(2) + itemHeight * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("left".equals(tipsBean.getPosition())) {
                    startX = startX - itemWidth - BUtils.dp2px(2);
                    startY = startY - itemHeight / 2 + itemHeight * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("top".equals(tipsBean.getPosition())) {
                    startX -= itemWidth / 2;
                    startY = startY - itemHeight - (itemHeight + getResources().getDimension(R.dimen.charts_padding)) * (tipsBean.getLabels().size() - i - 1);
                } else if ("right".equals(tipsBean.getPosition())) {
                    startX += BUtils.dp2px(2);
                    startY = startY - itemHeight / 2 + itemHeight * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("bottom".equals(tipsBean.getPosition())) {
                    startX -= itemWidth / 2;
                    startY = startY + itemHeight + BUtils.dp2px(2) + itemHeight * i + i * getResources().getDimension(R.dimen.charts_padding);
                }
                DrawUtils.drawString(labels, indexFontSize, startX, startY, canvas);
            }

        }
    }

    /**
     * Works like drawTips but draws bitmaps: each entry's icons follow the same stacking rules
     * with a square of side itemWidth per icon, and always measure against the price scale.
     */
    private void drawMultiIcons(List<MultiIconsBean> displayMultiList, Canvas canvas) {
        float itemHeight = canvasView.getXTextSize();

        for (MultiIconsBean iconsBean : displayMultiList) {
            int index = SearchUtils.binarySearchIndex(iconsBean.getTime(), klineList);
            if (index < 0 || index >= klineList.size()) {
                continue;
            }
            KlineBean curEntity = klineList.get(index);
            float[] fv = new float[4];
            fv[0] = canvasView.priceToY(curEntity.openFloat);
            fv[1] = canvasView.priceToY(curEntity.highFloat);
            fv[2] = canvasView.priceToY(curEntity.lowFloat);
            fv[3] = canvasView.priceToY(curEntity.closeFloat);

            if (iconsBean.getIcons() == null) {
                continue;
            }
            for (int i = 0; i < iconsBean.getIcons().size(); i++) {
                Object icons = iconsBean.getIcons().get(i);
                // Icons are square, with the candle slot width as their side.
                float iconSize = itemWidth;
                float startX = indexToX(index);
                float startY = canvasView.priceToY((float) iconsBean.getValue());
                // These are the same offsets as for tips, except that left and low center the icon
                // on the candle and right shifts it half an icon to the right.
                if ("high".equals(iconsBean.getOffset())) {
                    startX -= iconSize / 2;
                    startY = fv[1] - iconSize - (iconSize + getResources().getDimension(R.dimen.charts_padding)) * (iconsBean.getIcons().size() - i - 1);
                } else if ("low".equals(iconsBean.getOffset())) {
                    startX -= iconSize / 2;
                    startY = fv[2] + iconSize + BUtils.dp2px(2) + iconSize * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("left".equals(iconsBean.getOffset())) {
                    startX -= iconSize / 2;
                    startY = startY - iconSize / 2 + iconSize * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("top".equals(iconsBean.getOffset())) {
                    startX -= iconSize / 2;
                    startY = startY - iconSize - (iconSize + getResources().getDimension(R.dimen.charts_padding)) * (iconsBean.getIcons().size() - i - 1);
                } else if ("right".equals(iconsBean.getOffset())) {
                    startX += iconSize / 2;
                    startY = startY - iconSize / 2 + iconSize * i + i * getResources().getDimension(R.dimen.charts_padding);
                } else if ("bottom".equals(iconsBean.getOffset())) {
                    startX -= iconSize / 2;
                    startY = startY + iconSize + BUtils.dp2px(2) + iconSize * i + i * getResources().getDimension(R.dimen.charts_padding);
                }
                // Each icon entry is cast to String and looked up through getIconBitmap; an entry
                // with no bitmap is skipped, which leaves its row empty.
                Bitmap bitmap = getIconBitmap((String) iconsBean.getIcons().get(i));
                if (bitmap != null) {
                    DrawUtils.drawBitmap(bitmap, startX, startY, iconSize, iconSize, canvas);
                }
            }

        }
    }

    /**
     * Draws one bar per entry at its candle, either as a copy of the candle or as a box between
     * two prices, with a width given as a multiple of itemWidth.
     */
    private void drawBars(List<BarBean> displayBarList, Canvas canvas) {
        if (StringUtils2.isEmpty(displayBarList)) {
            return;
        }
        for (BarBean barBean : displayBarList) {
            int color;
            int index = SearchUtils.binarySearchIndex(barBean.getTime(), klineList);
            // Entries whose time is not in the window are skipped.
            if (index == -1) {
                continue;
            }

            if (barBean.getColor() == null) {
                color = AppContext.getContext().getResources().getColor(R.color.color_red);
            } else {
                color = Color.parseColor(barBean.getColor());
            }

            float startX = indexToX(index);
            float startY;
            float endY;
            KlineBean curEntity = null;
            // A start and end of 0 means the bar copies the candle itself. Wicks are drawn from
            // high to the body top and from the body bottom to low, and the body spans open to close.
            if (barBean.getStart() == 0 && barBean.getEnd() == 0) {
                curEntity = klineList.get(index);
                float[] fv = new float[4];
                fv[0] = canvasView.priceToY(curEntity.openFloat);
                fv[1] = canvasView.priceToY(curEntity.highFloat);
                fv[2] = canvasView.priceToY(curEntity.lowFloat);
                fv[3] = canvasView.priceToY(curEntity.closeFloat);

                // A wick is drawn only when it has length, meaning high is above the body or the
                // body is above low.
                if (curEntity.highFloat > Math.max(curEntity.openFloat, curEntity.closeFloat)) {
                    DrawUtils.drawLine(startX, fv[1], startX, Math.min(fv[0], fv[3]), color, canvas);
                }
                if (Math.min(curEntity.openFloat, curEntity.closeFloat) > curEntity.lowFloat) {
                    DrawUtils.drawLine(startX, Math.max(fv[0], fv[3]), startX, fv[2], color, canvas);
                }

                startY = fv[3] < fv[0] ? fv[3] : fv[0];
                endY = fv[3] > fv[0] ? fv[3] : fv[0];
            } else {
                // For explicit prices, startY is the y of the larger price and endY the y of the
                // smaller; equal prices give a zero-height bar.
                startY = barBean.getStart() > barBean.getEnd() ? canvasView.priceToY((float) barBean.getStart()) : canvasView.priceToY((float) barBean.getEnd());
                endY = barBean.getStart() < barBean.getEnd() ? canvasView.priceToY((float) barBean.getStart()) : canvasView.priceToY((float) barBean.getEnd());
            }
            // Bar width is itemWidth * width minus barGap on both sides, centered on the candle:
            // itemWidth 24, width 1 and barGap 2 give 20 px starting at x - 10. fill 1 paints the
            // bar solid; any other value draws its outline.
            if (barBean.getFill() == 1) {
                DrawUtils.drawFillRect(startX - (itemWidth * barBean.getWidth() - barGap * 2) / 2, startY, itemWidth * barBean.getWidth() - barGap * 2, endY - startY, color, canvas);
            } else {
                DrawUtils.drawRect(startX - (itemWidth * barBean.getWidth() - barGap * 2) / 2, startY, itemWidth * barBean.getWidth() - barGap * 2, endY - startY, color, canvas);
            }
        }
    }

    /**
     * Draws each curve either as a polyline through its points or, when centerAxie is 1, as two
     * areas split at zero.
     */
    private void drawCurves(List<CurveBean> displayCurveList, Canvas canvas) {
        if (StringUtils2.isEmpty(displayCurveList)) {
            return;
        }
        for (CurveBean curveBean : displayCurveList) {
            if (curveBean.getCenterAxie() == 1) {
                // 以零轴为基准绘制
                // 零轴以上的面积
                drawCurveArea(curveBean, true, canvas);
                // 零轴以下的面积
                drawCurveArea(curveBean, false, canvas);
                continue;
            }
            int color;
            if (curveBean.getColor() == null) {
                color = AppContext.getContext().getResources().getColor(R.color.color_red);
            } else {
                color = Color.parseColor(curveBean.getColor());
            }

            Path path = new Path();
            boolean started = false;
            // Points whose time is not in the window are skipped, so the line joins the found
            // points on either side; the first found point starts the path.
            for (int i = 0; i < curveBean.getData().size(); i++) {
                int index = SearchUtils.binarySearchIndex(curveBean.getData().get(i).getTime(), klineList);
                if (index == -1) {
                    continue;
                }
                float startX = indexToX(index);
                float startY = (float) curveBean.getData().get(i).getValue();
                // Mode 1 maps values on the price scale, and other modes map them on the
                // indicator's own range.
                if (isPriceMode()) {
                    startY = canvasView.priceToY(startY);
                } else {
                    startY = canvasView.valueToYInRange(startY, dataProvider.maxValue, dataProvider.minValue);
                }

                if (!started) {
                    path.moveTo(startX, startY);
                    started = true;
                } else {
                    path.lineTo(startX, startY);
                }
            }
            // A curve with no point in the window still reaches drawPath, with an empty path.
            DrawUtils.drawPath(path, color, canvas);
        }
    }

    /**
     * Fills or strokes the region between a curve and the zero line on one side of zero, chosen by
     * isGtValue. The same closed path serves both sides, and the clip keeps only the part on the
     * chosen side.
     */
    private void drawCurveArea(CurveBean curveBean, boolean isGtValue, Canvas canvas) {
        List<CurveBean.DataBean> data = curveBean.getData();
        float startX = 0, startY;
        // Values here always use the indicator range, whatever the mode; topY and bottomY are the
        // y of maxValue and minValue, and zeroY is the y of 0.
        float topY = canvasView.valueToYInRange(dataProvider.maxValue, dataProvider.maxValue, dataProvider.minValue);
        float bottomY = canvasView.valueToYInRange(dataProvider.minValue, dataProvider.maxValue, dataProvider.minValue);
        float zeroY = canvasView.valueToYInRange(0, dataProvider.maxValue, dataProvider.minValue);
        // This save pairs with the restore at the end, so the clip does not remain on the canvas
        // for the painters that run afterwards.
        canvas.save();
        Path path1 = new Path();
        boolean started = false;
        int paintColor;
        if (isGtValue) {
            // Colors come from aboveColor or belowColor with no fallback, unlike the other
            // painters.
            paintColor = Color.parseColor(curveBean.getAboveColor());
            // The clip band spans the plot width from originX and runs vertically from the top of
            // the range down to zero; the else branch clips from zero down to the bottom.
            DrawUtils.setClip(originX, topY, paintWidth, zeroY - topY, canvas);
        } else {
            paintColor = Color.parseColor(curveBean.getBelowColor());
            DrawUtils.setClip(originX, zeroY, paintWidth, bottomY - zeroY, canvas);
        }

        for (int i = 0; i < data.size(); i++) {
            int index = SearchUtils.binarySearchIndex(data.get(i).getTime(), klineList);
            if (index == -1) {
                continue;
            }

            startX = indexToX(index);
            startY = (float) data.get(i).getValue();
            startY = canvasView.valueToYInRange(startY, dataProvider.maxValue, dataProvider.minValue);
            // The path starts on the zero line below the first found point and runs through every
            // found point. After the loop it drops back to zero under the last one, so close()
            // completes the area along the zero line.
            if (!started) {
                path1.moveTo(startX, zeroY);
                started = true;
            }
            path1.lineTo(startX, startY);
        }
        path1.lineTo(startX , zeroY);
        path1.close();

        // isFill selects a filled area; otherwise only the outline is stroked.
        if (curveBean.isFill()) {
            DrawUtils.drawFillPath(path1, paintColor, canvas);
        } else {
            DrawUtils.drawPath(path1, paintColor, canvas);
        }
        canvas.restore();
    }

    /**
     * Draws each arrow as a triangle head at its end point plus a line from its start point to the
     * head; both points use the price scale.
     */
    private void drawArrows(List<ArrowBean> displayAnnotationArrowList, Canvas canvas) {
        if (StringUtils2.isEmpty(displayAnnotationArrowList)) {
            return;
        }
        for (ArrowBean arrowBean : displayAnnotationArrowList) {

            ArrowBean.EndBean endBean = arrowBean.getEnd();
            ArrowBean.StartBean startBean = arrowBean.getStart();
            int color;
            if (arrowBean.getColor() == null) {
                color = AppContext.getContext().getResources().getColor(R.color.color_red);
            } else {
                color = Color.parseColor(arrowBean.getColor());
            }
            // An end time outside the window drops the whole arrow; a start time outside the
            // window drops only the line and leaves the head.
            int index = SearchUtils.binarySearchIndex(endBean.getTime(), klineList);
            if (index < 0) {
                continue;
            }
            float startX = indexToX(index);
            // The head is shifted barGap down from the end price and sized itemWidth/2; the line
            // meets it itemWidth/2 below that shifted point.
            float startY = canvasView.priceToY((float) endBean.getValue()) + barGap;
            DrawUtils.drawTriangle(startX, startY, itemWidth / 2, true, false, color, canvas);

            int index2 = SearchUtils.binarySearchIndex(startBean.getTime(), klineList);
            if (index2 < 0) {
                continue;
            }
            float startX2 = indexToX(index2);
            float startY2 = canvasView.priceToY((float) startBean.getValue());
            DrawUtils.drawLine(startX2, startY2, startX, startY + itemWidth / 2, color, canvas);
        }
    }

    /**
     * Draws one icon per entry at its candle, from a bitmap when getIconBitmap returns one and
     * otherwise as one of two drawn triangles.
     */
    private void drawIcons(List<IconBean> displayIconList, Canvas canvas) {
        if (StringUtils2.isEmpty(displayIconList)) {
            return;
        }

        float iconSize = itemWidth;
        for (IconBean iconBean : displayIconList) {
            // Null entries and entries without an icon name are skipped.
            if (iconBean == null || TextUtils.isEmpty(iconBean.getIcon())) {
                continue;
            }
            int index = SearchUtils.binarySearchIndex(iconBean.getTime(), klineList);
            if (index < 0) {
                continue;
            }

            if (index >= klineList.size()) {
                continue;
            }
            KlineBean curEntity = klineList.get(index);
            float[] fv = new float[4];
            fv[0] = canvasView.priceToY(curEntity.openFloat);
            fv[1] = canvasView.priceToY(curEntity.highFloat);
            fv[2] = canvasView.priceToY(curEntity.lowFloat);
            fv[3] = canvasView.priceToY(curEntity.closeFloat);
            float startX = indexToX(index);
            float startY;
            if (isPriceMode()) {
                startY = canvasView.priceToY((float) iconBean.getValue());
            } else {
                startY = canvasView.valueToYInRange((float) iconBean.getValue(), dataProvider.maxValue, dataProvider.minValue);
            }


            // Offsets move the corner passed to drawBitmap. high ends the icon at the candle high
            // (fv[1] - size) and low starts it at the low. top ends it at the value and bottom
            // starts it at the value. left and right center it vertically on the value, and right
            // moves it half an icon right while the others move it half left. An unknown offset
            // leaves the corner at the candle center and the value.
            if ("high".equals(iconBean.getOffset())) {
                startX -= iconSize / 2;
                startY = fv[1] - iconSize;
            } else if ("low".equals(iconBean.getOffset())) {
                startX -= iconSize / 2;
                startY = fv[2];
            } else if ("left".equals(iconBean.getOffset())) {
                startX -= iconSize / 2;
                startY = startY - iconSize / 2;
            } else if ("top".equals(iconBean.getOffset())) {
                startX -= iconSize / 2;
                startY = startY - iconSize;
            } else if ("right".equals(iconBean.getOffset())) {
                startX += iconSize / 2;
                startY = startY - iconSize / 2;
            } else if ("bottom".equals(iconBean.getOffset())) {
                startX -= iconSize / 2;
            }
            Bitmap bitmap = getIconBitmap(iconBean.getIcon());
            if (bitmap != null) {
                DrawUtils.drawBitmap(bitmap, startX, startY, iconSize, iconSize, canvas);
            } else {
                int color;
                if (iconBean.getColor() == null) {
                    color = AppContext.getContext().getResources().getColor(R.color.color_red);
                } else {
                    color = Color.parseColor(iconBean.getColor());
                }

                // Without a bitmap, only the names triangle and triangle_1 are drawn; they differ
                // in the last boolean passed to drawTriangle, and any other name draws nothing.
                if ("triangle".equals(iconBean.getIcon())) {
                    DrawUtils.drawTriangle(startX, startY, iconSize, true, false, color, canvas);
                } else if ("triangle_1".equals(iconBean.getIcon())) {

                    DrawUtils.drawTriangle(startX, startY, iconSize, true, true, color, canvas);
                }
            }
        }
    }

    /**
     * Index 0 is the rightmost slot and higher indices move left, each x at the slot center.
     * Example: originX 10, paintWidth 400 and itemWidth 8 give 406 for index 0 and 382 for index
     * 3.
     */
    private float indexToX(int index) {
        return originX + paintWidth - index * itemWidth - itemWidth / 2;
    }

    /**
     * Outside mode 1, writes the indicator's item name in the flat color at the left of the band
     * below the candle area and its time-axis height, offset by lineSizeX on both axes; in mode 1
     * it draws nothing.
     */
    @Override
    public final void drawLabels(KChartState config, Canvas canvas) {
        if (!isPriceMode()) {
            int color = ColorPalette.flatColor;
            DrawUtils.paintNum.setColor(color);

            float indexFontSize = canvasView.getXTextSize();
            float tw = DrawUtils.stringWidthWithOneWord(indexFontSize);
            float padding = canvasView.getLeftWidth();
            float maTopPadding = canvasView.getMaHeight();
            float vHeight = canvasView.getKHeight();
            float klinePadding = canvasView.getKlinePadding();
            float startX = getPaddingLeft() + padding;
            float startY = getPaddingTop() + maTopPadding + vHeight + klinePadding * 2;

            startY += canvasView.getKXHeight();
            float lineX = startX;
            float lineY = startY;
            DrawUtils.drawString(dataProvider.permission.getItem_name(), indexFontSize, lineX + lineSizeX, lineY + lineSizeX, 1, 8, canvas);

        }
    }

    /** Mode 1 draws on the main chart's price scale; missing params count as not mode 1. */
    private boolean isPriceMode() {
        ZyIndicatorListEntity.ParamsBean params = dataProvider.permission.getParams();
        return params != null && params.getMode() == 1;
    }
}
