/*
 * Serves the drawing items of a named indicator from the data manager, cutting each kind down to
 * the visible time window and keeping the result in a per-kind list. loadKlines fetches the bars
 * and, only when bars exist, the indicator data, and each filter method reloads once when its
 * source is missing or empty. applyConfig derives the value range from the latest filtered curves,
 * icons, multi-icons, rects and tips, and getDescription counts signals from those same lists. The
 * filter calls must therefore run before either method for the results to match the window.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import com.telrerel.lib_common.util.text.StringUtils2;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ArrowBean;
import com.telrerel.yxg.module.bean.stock.BandsBean;
import com.telrerel.yxg.module.bean.stock.BarBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.RectBean;
import com.telrerel.yxg.module.bean.stock.TipsBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator3.BaseIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator2.IndicatorPermissions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ZyIndicator extends BaseIndicator {
    public float maxValue;
    public float minValue;
    public ZyIndicatorData indicatorData;
    /**
     * Each filter method clears and refills its own list and returns that same object, so a list a
     * caller holds is emptied and refilled on the next call of that filter.
     */
    private List<IconBean> icons = new ArrayList<>();
    private List<TipsBean> tips = new ArrayList<>();
    private List<RectBean> rects = new ArrayList<>();
    private List<MultiIconsBean> multiIcons = new ArrayList<>();
    private List<CurveBean> curves = new ArrayList<>();
    private List<BarBean> bars = new ArrayList<>();
    private List<BandsBean> bands = new ArrayList<>();
    private List<ArrowBean> arrows = new ArrayList<>();
    public ZyIndicatorListEntity.ZyInPermBean permission;

    public ZyIndicator(KChartDataManager kChartDataManager, String indicatorName, String symbol, String period,
                       String adjustType) {
        super(kChartDataManager, indicatorName, symbol, period, adjustType);
        // The permission entry is looked up once, by indicator name; when there is none,
        // applyConfig leaves the bounds untouched.
        permission = (ZyIndicatorListEntity.ZyInPermBean) IndicatorPermissions.SingletonHolder.instance.getPermissions().get(indicatorName);
    }

    @Override
    public final void loadKlines() {
        cachedKlines = dataManager.getKlines(symbol, period, adjustType);
        if (StringUtils2.isEmpty(cachedKlines)) {
            return;
        }
        // indicatorData is replaced only when bars exist; with no bars the previous value,
        // possibly null, is kept.
        indicatorData = dataManager.getIndicatorData(symbol, indicatorName, period);
    }

    public final List<TipsBean> filterTips(List<String> times) { 
        tips.clear();
        // Reloads when the data is absent or has none of this kind, then checks again, so an
        // unavailable source yields the cleared, empty list; the other filter methods repeat this
        // pattern.
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getTips())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getTips())) {
            return tips;
        }
        filterByTime(indicatorData.getTips(), times, tips);
        return tips;
    }

    public final List<RectBean> filterRects(String endTime, String startTime) { 
        rects.clear();
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getRects())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getRects())) {
            return rects;
        }
        // keep rects with a corner inside the range or spanning the whole range
        for (RectBean rect : indicatorData.getRects()) {
            // Only rects with exactly two corner points count. Times are compared as strings, so
            // they must share one sortable format. Note that endTime comes before startTime in the
            // parameters. With a range of 0930 to 1000, a rect from 0900 to 1030 is kept by the
            // third test even though neither corner is inside.
            if (rect.getData().size() == 2 &&
                    (((RectBean.ItemBean) rect.getData().get(0)).getTime().compareTo(startTime) >= 0 && ((RectBean.ItemBean) rect.getData().get(0)).getTime().compareTo(endTime) <= 0 ||
                            ((RectBean.ItemBean) rect.getData().get(1)).getTime().compareTo(startTime) >= 0 && ((RectBean.ItemBean) rect.getData().get(1)).getTime().compareTo(endTime) <= 0 ||
                            ((RectBean.ItemBean) rect.getData().get(0)).getTime().compareTo(startTime) <= 0 && ((RectBean.ItemBean) rect.getData().get(1)).getTime().compareTo(endTime) >= 0)) {
                rects.add(rect);
            }
        }
        return rects;
    }

    public final List<MultiIconsBean> filterMultiIcons(List<String> times) { 
        multiIcons.clear();
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getMultiIcons())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getMultiIcons())) {
            return multiIcons;
        }
        filterByTime(indicatorData.getMultiIcons(), times, multiIcons);
        return multiIcons;
    }

    public final List<IconBean> filterIcons(List<String> times) { 
        icons.clear();
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getIcons())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getIcons())) {
            return icons;
        }
        filterByTime(indicatorData.getIcons(), times, icons);
        return icons;
    }

    public final List<CurveBean> filterCurves(List<String> times) { 
        curves.clear();
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getCurves())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getCurves())) {
            return curves;
        }
        for (CurveBean curveBean : indicatorData.getCurves()) {
            // A new CurveBean is built from each source curve and given its own data list, so the
            // matching points fill that list and not curveBean's. A curve is added even when none
            // of its points match.
            CurveBean curveBean1 = new CurveBean(curveBean);
            curveBean1.setData(new ArrayList<>());
            filterByTime(curveBean.getData(), times, curveBean1.getData());
            curves.add(curveBean1);
        }
        return curves;
    }

    public final List<BarBean> filterBars(List<String> times) { 
        bars.clear();
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getBars())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getBars())) {
            return bars;
        }
        filterByTime(indicatorData.getBars(), times, bars);
        return bars;
    }

    public final List<ArrowBean> filterArrows(String endTime, String startTime) {
        arrows.clear();
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getArrows())) {
            loadKlines();
        }
        if (indicatorData == null || StringUtils2.isEmpty(indicatorData.getArrows())) {
            return arrows;
        }
        for (ArrowBean arrowBean : indicatorData.getArrows()) {
            // An arrow is kept when its start or its end time lies in the range; an arrow whose
            // ends both lie outside a range it spans is not kept.
            if (arrowBean.getStart().getTime().compareTo(startTime) >= 0 && arrowBean.getStart().getTime().compareTo(endTime) <= 0
                    || arrowBean.getEnd().getTime().compareTo(startTime) >= 0 && arrowBean.getEnd().getTime().compareTo(endTime) <= 0) {
                arrows.add(arrowBean);
            }
        }
        return arrows;
    }

    @Override
    public final void release() {
        this.loadKlines();
    }

    @Override
    public final List getKlines(int from, int to) {
        // Returns the raw bars rather than indicator values, reloading once when there are none.
        if (cachedKlines == null || cachedKlines.size() == 0) {
            this.loadKlines();
        }
        if (to == -1 || from < 0) {
            return cachedKlines;
        }
        // Still empty after the reload, cachedKlines is returned unchanged instead of being
        // sliced.
        if (StringUtils2.isEmpty(cachedKlines)) {
            return cachedKlines;
        }
        if (to + 1 >= cachedKlines.size()) {
            to = cachedKlines.size() - 1;
        }
        return cachedKlines.subList(from, to + 1);
    }

    @Override 
    public final void applyConfig(KChartState state) {
        if (permission == null) {
            return;
        }
        // Bounds start at the Integer extremes stored as floats and are narrowed by every filtered
        // item below; only curves, icons, multi-icons, rects and tips take part.
        maxValue = Integer.MIN_VALUE;
        minValue = Integer.MAX_VALUE;
        for (CurveBean line : curves) {
            for (CurveBean.DataBean point : line.getData()) {
                if (point.getValue() > maxValue) {
                    maxValue = (float) point.getValue();
                }
                if (point.getValue() < minValue) {
                    minValue = (float) point.getValue();
                }
            }
            // centred axis: make the range symmetric around zero
            if (line.getCenterAxie() == 1) {
                // This runs after each curve on the running bounds, so a centred curve also
                // balances values from curves before it. A range of -3 to 2 becomes -3 to 3, and
                // -1 to 2 becomes -2 to 2.
                if (Math.abs(minValue) > maxValue) {
                    maxValue = Math.abs(minValue);
                } else {
                    minValue = -maxValue;
                }
            }
        }
        for (IconBean icon : icons) {
            if (icon.getValue() > maxValue) {
                maxValue = (float) icon.getValue();
            }
            if (icon.getValue() < minValue) {
                minValue = (float) icon.getValue();
            }
        }
        for (MultiIconsBean icon : multiIcons) {
            if (icon.getValue() > maxValue) {
                maxValue = icon.getValue();
            }
            if (icon.getValue() < minValue) {
                minValue = icon.getValue();
            }
        }
        for (RectBean rect : rects) {
            // Only the first point's value can raise the maximum and only the second point's can
            // lower the minimum; each rect here has two points because filterRects keeps no
            // others.
            if (((RectBean.ItemBean) rect.getData().get(0)).getValue() > maxValue) {
                maxValue = (float) ((RectBean.ItemBean) rect.getData().get(0)).getValue();
            }
            if (((RectBean.ItemBean) rect.getData().get(1)).getValue() < minValue) {
                minValue = (float) ((RectBean.ItemBean) rect.getData().get(1)).getValue();
            }
        }
        for (TipsBean icon : tips) {
            if (icon.getValue() > maxValue) {
                maxValue = icon.getValue();
            }
            if (icon.getValue() < minValue) {
                minValue = icon.getValue();
            }
        }
        // Pads each bound by a fifth of its own magnitude: 10 and -5 become 12 and -6, and a
        // positive minimum such as 5 moves down to 4.
        maxValue += Math.abs(maxValue) * 0.2;
        minValue -= Math.abs(minValue) * 0.2;
    }

    @Override 
    public final String getDescription() {
        if (indicatorData == null) {
            return "";
        }
        // num stays -1, meaning no description, unless the data holds icon, multi-icon or rect
        // items at all. It then starts at 0 and is overwritten by whichever of icons, multiIcons
        // and rects, checked in that order, is the last non-empty one.
        int num = -1;

        if (!StringUtils2.isEmpty(indicatorData.getIcons()) ||
                !StringUtils2.isEmpty(indicatorData.getMultiIcons()) ||
                !StringUtils2.isEmpty(indicatorData.getRects())) {
            num = 0;
        }
        // signal count: distinct tags if tagged, otherwise the plain number of items
        if (icons.size() > 0) {
            // Tagging is judged by the first item alone; with tags, items sharing a tag count
            // once, so tags A, A, B give 2.
            if (icons.get(0).getTag() == null) {
                num = icons.size();
            } else {
                Set<Object> tagSet = new HashSet<>();
                for (IconBean icon : icons) {
                    tagSet.add(icon.getTag());
                }
                num = tagSet.size();
            }
        }
        if (multiIcons.size() > 0) {
            if (multiIcons.get(0).getTag() == null) {
                num = multiIcons.size();
            } else {
                Set<Object> tagSet = new HashSet<>();
                for (MultiIconsBean multiIcon : multiIcons) {
                    tagSet.add(multiIcon.getTag());
                }
                num = tagSet.size();
            }
        }
        if (rects.size() > 0) {
            num = rects.size();
        }
        if (num != -1) {
            // The text begins with a space, followed by the title and the count in parentheses.
            return " " + indicatorData.getInfo().getTitle() + "(" + num + ")";
        }
        return "";
    }

    @Override 
    public final String getShortName() {
        return null;
    }

    /**
     * Both bounds are the padded values from the last applyConfig and stay at their previous
     * values when permission is null.
     */
    @Override
    public final float getMaxValue() {
        return maxValue;
    }

    @Override
    public final float getMinValue() {
        return minValue;
    }
}
