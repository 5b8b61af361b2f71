/*
 * Holds views that are scrolled together to one position. Views are added one at a time, and the
 * list is created only when the first view is added. scrollLinkedViews calls View.scrollTo on
 * every added view and does nothing before any view has been added.
 */
package com.telrerel.yxg.view.widget.market;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 联动分组
 */
public final class LinkageGroup {
    private List<View> linkedViews;

    /**
     * 滚动联动的所有view到指定位置x,y
     */
    final void scrollLinkedViews(int x, int y) {
        if (linkedViews != null) {
            for (View view : linkedViews) {
                view.scrollTo(x, y);
            }
        }
    }

    /**
     * 添加联动的视图
     */
    public final void addLinkageView(View favorChartTitleBar) {
        if (linkedViews == null) {
            linkedViews = new ArrayList<>(4);
        }
        linkedViews.add(favorChartTitleBar);
    }

    /**
     * Contract for registering views that follow a scroll in the same or the opposite direction,
     * and for setting the item width and spacing used in the content width.
     */
    public interface LinkageListener {
        void addPositiveLinkageView(View view);
        void addNegativeLinkageView(View view);
        void setItemWidth(int itemWidth);
        void setDefaultSpacing();
    }
}
