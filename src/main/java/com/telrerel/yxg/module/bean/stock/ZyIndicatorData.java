/*
 * Aggregates one record made of a long time value, several single nested objects and several typed
 * lists, each with a plain getter and setter. No field has an initialiser, so every object and
 * list stays null until a deserializer or caller sets it, and callers must null-check a list
 * before iterating over it or reading its size.
 */
package com.telrerel.yxg.module.bean.stock;

import com.telrerel.yxg.module.bean.Finance;

import java.util.List;

public class ZyIndicatorData {

    /**
     * time is a primitive long, so an unset value reads as 0 rather than null, unlike every other
     * field here.
     */
    private long time;
    private InfoBean info;
    private Finance finance;
    private StringsBean strings;
    private TextbarBean textbar;
    /**
     * Setters keep the caller's list reference and getters hand back that same reference, so
     * changing a list obtained from a getter changes this object's data, and later changes to a
     * list passed in also show up here.
     */
    private List<MultiIconsBean> multiIcons;
    private List<RectBean> rects;
    private List<TipsBean> tips;
    private List<ArrowBean> arrows;
    private List<BarBean> bars;
    private List<CurveBean> curves;
    private List<BandsBean> bands;
    private List<IconBean> icons;

    public Finance getFinance() {
        return finance;
    }

    public void setFinance(Finance finance) {
        this.finance = finance;
    }

    public List<BandsBean> getBands() {
        return bands;
    }

    public void setBands(List<BandsBean> bands) {
        this.bands = bands;
    }

    public StringsBean getStrings() {
        return strings;
    }

    public void setStrings(StringsBean strings) {
        this.strings = strings;
    }

    public TextbarBean getTextbar() {
        return textbar;
    }

    public void setTextbar(TextbarBean textbar) {
        this.textbar = textbar;
    }

    public List<MultiIconsBean> getMultiIcons() {
        return multiIcons;
    }

    public void setMultiIcons(List<MultiIconsBean> multiIcons) {
        this.multiIcons = multiIcons;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ArrowBean> getArrows() {
        return arrows;
    }

    public void setArrows(List<ArrowBean> arrows) {
        this.arrows = arrows;
    }

    public List<BarBean> getBars() {
        return bars;
    }

    public void setBars(List<BarBean> bars) {
        this.bars = bars;
    }

    public List<CurveBean> getCurves() {
        return curves;
    }

    public void setCurves(List<CurveBean> curves) {
        this.curves = curves;
    }

    public List<IconBean> getIcons() {
        return icons;
    }

    public void setIcons(List<IconBean> icons) {
        this.icons = icons;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<RectBean> getRects() {
        return rects;
    }

    public void setRects(List<RectBean> rects) {
        this.rects = rects;
    }

    public List<TipsBean> getTips() {
        return tips;
    }

    public void setTips(List<TipsBean> tips) {
        this.tips = tips;
    }

}
