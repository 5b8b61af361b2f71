/*
 * Adds a scrolling window to ChartBase. Subclasses set its start and maximum size, and
 * setShowRange copies the window into an optional shared CoordinateScale. Without a config,
 * setShowRange does nothing, and endIndex receives the visible count.
 */
package com.telrerel.yxg.view.widget.market;

/**
 * 右侧可滚动,拥有 startIndex 和 endIndex
 */
public abstract class ChartBase2 extends ChartBase {
    protected CoordinateScale config = null;

    public abstract void setStartIndex(int startIndex);

    public abstract void setMaxVisibleCount(int max);

    protected final void setShowRange(int startIndex, int visibleCount) {
        if (config != null) {
            config.startIndex = startIndex;
            config.endIndex = visibleCount;
        }
    }

    public final void setConfig(CoordinateScale config) {
        this.config = config;
    }

    public final CoordinateScale getConfig() {
        return this.config;
    }
}
